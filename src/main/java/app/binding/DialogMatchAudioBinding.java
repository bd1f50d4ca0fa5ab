/*
 * Holds typed references to the match audio dialog's views: its root LinearLayout, an audio
 * section, a cancel icon, a container, a portrait and several text views. The inflate overloads
 * create the dialog layout and delegate to bind. bind fetches nine child views by id in a fixed
 * order and only then builds the binding. Because the fields are final and non-null, a caller
 * holding an instance can use each view without checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmeren.tk.common.R;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the layout dialog_match_audio.xml.
 */
public final class DialogMatchAudioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout audioLayout;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final CircleImageView portraitIv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView realPortraitTv;

  @NonNull
  public final TextView tipsTv;

  /**
   * Takes the root plus nine children in the same order bind finds them. Several parameters are
   * TextView, so two swapped arguments would still compile and silently bind the wrong views.
   */
  public DialogMatchAudioBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout audioLayout, @NonNull ImageView cancelIv,
      @NonNull RelativeLayout container, @NonNull TextView infoTv,
      @NonNull TextView nameTv, @NonNull CircleImageView portraitIv,
      @NonNull TextView priceTv, @NonNull TextView realPortraitTv,
      @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.audioLayout = audioLayout;
    this.cancelIv = cancelIv;
    this.container = container;
    this.infoTv = infoTv;
    this.nameTv = nameTv;
    this.portraitIv = portraitIv;
    this.priceTv = priceTv;
    this.realPortraitTv = realPortraitTv;
    this.tipsTv = tipsTv;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): no container supplies layout parameters and
   * nothing is attached.
   */
  @NonNull
  public static DialogMatchAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attachToParent is true, so inflate returns the layout root
    // rather than the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.dialog_match_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchAudioBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break into the error
    // path below.
    int id;
    missingId: {
      id = R.id.audioLayout;
      LinearLayout audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.cancelIv;
      ImageView cancelIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.infoTv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.portraitIv;
      CircleImageView portraitIv = ViewBindings.findChildViewById(rootView, id);
      if (portraitIv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.realPortraitTv;
      TextView realPortraitTv = ViewBindings.findChildViewById(rootView, id);
      if (realPortraitTv == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new DialogMatchAudioBinding((LinearLayout) rootView, audioLayout, cancelIv, container,
          infoTv, nameTv, portraitIv, priceTv, realPortraitTv, tipsTv);
    }
    // For example, if container is absent while audioLayout and cancelIv exist, id equals
    // R.id.container and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
