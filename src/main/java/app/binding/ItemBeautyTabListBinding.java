/*
 * Binds item_beauty_tab_list, a layout whose root is a single TextView. bind casts the root and
 * stores it as both rootView and secondText, so the two fields are the same object. No child
 * lookup is done.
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

public final class ItemBeautyTabListBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView secondText;

  public ItemBeautyTabListBinding(@NonNull TextView rootView, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautyTabListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeautyTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root TextView because attaching is deferred to addView. That call
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_beauty_tab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautyTabListBinding bind(@NonNull View rootView) {
    // This check gives a NullPointerException that names rootView before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView makes this cast throw ClassCastException.
    TextView secondText = (TextView) rootView;

    return new ItemBeautyTabListBinding(secondText, secondText);
  }
}
