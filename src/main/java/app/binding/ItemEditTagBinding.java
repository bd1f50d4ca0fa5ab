/*
 * Binds item_edit_tag, a layout whose root is itself a TextView. bind casts the root and uses it
 * for both rootView and tagView, so there are no child lookups and no missing-view error.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melmeren.tk.common.R;

public final class ItemEditTagBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tagView;

  public ItemEditTagBinding(@NonNull TextView rootView, @NonNull TextView tagView) {
    this.rootView = rootView;
    this.tagView = tagView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, leaving attachment to addView, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_edit_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditTagBinding bind(@NonNull View rootView) {
    // This explicit null check replaces the missing-child error used by bindings that look up
    // children.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView throws ClassCastException here, and the same view
    // fills both fields.
    TextView view = (TextView) rootView;
    return new ItemEditTagBinding(view, view);
  }
}
