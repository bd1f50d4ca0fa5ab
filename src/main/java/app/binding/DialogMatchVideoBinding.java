package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmeren.tk.common.R;
import com.melmeren.tk.common.view.player.SimplePlayerView;

/**
 * A view binding for the layout dialog_match_video.xml.
 */
public final class DialogMatchVideoBinding implements h4.c_2 {
  /**
   * Thirteen child views plus the root are required. bind() throws on the first absent one, so no
   * field of a returned binding is null.
   */
  @k0.o0_2
  public final LinearLayout rootView;

  @k0.o0_2
  public final ImageView cancelIv;

  @k0.o0_2
  public final TextView cardTv;

  @k0.o0_2
  public final RelativeLayout container;

  @k0.o0_2
  public final TextView infoTv;

  @k0.o0_2
  public final TextView nameTv;

  @k0.o0_2
  public final TextView priceTv;

  @k0.o0_2
  public final TextView realPortraitTv;

  @k0.o0_2
  public final ImageView userCoverIv;

  @k0.o0_2
  public final LinearLayout videoLayout;

  @k0.o0_2
  public final LinearLayout videoPrivateLayout;

  @k0.o0_2
  public final TextView videoPrivateTv;

  @k0.o0_2
  public final TextView videoTv;

  @k0.o0_2
  public final SimplePlayerView videoView;

  public DialogMatchVideoBinding(@k0.o0_2 LinearLayout rootView,
      @k0.o0_2 ImageView cancelIv, @k0.o0_2 TextView cardTv,
      @k0.o0_2 RelativeLayout container, @k0.o0_2 TextView infoTv,
      @k0.o0_2 TextView nameTv, @k0.o0_2 TextView priceTv,
      @k0.o0_2 TextView realPortraitTv, @k0.o0_2 ImageView userCoverIv,
      @k0.o0_2 LinearLayout videoLayout, @k0.o0_2 LinearLayout videoPrivateLayout,
      @k0.o0_2 TextView videoPrivateTv, @k0.o0_2 TextView videoTv,
      @k0.o0_2 SimplePlayerView videoView) {
    this.rootView = rootView;
    this.cancelIv = cancelIv;
    this.cardTv = cardTv;
    this.container = container;
    this.infoTv = infoTv;
    this.nameTv = nameTv;
    this.priceTv = priceTv;
    this.realPortraitTv = realPortraitTv;
    this.userCoverIv = userCoverIv;
    this.videoLayout = videoLayout;
    this.videoPrivateLayout = videoPrivateLayout;
    this.videoPrivateTv = videoPrivateTv;
    this.videoTv = videoTv;
    this.videoView = videoView;
  }

  @k0.o0_2
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @k0.o0_2
  public static DialogMatchVideoBinding inflate(@k0.o0_2 LayoutInflater inflater) {
    // A null parent drops the root's layout_* attributes and attaches nothing.
    return inflate(inflater, null, false);
  }

  @k0.o0_2
  public static DialogMatchVideoBinding inflate(@k0.o0_2 LayoutInflater inflater,
      @k0.q0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent contributes only layout params. The addView below
    // performs any attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_match_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @k0.o0_2
  public static DialogMatchVideoBinding bind(@k0.o0_2 View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id still set to the view that was missing.
    // Because lookups stop at the first null, a layout lacking several views reports only the
    // earliest in this order.
    missingId: {
      id = R.id.cancelIv;
      ImageView cancelIv = h4.d_2.a(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.cardTv;
      TextView cardTv = h4.d_2.a(rootView, id);
      if (cardTv == null) {
        break missingId;
      }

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

      id = R.id.userCoverIv;
      ImageView userCoverIv = h4.d_2.a(rootView, id);
      if (userCoverIv == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      LinearLayout videoLayout = h4.d_2.a(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoPrivateLayout;
      LinearLayout videoPrivateLayout = h4.d_2.a(rootView, id);
      if (videoPrivateLayout == null) {
        break missingId;
      }

      id = R.id.videoPrivateTv;
      TextView videoPrivateTv = h4.d_2.a(rootView, id);
      if (videoPrivateTv == null) {
        break missingId;
      }

      id = R.id.videoTv;
      TextView videoTv = h4.d_2.a(rootView, id);
      if (videoTv == null) {
        break missingId;
      }

      // videoView must be a SimplePlayerView, while cancelIv and userCoverIv are plain ImageViews.
      // Changing a view's class in the layout must be matched in these fields.
      id = R.id.videoView;
      SimplePlayerView videoView = h4.d_2.a(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast runs only after all thirteen lookups succeed, so
      // a wrong root type never masks a missing view.
      return new DialogMatchVideoBinding((LinearLayout) rootView, cancelIv, cardTv, container,
          infoTv, nameTv, priceTv, realPortraitTv, userCoverIv, videoLayout, videoPrivateLayout,
          videoPrivateTv, videoTv, videoView);
    }
    // Resolves the ID left in id to its resource name for the message, for example
    // "package:id/videoPrivateTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
