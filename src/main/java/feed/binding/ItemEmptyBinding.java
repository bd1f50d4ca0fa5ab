/*
 * Binds item_empty, a layout with no child views referenced by id, so the binding keeps only its
 * root view, whatever its type. The inflate overloads create the view and pass it to bind, which
 * wraps it.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melmeren.tk.feed.R;

public final class ItemEmptyBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ItemEmptyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, with parent used only for layout params.
    View root = inflater.inflate(R.layout.item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyBinding bind(@NonNull View rootView) {
    // The only check made: no cast follows, so any non-null View is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemEmptyBinding(rootView);
  }
}
