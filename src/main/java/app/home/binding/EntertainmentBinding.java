/*
 * Binds the fragment_entertainment layout to typed fields: a plain View, a ConstraintLayout, four
 * TextViews, a MagicIndicator, a ViewPager2 and an included no-network layout. Either inflate
 * overload builds the tree and passes its root to bind. bind fetches the nine required children by
 * id, in the same order as the fields, and stops at the first absent one. The result holds only
 * these references.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.home.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import app.binding.LayoutNoNetworkBinding;

public final class EntertainmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bgItem;

  @NonNull
  public final ConstraintLayout layoutTopTip;

  @NonNull
  public final TextView matchTv;

  /**
   * A nested binding rather than a View; the included layout's own views are reached through it.
   */
  @NonNull
  public final LayoutNoNetworkBinding noNetworkLayout;

  @NonNull
  public final MagicIndicator tabEntertainmentFragment;

  @NonNull
  public final TextView tvRichList;

  @NonNull
  public final TextView tvTipGo;

  @NonNull
  public final TextView tvTopTip;

  @NonNull
  public final ViewPager2 vpType;

  public EntertainmentBinding(@NonNull ConstraintLayout rootView, @NonNull View bgItem,
      @NonNull ConstraintLayout layoutTopTip, @NonNull TextView matchTv,
      @NonNull LayoutNoNetworkBinding noNetworkLayout,
      @NonNull MagicIndicator tabEntertainmentFragment, @NonNull TextView tvRichList,
      @NonNull TextView tvTipGo, @NonNull TextView tvTopTip, @NonNull ViewPager2 vpType) {
    this.rootView = rootView;
    this.bgItem = bgItem;
    this.layoutTopTip = layoutTopTip;
    this.matchTv = matchTv;
    this.noNetworkLayout = noNetworkLayout;
    this.tabEntertainmentFragment = tabEntertainmentFragment;
    this.tvRichList = tvRichList;
    this.tvTipGo = tvTipGo;
    this.tvTopTip = tvTopTip;
    this.vpType = vpType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntertainmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no container layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntertainmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false, so the method returns the layout root rather than
    // the parent. A true attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_entertainment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntertainmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break carries the id of the first missing
    // view. Resource ids with underscores map to camel-case fields, for example layout_top_tip to
    // layoutTopTip and vp_type to vpType.
    missingId: {
      id = R.id.bgItem;
      View bgItem = ViewBindings.findChildViewById(rootView, id);
      if (bgItem == null) {
        break missingId;
      }

      id = R.id.layout_top_tip;
      ConstraintLayout layoutTopTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopTip == null) {
        break missingId;
      }

      id = R.id.matchTv;
      TextView matchTv = ViewBindings.findChildViewById(rootView, id);
      if (matchTv == null) {
        break missingId;
      }

      id = R.id.noNetworkLayout;
      View noNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLayout == null) {
        break missingId;
      }
      // The nested binding is built before tab_entertainmentFragment is searched, so any exception
      // from it comes ahead of the later lookups.
      LayoutNoNetworkBinding binding_noNetworkLayout = LayoutNoNetworkBinding.bind(noNetworkLayout);

      id = R.id.tab_entertainmentFragment;
      MagicIndicator tabEntertainmentFragment = ViewBindings.findChildViewById(rootView, id);
      if (tabEntertainmentFragment == null) {
        break missingId;
      }

      id = R.id.tvRichList;
      TextView tvRichList = ViewBindings.findChildViewById(rootView, id);
      if (tvRichList == null) {
        break missingId;
      }

      id = R.id.tv_tip_go;
      TextView tvTipGo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipGo == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      id = R.id.vp_type;
      ViewPager2 vpType = ViewBindings.findChildViewById(rootView, id);
      if (vpType == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; this cast needs the root to be a
      // ConstraintLayout.
      return new EntertainmentBinding((ConstraintLayout) rootView, bgItem, layoutTopTip, matchTv,
          binding_noNetworkLayout, tabEntertainmentFragment, tvRichList, tvTipGo, tvTopTip, vpType);
    }
    // Converts the id left by the failed step into its full resource name. For example, a missing
    // vp_type yields a message whose name includes vp_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
