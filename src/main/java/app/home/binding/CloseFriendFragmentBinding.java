/*
 * Holds typed references to the FrameLayout root of the fragment_store_close_friend layout and to
 * three of its children: a SmartRefreshLayout, a RecyclerView and a TextView. Both inflate methods
 * end in bind. bind looks up each child by resource ID and then either builds the binding or
 * throws, naming the first ID it could not find.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.melmeren.tk.home.R;

public final class CloseFriendFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyTv;

  public CloseFriendFragmentBinding(@NonNull FrameLayout root,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyTv) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyTv = emptyTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CloseFriendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseFriendFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root rather than the
    // parent. Passing parent still lets the root's layout attributes be resolved against it. A
    // true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_store_close_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseFriendFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the absent
    // view. For example, if refreshLayout is found but rvContact is not, the message names
    // rvContact and tvEmpty is never searched.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvContact;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout, or this cast throws ClassCastException.
      return new CloseFriendFragmentBinding((FrameLayout) rootView, refreshLayout, recyclerView,
          emptyTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
