/*
 * Binds the views of the layout_video_call_notification_top layout: two image views, a
 * CircleImageView and three text views under a ConstraintLayout root. inflate produces a detached
 * root unless attachToParent is set, then bind resolves the six children in order and builds the
 * object only when all of them are present. A missing view ends the lookups at once with a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VideoCallNotificationTopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final ImageView ivHandUp;

  @NonNull
  public final CircleImageView ivPortrait;

  @NonNull
  public final TextView tvFreeAnswer;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvName;

  public VideoCallNotificationTopBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivAnswer, @NonNull ImageView ivHandUp,
      @NonNull CircleImageView ivPortrait, @NonNull TextView tvFreeAnswer,
      @NonNull TextView tvHint, @NonNull TextView tvName) {
    this.root = root;
    this.ivAnswer = ivAnswer;
    this.ivHandUp = ivHandUp;
    this.ivPortrait = ivPortrait;
    this.tvFreeAnswer = tvFreeAnswer;
    this.tvHint = tvHint;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoCallNotificationTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallNotificationTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies LayoutParams for the root here; attaching happens in
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_video_call_notification_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCallNotificationTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAnswer;
      ImageView ivAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.ivHandUp;
      ImageView ivHandUp = ViewBindings.findChildViewById(rootView, id);
      if (ivHandUp == null) {
        break missingId;
      }

      id = R.id.ivPortrait;
      // The lookup result is generic, so the cast to CircleImageView happens at this assignment; a
      // view with this id of another class throws ClassCastException here, not the missing-view
      // error.
      CircleImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.tvFreeAnswer;
      TextView tvFreeAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeAnswer == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Cast after all six lookups; if rootView is not a ConstraintLayout this throws
      // ClassCastException.
      return new VideoCallNotificationTopBinding((ConstraintLayout) rootView, ivAnswer, ivHandUp,
          ivPortrait, tvFreeAnswer, tvHint, tvName);
    }
    // Example: a layout lacking tvHint passes the first four checks, leaves id at R.id.tvHint, and
    // the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
