/*
 * Binds item_top_popup_view, whose whole layout is one TextView. bind casts the root and stores it
 * in both rootView and secondText, so the two fields always hold the same view. Nothing is
 * searched by id.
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

public final class ItemTopPopupViewBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView secondText;

  public ItemTopPopupViewBinding(@NonNull TextView rootView, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the TextView rather than parent because attaching is deferred. addView
    // runs only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_top_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopPopupViewBinding bind(@NonNull View rootView) {
    // A null root produces a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a TextView.
    TextView secondText = (TextView) rootView;

    return new ItemTopPopupViewBinding(secondText, secondText);
  }
}
