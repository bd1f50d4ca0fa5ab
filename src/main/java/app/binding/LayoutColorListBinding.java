/*
 * Wraps layout_color_list, whose root view is the RecyclerView itself, so root and recyclerView
 * are the same object and no child lookup is needed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmeren.tk.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LayoutColorListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView root;

  @NonNull
  public final RecyclerView recyclerView;

  public LayoutColorListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static LayoutColorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout params;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_color_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColorListBinding bind(@NonNull View rootView) {
    // With no child ids to check, this null test and the cast below are the only checks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a RecyclerView.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new LayoutColorListBinding((RecyclerView) rootView, recyclerView);
  }
}
