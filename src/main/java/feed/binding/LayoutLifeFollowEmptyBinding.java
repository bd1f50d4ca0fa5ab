/*
 * Binds the layout_life_follow_empty layout, whose root is itself a SmartRefreshLayout holding a
 * RecyclerView and two TextViews. The root is exposed twice, as rootView and as refreshLayout,
 * which refer to the same object. inflate hands the root to bind, which casts it and then looks up
 * the three children in order, throwing a NullPointerException naming the first one missing.
 */
package feed.binding;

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
import com.melmeren.tk.feed.R;

public final class LayoutLifeFollowEmptyBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  /**
   * The same instance as rootView, because bind fills both from the one root cast.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFollow;

  @NonNull
  public final TextView tvRvTitle;

  @NonNull
  public final TextView tvTitle;

  public LayoutLifeFollowEmptyBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvFollow,
      @NonNull TextView tvRvTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvFollow = rvFollow;
    this.tvRvTitle = tvRvTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLifeFollowEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLifeFollowEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the SmartRefreshLayout root, not the parent,
    // reaches bind. The parent receives it through addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_life_follow_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLifeFollowEmptyBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out and reports that child's id.
    int id;
    missingId: {
      // The root is not searched for; it is cast directly, before any id is set. A root of another
      // type therefore throws ClassCastException rather than the missing-view error.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // Looked up below the root. If rv_follow is absent, the break leaves id at R.id.rv_follow,
      // and neither title view is checked.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside refreshLayout, so both fields receive the
      // identical object.
      return new LayoutLifeFollowEmptyBinding((SmartRefreshLayout) rootView, refreshLayout, rvFollow,
          tvRvTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
