/*
 * Holds typed references to the views of the incoming audio call notification layout, so callers
 * need no findViewById calls. Either inflate overload creates the view tree and passes its root to
 * bind, which looks up six required child views by id before constructing the binding. bind can
 * also be called directly on a root that is already inflated. Each field is final and set once in
 * the constructor, so a binding always refers to the same view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melmeren.tk.common.R;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the layout layout_audio_call_notification_top.xml.
 */
public final class AudioCallNotificationTopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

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

  /**
   * Stores the given views as they are and checks none of them; bind is the path that ensures each
   * one was actually found.
   */
  public AudioCallNotificationTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnswer, @NonNull ImageView ivHandUp,
      @NonNull CircleImageView ivPortrait, @NonNull TextView tvFreeAnswer,
      @NonNull TextView tvHint, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAnswer = ivAnswer;
    this.ivHandUp = ivHandUp;
    this.ivPortrait = ivPortrait;
    this.tvFreeAnswer = tvFreeAnswer;
    this.tvHint = tvHint;
    this.tvName = tvName;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioCallNotificationTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it only supplies layout
   * parameters for the root; attaching happens separately through addView. If attachToParent is
   * true, parent must be non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static AudioCallNotificationTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_audio_call_notification_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioCallNotificationTopBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so when a lookup fails and the block is
    // left, the throw below can name exactly that view. If ivAnswer and ivPortrait are both
    // missing, only ivAnswer is reported because it is checked first.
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

      return new AudioCallNotificationTopBinding((ConstraintLayout) rootView, ivAnswer, ivHandUp,
          ivPortrait, tvFreeAnswer, tvHint, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
