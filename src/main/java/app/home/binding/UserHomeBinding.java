/*
 * Wraps the activity_user_home layout and exposes only its CoordinatorLayout root, with no child
 * fields. inflate builds the tree and bind wraps it after a null check, so no child lookup can
 * fail here.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.melmeren.tk.home.R;

public final class UserHomeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  public UserHomeBinding(@NonNull CoordinatorLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes this return the layout's own root rather than parent; attaching is
    // left to the next lines.
    View root = inflater.inflate(R.layout.activity_user_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHomeBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the child lookups the other bind methods perform, since
    // this layout has no children to find.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CoordinatorLayout makes this cast throw ClassCastException.
    return new UserHomeBinding((CoordinatorLayout) rootView);
  }
}
