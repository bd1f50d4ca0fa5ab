/*
 * Binds layout_gift_count_select, whose root is itself a RecyclerView. bind casts the root and
 * stores it as both rootView and recyclerView, so there is no child lookup and no missing-view
 * error; callers set the adapter and layout manager on that field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melmeren.tk.common.R;

public final class LayoutGiftCountSelectBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public LayoutGiftCountSelectBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftCountSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftCountSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The list is inflated without attaching, so bind always receives the RecyclerView itself.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_gift_count_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftCountSelectBinding bind(@NonNull View rootView) {
    // The explicit null check is the only failure path apart from the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here. Both fields then reference
    // this same view.
    RecyclerView view = (RecyclerView) rootView;
    return new LayoutGiftCountSelectBinding(view, view);
  }
}
