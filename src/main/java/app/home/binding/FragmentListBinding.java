/*
 * Binds the fragment_list layout, whose root view is itself a RefreshEmptyRecyclerView, so the
 * rootLayout and recyclerView fields refer to the same object. inflate builds the layout and hands
 * its root to bind, which needs no child lookups and only casts the root.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melmeren.tk.common.view.RefreshEmptyRecyclerView;
import com.melmeren.tk.home.R;

public final class FragmentListBinding implements ViewBinding {
  @NonNull
  public final RefreshEmptyRecyclerView rootLayout;

  @NonNull
  public final RefreshEmptyRecyclerView recyclerView;

  public FragmentListBinding(@NonNull RefreshEmptyRecyclerView rootLayout,
      @NonNull RefreshEmptyRecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RefreshEmptyRecyclerView getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View rootView) {
    // The explicit check is needed because the NonNull annotation does not stop a null argument at
    // runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout root is any other view type, this cast throws ClassCastException.
    RefreshEmptyRecyclerView recyclerView = (RefreshEmptyRecyclerView) rootView;

    return new FragmentListBinding((RefreshEmptyRecyclerView) rootView, recyclerView);
  }
}
