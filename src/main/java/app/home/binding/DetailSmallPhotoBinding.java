/*
 * Binds the item_detail_small_photo layout, a ConstraintLayout root with two ImageViews,
 * ivVideoFirst and ivVideoPlay. Both inflate methods pass the new root to bind. bind looks up each
 * child once and stores it with the root in final fields.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.home.R;

public final class DetailSmallPhotoBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVideoFirst;

  @NonNull
  public final ImageView ivVideoPlay;

  public DetailSmallPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVideoFirst, @NonNull ImageView ivVideoPlay) {
    this.rootView = rootView;
    this.ivVideoFirst = ivVideoFirst;
    this.ivVideoPlay = ivVideoPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailSmallPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailSmallPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params are resolved against it; attaching
    // happens separately below. As a result, attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_detail_small_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailSmallPhotoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // ivVideoFirst is checked before ivVideoPlay, so when both are missing the exception names
      // iv_video_first only.
      id = R.id.iv_video_first;
      ImageView ivVideoFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFirst == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout here, or the cast throws ClassCastException after both
      // children were found.
      return new DetailSmallPhotoBinding((ConstraintLayout) rootView, ivVideoFirst, ivVideoPlay);
    }
    // id holds whichever lookup broke out, so the message names the first absent child in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
