/*
 * Wraps the item_bg_login layout, whose root is itself an ImageView, so no child lookups are
 * needed. inflate builds the view and hands it to bind, which casts the root and stores it.
 */
package app.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melmeren.tk.login.R;

public final class LoginBgItemBinding implements ViewBinding {
  @NonNull
  public final ImageView rootImage;

  /**
   * Holds the same ImageView as rootImage, since bind passes the root view for both arguments.
   */
  @NonNull
  public final ImageView rootImageAlias;

  public LoginBgItemBinding(@NonNull ImageView rootImage, @NonNull ImageView rootImageAlias) {
    this.rootImage = rootImage;
    this.rootImageAlias = rootImageAlias;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootImage;
  }

  @NonNull
  public static LoginBgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bg_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBgItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. A root that is not an ImageView fails in
    // the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView rootImage = (ImageView) rootView;


    return new LoginBgItemBinding((ImageView) rootView, rootImage);
  }
}
