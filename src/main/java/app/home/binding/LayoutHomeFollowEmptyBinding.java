/*
 * Binds a layout whose outermost view is a SmartRefreshLayout to a RecyclerView and a TextView.
 * inflate creates the tree and passes its root to bind. bind casts the root, then finds rv_follow
 * and tv_rv_title by ID, throwing a NullPointerException that names the first missing one. The
 * fields root and refreshLayout both refer to the same SmartRefreshLayout instance.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melmeren.tk.home.R;

public final class LayoutHomeFollowEmptyBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout root;

  /**
   * Same object as root, since bind passes the cast rootView for both constructor arguments.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFollow;

  @NonNull
  public final TextView tvRvTitle;

  public LayoutHomeFollowEmptyBinding(@NonNull SmartRefreshLayout root,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvFollow,
      @NonNull TextView tvRvTitle) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.rvFollow = rvFollow;
    this.tvRvTitle = tvRvTitle;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHomeFollowEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the refresh layout receives no container layout params until
    // attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeFollowEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done by addView below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_follow_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeFollowEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The cast to SmartRefreshLayout comes before any ID lookup, so a wrongly typed root fails
    // with ClassCastException even when both children exist.
    missingId: {
      // The root view itself is also exposed as the refresh layout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // If both children are missing, rv_follow is reported, since it is looked up first and id is
      // set before each lookup.
      id = R.id.rv_follow;
      RecyclerView rvFollow = ViewBindings.findChildViewById(rootView, id);
      if (rvFollow == null) {
        break missingId;
      }

      id = R.id.tv_rv_title;
      TextView tvRvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRvTitle == null) {
        break missingId;
      }

      // The same rootView is passed as both root and refreshLayout; the repeated cast cannot fail
      // here because the one above already succeeded.
      return new LayoutHomeFollowEmptyBinding((SmartRefreshLayout) rootView, refreshLayout,
          rvFollow, tvRvTitle);
    }
    // Reached only after a break; id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
