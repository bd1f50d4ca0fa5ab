/*
 * Binds the fragment_home_life layout: a ConstraintLayout root with six typed child views plus an
 * included no-network layout that gets its own nested binding. inflate creates the tree and
 * forwards it to bind. bind looks up each child by id in declaration order and stops at the first
 * missing one, throwing a NullPointerException that names it. The nested LayoutNoNetworkBinding is
 * built inside bind, only after the included view's root has been found.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.LayoutNoNetworkBinding;

import com.google.android.material.button.MaterialButton;
import com.melmeren.tk.feed.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentHomeLifeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View background;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final ImageView notificationIcon;

  /**
   * A binding object for the included layout rather than a view; its children are reached through
   * it, and its root comes from the noNetworkLayout id.
   */
  @NonNull
  public final LayoutNoNetworkBinding noNetworkLayout;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final TextView likeMessage;

  @NonNull
  public final ViewPager2 pager;

  public FragmentHomeLifeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull MaterialButton submitButton,
      @NonNull ImageView notificationIcon, @NonNull LayoutNoNetworkBinding noNetworkLayout,
      @NonNull MagicIndicator tabIndicator, @NonNull TextView likeMessage,
      @NonNull ViewPager2 pager) {
    this.root = rootView;
    this.background = background;
    this.submitButton = submitButton;
    this.notificationIcon = notificationIcon;
    this.noNetworkLayout = noNetworkLayout;
    this.tabIndicator = tabIndicator;
    this.likeMessage = likeMessage;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHomeLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only contributes layout params; the returned view is this
    // layout's root, and attaching is handled by addView.
    View root = inflater.inflate(R.layout.fragment_home_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeLifeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // id is assigned before every lookup, so a break leaves it holding the id of the first view
    // not found, and the order of these steps decides which id is reported.
    missingId: {
      id = R.id.bgItem;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_submit_feed;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.iv_notification;
      ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.noNetworkLayout;
      View noNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so LayoutNoNetworkBinding.bind is always handed a
      // found view; the included layout's inner views are resolved by that call, not here.
      LayoutNoNetworkBinding binding_noNetworkLayout = LayoutNoNetworkBinding.bind(noNetworkLayout);

      id = R.id.tab_life;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tv_like_msg;
      TextView likeMessage = ViewBindings.findChildViewById(rootView, id);
      if (likeMessage == null) {
        break missingId;
      }

      id = R.id.vp_type;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root type throws ClassCastException after
      // all lookups have passed.
      return new FragmentHomeLifeBinding((ConstraintLayout) rootView, background, submitButton,
          notificationIcon, binding_noNetworkLayout, tabIndicator, likeMessage, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
