/*
 * Binds the layout_feed_video block: a ConstraintLayout root holding two ImageViews, a TextView
 * and an ExoPlayer StyledPlayerView. It can inflate the block itself, but
 * AdapterLifeDetailTopBinding and AdapterMyLifeBinding also call its bind on their layout_video
 * child. In that case a failure here surfaces through their bind with this class's error, naming
 * the missing video child.
 */
package feed.binding;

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
import com.melmeren.tk.feed.R;

public final class LayoutFeedVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVideoFirst;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final TextView tvVideoTime;

  /**
   * The ExoPlayer view inside the block. The binding only holds the reference; attaching a player
   * is left to callers.
   */
  @NonNull
  public final StyledPlayerView videoView;

  public LayoutFeedVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVideoFirst, @NonNull ImageView ivVideoPlay,
      @NonNull TextView tvVideoTime, @NonNull StyledPlayerView videoView) {
    this.rootView = rootView;
    this.ivVideoFirst = ivVideoFirst;
    this.ivVideoPlay = ivVideoPlay;
    this.tvVideoTime = tvVideoTime;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the block's own root, because attachToRoot is false. The parent is used only for its
    // layout params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.layout_feed_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedVideoBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out and reports that child's id.
    int id;
    // Checks the four children in field order. For example, when iv_video_play is absent, the
    // break leaves id as R.id.iv_video_play, and tv_video_time and video_view are never searched.
    missingId: {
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

      id = R.id.tv_video_time;
      TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.video_view;
      StyledPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast is why the enclosing layouts' layout_video root must be a ConstraintLayout.
      // Otherwise their nested bind call throws ClassCastException.
      return new LayoutFeedVideoBinding((ConstraintLayout) rootView, ivVideoFirst, ivVideoPlay,
          tvVideoTime, videoView);
    }
    // Resolves the failed id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
