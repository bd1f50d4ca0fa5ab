/*
 * Binds fragment_life_list, a layout whose root is itself a RefreshEmptyRecyclerView, so there are
 * no children to look up by id. The inflate overloads create the view and hand it to bind. bind
 * casts it and stores the same object in both fields.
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

public final class FragmentLifeListBinding implements ViewBinding {
  @NonNull
  public final RefreshEmptyRecyclerView rootView;

  /**
   * Holds the same object as rootView, since the list is the layout root.
   */
  @NonNull
  public final RefreshEmptyRecyclerView recyclerView;

  public FragmentLifeListBinding(@NonNull RefreshEmptyRecyclerView rootView,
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
  public static FragmentLifeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLifeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the list itself, with parent used only for layout
    // params.
    View root = inflater.inflate(R.layout.fragment_life_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLifeListBinding bind(@NonNull View rootView) {
    // Without this check a null would pass both casts, since casting null succeeds, and reach the
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is of any other type.
    RefreshEmptyRecyclerView recyclerView = (RefreshEmptyRecyclerView) rootView;

    return new FragmentLifeListBinding((RefreshEmptyRecyclerView) rootView, recyclerView);
  }
}
