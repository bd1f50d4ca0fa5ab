/*
 * Wraps the match video dialog layout in typed fields, covering a cancel icon, card and price
 * texts, a user cover image, video sections and a SimplePlayerView. inflate produces the view tree
 * and passes its root to bind. bind resolves thirteen children one after another and returns a
 * binding only if none is missing. The root must be a LinearLayout, because bind casts it after
 * the lookups succeed.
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
import com.melmeren.tk.common.view.player.SimplePlayerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the layout dialog_match_video.xml.
 */
public final class DialogMatchVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final TextView cardTv;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView realPortraitTv;

  @NonNull
  public final ImageView userCoverIv;

  @NonNull
  public final LinearLayout videoLayout;

  @NonNull
  public final LinearLayout videoPrivateLayout;

  @NonNull
  public final TextView videoPrivateTv;

  @NonNull
  public final TextView videoTv;

  /**
   * This player view is looked up like any other child. If the layout held a view of another class
   * under this id, the generic assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final SimplePlayerView videoView;

  /**
   * Parameters follow the alphabetical order of the field names, which is also the order in which
   * bind looks them up; keeping the two in step avoids passing views to the wrong slots.
   */
  public DialogMatchVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelIv, @NonNull TextView cardTv,
      @NonNull RelativeLayout container, @NonNull TextView infoTv,
      @NonNull TextView nameTv, @NonNull TextView priceTv,
      @NonNull TextView realPortraitTv, @NonNull ImageView userCoverIv,
      @NonNull LinearLayout videoLayout, @NonNull LinearLayout videoPrivateLayout,
      @NonNull TextView videoPrivateTv, @NonNull TextView videoTv,
      @NonNull SimplePlayerView videoView) {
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

  /**
   * Returns the LinearLayout root stored at construction, the same view that inflate produced.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. A non-null parent with attachToParent
   * false still shapes the root's layout parameters without adding it.
   */
  @NonNull
  public static DialogMatchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_match_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchVideoBinding bind(@NonNull View rootView) {
    // Tracks the id being resolved so the error path can report it; after the labeled block it
    // holds the id of the failed lookup.
    int id;
    missingId: {
      id = R.id.cancelIv;
      ImageView cancelIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.cardTv;
      TextView cardTv = ViewBindings.findChildViewById(rootView, id);
      if (cardTv == null) {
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

      id = R.id.userCoverIv;
      ImageView userCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (userCoverIv == null) {
        break missingId;
      }

      id = R.id.videoLayout;
      LinearLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.videoPrivateLayout;
      LinearLayout videoPrivateLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoPrivateLayout == null) {
        break missingId;
      }

      id = R.id.videoPrivateTv;
      TextView videoPrivateTv = ViewBindings.findChildViewById(rootView, id);
      if (videoPrivateTv == null) {
        break missingId;
      }

      id = R.id.videoTv;
      TextView videoTv = ViewBindings.findChildViewById(rootView, id);
      if (videoTv == null) {
        break missingId;
      }

      // This is the last lookup; if only videoView is missing, twelve views have already been
      // found and are discarded when the exception is thrown.
      id = R.id.videoView;
      SimplePlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups returned non-null, which is what makes the @NonNull
      // fields hold.
      return new DialogMatchVideoBinding((LinearLayout) rootView, cancelIv, cardTv, container,
          infoTv, nameTv, priceTv, realPortraitTv, userCoverIv, videoLayout, videoPrivateLayout,
          videoPrivateTv, videoTv, videoView);
    }
    // The message uses the resource name rather than the raw integer; for example, it names cardTv
    // when that view is absent but cancelIv was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
