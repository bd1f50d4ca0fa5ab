/*
 * Binds the dialog_loading layout, whose root is itself a LottieAnimationView with no child views
 * to look up. bind checks and casts the root, then stores that one view in both fields. rootView
 * and secondAnimation therefore always refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.melmeren.tk.common.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  public final LottieAnimationView rootView;

  @NonNull
  public final LottieAnimationView secondAnimation;

  public DialogLoadingBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView secondAnimation) {
    this.rootView = rootView;
    this.secondAnimation = secondAnimation;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Deferring the attach to addView makes the inflater return the animation view itself. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // The explicit check raises a NullPointerException naming the parameter, even though the
    // parameter is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LottieAnimationView.
    LottieAnimationView secondAnimation = (LottieAnimationView) rootView;

    return new DialogLoadingBinding(secondAnimation, secondAnimation);
  }
}
