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

/**
 * A view binding for the layout dialog_match_audio.xml.
 */
public final class DialogMatchAudioBinding implements h4.c_2 {
  /**
   * All nine child views plus the root are required. bind() fails on the first one the layout
   * lacks rather than leaving a field null.
   */
  @k0.o0_2
  public final LinearLayout rootView;

  @k0.o0_2
  public final LinearLayout audioLayout;

  @k0.o0_2
  public final ImageView cancelIv;

  @k0.o0_2
  public final RelativeLayout container;

  @k0.o0_2
  public final TextView infoTv;

  @k0.o0_2
  public final TextView nameTv;

  @k0.o0_2
  public final CircleImageView portraitIv;

  @k0.o0_2
  public final TextView priceTv;

  @k0.o0_2
  public final TextView realPortraitTv;

  @k0.o0_2
  public final TextView tipsTv;

  public DialogMatchAudioBinding(@k0.o0_2 LinearLayout rootView,
      @k0.o0_2 LinearLayout audioLayout, @k0.o0_2 ImageView cancelIv,
      @k0.o0_2 RelativeLayout container, @k0.o0_2 TextView infoTv,
      @k0.o0_2 TextView nameTv, @k0.o0_2 CircleImageView portraitIv,
      @k0.o0_2 TextView priceTv, @k0.o0_2 TextView realPortraitTv,
      @k0.o0_2 TextView tipsTv) {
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

  @k0.o0_2
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @k0.o0_2
  public static DialogMatchAudioBinding inflate(@k0.o0_2 LayoutInflater inflater) {
    // Inflating with no parent drops the root's layout_* attributes and attaches nothing.
    return inflate(inflater, null, false);
  }

  @k0.o0_2
  public static DialogMatchAudioBinding inflate(@k0.o0_2 LayoutInflater inflater,
      @k0.q0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent contributes only layout params. The explicit addView
    // below means attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_match_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @k0.o0_2
  public static DialogMatchAudioBinding bind(@k0.o0_2 View rootView) {
    int id;
    // The label block lets each failed lookup jump straight to the throw. id holds the ID of the
    // view that was missing, so the order below decides which one is reported when several are
    // absent.
    missingId: {
      id = R.id.audioLayout;
      LinearLayout audioLayout = h4.d_2.a(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.cancelIv;
      ImageView cancelIv = h4.d_2.a(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      // This view is bound as a RelativeLayout, while audioLayout and the root are LinearLayouts.
      // The layout must keep those types to match the fields.
      id = R.id.container;
      RelativeLayout container = h4.d_2.a(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.infoTv;
      TextView infoTv = h4.d_2.a(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = h4.d_2.a(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.portraitIv;
      CircleImageView portraitIv = h4.d_2.a(rootView, id);
      if (portraitIv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      TextView priceTv = h4.d_2.a(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.realPortraitTv;
      TextView realPortraitTv = h4.d_2.a(rootView, id);
      if (realPortraitTv == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = h4.d_2.a(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast runs only after all nine lookups succeed.
      return new DialogMatchAudioBinding((LinearLayout) rootView, audioLayout, cancelIv, container,
          infoTv, nameTv, portraitIv, priceTv, realPortraitTv, tipsTv);
    }
    // Resolves the numeric ID to its resource name for the message, for example
    // "package:id/priceTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
