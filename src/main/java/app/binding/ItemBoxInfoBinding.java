/*
 * Binds item_box_info, whose root is a TextView and which has no child views to find. The root is
 * the binding's only field.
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

public final class ItemBoxInfoBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemBoxInfoBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBoxInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBoxInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the TextView itself because the attach is deferred to addView. That
    // call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_box_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBoxInfoBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException naming rootView before the cast. A root
    // that is not a TextView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemBoxInfoBinding((TextView) rootView);
  }
}
