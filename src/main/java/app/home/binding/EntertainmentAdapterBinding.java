/*
 * Binds the adapter_entertainment layout: background and call icons, name, status and video-guide
 * texts, an ExoPlayer StyledPlayerView and a cover view, all on a ConstraintLayout root. The
 * static inflate overloads create the tree and route it through bind, which checks seven child ids
 * in declaration order and stops at the first miss. The resulting holder exposes the views
 * directly, and getRoot returns the same ConstraintLayout stored in root.
 */
package app.home.binding;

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

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.melmeren.tk.home.R;

public final class EntertainmentAdapterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final ImageView callIconView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView videoGuideText;

  /**
   * Only the player view is referenced here; this class neither attaches a player nor releases
   * one.
   */
  @NonNull
  public final StyledPlayerView videoView;

  @NonNull
  public final View coverView;

  /**
   * Plain assignment with no lookup or validation; bind is the factory that guarantees all eight
   * references come from one inflated tree.
   */
  public EntertainmentAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundView, @NonNull ImageView callIconView,
      @NonNull TextView nameText, @NonNull TextView statusText,
      @NonNull TextView videoGuideText, @NonNull StyledPlayerView videoView,
      @NonNull View coverView) {
    this.root = rootView;
    this.backgroundView = backgroundView;
    this.callIconView = callIconView;
    this.nameText = nameText;
    this.statusText = statusText;
    this.videoGuideText = videoGuideText;
    this.videoView = videoView;
    this.coverView = coverView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EntertainmentAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntertainmentAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only contributes LayoutParams; attaching is
    // decided by the flag below.
    View root = inflater.inflate(R.layout.adapter_entertainment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntertainmentAdapterBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order iv_bg, iv_call, tv_name, tv_status, tv_vide_guide, video_view,
    // view_cover. If two views are missing, only the earlier one is reported, because id keeps the
    // value from the lookup that broke out.
    missingId: {
      id = R.id.iv_bg;
      ImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.iv_call;
      ImageView callIconView = ViewBindings.findChildViewById(rootView, id);
      if (callIconView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_vide_guide;
      TextView videoGuideText = ViewBindings.findChildViewById(rootView, id);
      if (videoGuideText == null) {
        break missingId;
      }

      id = R.id.video_view;
      StyledPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_cover;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      // The cast succeeds only if the root is a ConstraintLayout; any other root type raises
      // ClassCastException, and that happens only after all seven lookups have passed.
      return new EntertainmentAdapterBinding((ConstraintLayout) rootView, backgroundView,
          callIconView, nameText, statusText, videoGuideText, videoView, coverView);
    }
    // The resource name comes from the last id tried, which is always the missing one, since each
    // successful lookup is followed by a reassignment before the next test.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
