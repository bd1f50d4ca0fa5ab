/*
 * Binds the fragment_commend_list layout, whose root is itself a RefreshEmptyRecyclerView, so no
 * child lookup is needed.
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

public final class CommendListBinding implements ViewBinding {
  @NonNull
  public final RefreshEmptyRecyclerView rootView;

  /**
   * Refers to the same object as rootView, since both fields come from the root passed to bind.
   */
  @NonNull
  public final RefreshEmptyRecyclerView recyclerView;

  public CommendListBinding(@NonNull RefreshEmptyRecyclerView rootView,
      @NonNull RefreshEmptyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RefreshEmptyRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters. A true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_commend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommendListBinding bind(@NonNull View rootView) {
    // Here the only condition checked is a null root. A root of another type fails the cast below
    // with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    RefreshEmptyRecyclerView recyclerView = (RefreshEmptyRecyclerView) rootView;

    return new CommendListBinding((RefreshEmptyRecyclerView) rootView, recyclerView);
  }
}
