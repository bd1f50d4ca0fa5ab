/*
 * Binds fragment_praise_log, whose root view is a RefreshEmptyRecyclerView with nothing else to
 * resolve. inflate creates it and calls bind. bind checks for null, casts the root, and stores
 * that single object as both rootView and recyclerView.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melmeren.tk.common.view.RefreshEmptyRecyclerView;
import com.melmeren.tk.feed.R;

public final class FragmentPraiseLogBinding implements ViewBinding {
  @NonNull
  public final RefreshEmptyRecyclerView rootView;

  /**
   * Same instance as rootView; the layout root is the list.
   */
  @NonNull
  public final RefreshEmptyRecyclerView recyclerView;

  public FragmentPraiseLogBinding(@NonNull RefreshEmptyRecyclerView rootView,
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
  public static FragmentPraiseLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPraiseLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the list itself; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_praise_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPraiseLogBinding bind(@NonNull View rootView) {
    // Needed because casting null does not throw, so a null root would otherwise flow into the
    // constructor unchecked.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    RefreshEmptyRecyclerView recyclerView = (RefreshEmptyRecyclerView) rootView;

    return new FragmentPraiseLogBinding((RefreshEmptyRecyclerView) rootView, recyclerView);
  }
}
