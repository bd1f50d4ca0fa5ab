/*
 * Wraps the item_gift_heart_lottie layout: a LinearLayout root holding one LottieAnimationView.
 * inflate builds the view and passes it to bind. bind resolves the child or throws with the
 * missing id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melmeren.tk.common.R;

public final class GiftHeartLottieBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView giftAnimationView;

  public GiftHeartLottieBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView giftAnimationView) {
    this.rootView = rootView;
    this.giftAnimationView = giftAnimationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftHeartLottieBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftHeartLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent is required when attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_gift_heart_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftHeartLottieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.giftIv;
      // Uses the same giftIv id as GiftHeartBinding, but casts to LottieAnimationView. This layout
      // must therefore declare that view type under the id.
      LottieAnimationView giftAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (giftAnimationView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast fails.
      return new GiftHeartLottieBinding((LinearLayout) rootView, giftAnimationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
