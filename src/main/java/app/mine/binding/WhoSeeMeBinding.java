/*
 * Binds the who-sees-me screen by finding a become-member row and its text, an included no-network
 * layout, a list inside a pull-to-refresh container, and a title bar under a ConstraintLayout
 * root. The inflate overloads inflate the layout detached, attach it on request, and call bind.
 * bind looks up each child in order and throws with the first missing id. The included layout is
 * wrapped in its own binding before the later lookups run. A returned binding therefore holds
 * non-null views and a nested binding.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.mine.R;

import app.binding.LayoutNoNetworkBinding;

public final class WhoSeeMeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout becomeMemberLayout;

  /**
   * Holds the binding of the included no-network layout, not the included view itself.
   */
  @NonNull
  public final LayoutNoNetworkBinding noNetworkView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A SmartRefreshLayout container from the refresh library, separate from the RecyclerView it
   * sits alongside.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvBecomeMember;

  public WhoSeeMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout becomeMemberLayout, @NonNull LayoutNoNetworkBinding noNetworkView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvBecomeMember) {
    this.rootView = rootView;
    this.becomeMemberLayout = becomeMemberLayout;
    this.noNetworkView = noNetworkView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvBecomeMember = tvBecomeMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhoSeeMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhoSeeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation means bind gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_who_see_me, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhoSeeMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The membership row is checked first, so if it and the list are both absent the message names
    // llBecomeMember.
    missingId: {
      id = R.id.llBecomeMember;
      LinearLayout becomeMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (becomeMemberLayout == null) {
        break missingId;
      }

      // The layout id is noNetworkLayout while the field is noNetworkView; this lookup links the
      // two.
      id = R.id.noNetworkLayout;
      View noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }
      // Wrapping happens right after the presence check, before the list, refresh and title
      // lookups.
      LayoutNoNetworkBinding binding_noNetworkView = LayoutNoNetworkBinding.bind(noNetworkView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvBecomeMember;
      TextView tvBecomeMember = ViewBindings.findChildViewById(rootView, id);
      if (tvBecomeMember == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new WhoSeeMeBinding((ConstraintLayout) rootView, becomeMemberLayout,
          binding_noNetworkView, recyclerView, refreshLayout, titleBar, tvBecomeMember);
    }
    // Resolves the failing id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
