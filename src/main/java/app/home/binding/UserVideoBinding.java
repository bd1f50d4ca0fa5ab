/*
 * Wraps the root of the layout_user_video layout, which has no child views bound by id. The
 * inflate methods create the layout and hand it to bind, which only checks the root for null and
 * casts it to ConstraintLayout.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melmeren.tk.home.R;

import java.util.Objects;

public final class UserVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public UserVideoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_user_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserVideoBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only check, and it throws NullPointerException with
    // the message "rootView".
    Objects.requireNonNull(rootView, "rootView");
    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new UserVideoBinding((ConstraintLayout) rootView);
  }
}
