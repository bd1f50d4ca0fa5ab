/*
 * Wraps the item_hi_tips layout, which has no bound children, so the binding holds only its
 * RelativeLayout root. inflate hands the new root to bind, which checks it for null and casts it.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melmeren.tk.home.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class HiTipsItemBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  public HiTipsItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HiTipsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HiTipsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_hi_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HiTipsItemBinding bind(@NonNull View rootView) {
    // No child lookup happens in this binding. The only ways bind can fail are a null root, which
    // throws NullPointerException with the message rootView, or a root that is not a
    // RelativeLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HiTipsItemBinding((RelativeLayout) rootView);
  }
}
