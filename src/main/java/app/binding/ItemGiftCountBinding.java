/*
 * Binds the item_gift_count layout, whose only view is a TextView, so the rootView and countText
 * fields hold the same instance. bind needs no id lookups; it only checks the root for null and
 * casts it.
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

public final class ItemGiftCountBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView countText;

  public ItemGiftCountBinding(@NonNull TextView rootView, @NonNull TextView countText) {
    this.rootView = rootView;
    this.countText = countText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftCountBinding bind(@NonNull View rootView) {
    // This is the only check in bind, since countText is the root itself rather than a child found
    // by id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a TextView.
    TextView countText = (TextView) rootView;

    return new ItemGiftCountBinding((TextView) rootView, countText);
  }
}
