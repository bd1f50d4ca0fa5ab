package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melmeren.tk.common.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding for the layout layout_audio_call_notification_top.xml.
 */
public final class AudioCallNotificationTopBinding implements h4.c_2 {
  /**
   * Every field is assigned once in the constructor and never reassigned. The constructor takes
   * views as given; bind() is the path that checks each one is present first.
   */
  @k0.o0_2
  public final ConstraintLayout rootView;

  @k0.o0_2
  public final ImageView ivAnswer;

  @k0.o0_2
  public final ImageView ivHandUp;

  @k0.o0_2
  public final CircleImageView ivPortrait;

  @k0.o0_2
  public final TextView tvFreeAnswer;

  @k0.o0_2
  public final TextView tvHint;

  @k0.o0_2
  public final TextView tvName;

  public AudioCallNotificationTopBinding(@k0.o0_2 ConstraintLayout rootView,
      @k0.o0_2 ImageView ivAnswer, @k0.o0_2 ImageView ivHandUp,
      @k0.o0_2 CircleImageView ivPortrait, @k0.o0_2 TextView tvFreeAnswer,
      @k0.o0_2 TextView tvHint, @k0.o0_2 TextView tvName) {
    this.rootView = rootView;
    this.ivAnswer = ivAnswer;
    this.ivHandUp = ivHandUp;
    this.ivPortrait = ivPortrait;
    this.tvFreeAnswer = tvFreeAnswer;
    this.tvHint = tvHint;
    this.tvName = tvName;
  }

  @k0.o0_2
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @k0.o0_2
  public static AudioCallNotificationTopBinding inflate(@k0.o0_2 LayoutInflater inflater) {
    // Without a parent, layout_* attributes on the layout's root element are ignored, and the view
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @k0.o0_2
  public static AudioCallNotificationTopBinding inflate(@k0.o0_2 LayoutInflater inflater,
      @k0.q0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params. Attaching happens
    // below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_audio_call_notification_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @k0.o0_2
  public static AudioCallNotificationTopBinding bind(@k0.o0_2 View rootView) {
    int id;
    // id keeps the last ID tried. On a break, the exception therefore names the first view in this
    // order that came back null.
    missingId: {
      id = R.id.ivAnswer;
      ImageView ivAnswer = h4.d_2.a(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.ivHandUp;
      ImageView ivHandUp = h4.d_2.a(rootView, id);
      if (ivHandUp == null) {
        break missingId;
      }

      id = R.id.ivPortrait;
      CircleImageView ivPortrait = h4.d_2.a(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.tvFreeAnswer;
      TextView tvFreeAnswer = h4.d_2.a(rootView, id);
      if (tvFreeAnswer == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = h4.d_2.a(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = h4.d_2.a(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout. It runs only after every lookup
      // has succeeded.
      return new AudioCallNotificationTopBinding((ConstraintLayout) rootView, ivAnswer, ivHandUp,
          ivPortrait, tvFreeAnswer, tvHint, tvName);
    }
    // Gives a message such as "Missing required view with ID: package:id/tvHint".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
