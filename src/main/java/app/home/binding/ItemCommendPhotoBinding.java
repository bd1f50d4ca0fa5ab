/*
 * Binds a layout whose outermost view is a ConstraintLayout to two ImageViews, ivVideo and
 * photoIv. inflate builds the layout and passes its root to bind. bind finds both children by ID,
 * checking ivVideo first, and either returns a binding or throws naming the missing ID.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.home.R;

public final class ItemCommendPhotoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView photoIv;

  public ItemCommendPhotoBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivVideo,
      @NonNull ImageView photoIv) {
    this.root = root;
    this.ivVideo = ivVideo;
    this.photoIv = photoIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCommendPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root carries no parent layout params until a caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommendPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; when attachToParent is true the root is added by addView
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_commend_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommendPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Since id is set before each lookup, a break leaves it pointing at the missing view; if both
    // are absent, iv_video is the one reported.
    missingId: {
      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.photoIv;
      ImageView photoIv = ViewBindings.findChildViewById(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      // Both arguments are ImageViews, so their order must match the constructor's or the fields
      // would be swapped without a compile error.
      return new ItemCommendPhotoBinding((ConstraintLayout) rootView, ivVideo, photoIv);
    }
    // Builds the exception message from the resource name of the id that broke out of the block
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
