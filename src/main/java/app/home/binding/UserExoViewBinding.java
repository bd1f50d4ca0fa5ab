/*
 * Gives typed access to the views of the user_exo_view layout: a StyledPlayerView from ExoPlayer
 * and an ImageView laid out with it in a ConstraintLayout root. The inflate methods create the
 * layout and pass its root to bind. bind finds the image first and then the player view, and
 * throws with the first missing id, so a complete binding always holds both.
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

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.melmeren.tk.home.R;

public final class UserExoViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by R.id.iv_video_first; this binding only holds the reference and never changes its
   * visibility or content.
   */
  @NonNull
  public final ImageView ivVideoFirst;

  @NonNull
  public final StyledPlayerView videoView;

  /**
   * Stores the three views without checking them; bind is the checked way to build one.
   */
  public UserExoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVideoFirst, @NonNull StyledPlayerView videoView) {
    this.rootView = rootView;
    this.ivVideoFirst = ivVideoFirst;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserExoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params come from whatever container the root is added
    // to later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserExoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.user_exo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserExoViewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failure can name the missing one.
    int id;
    // If iv_video_first is missing, the player view is never looked up, and the message names
    // iv_video_first.
    missingId: {
      id = R.id.iv_video_first;
      ImageView ivVideoFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFirst == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The found view must really be a StyledPlayerView, or the implicit cast throws
      // ClassCastException.
      StyledPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout.
      return new UserExoViewBinding((ConstraintLayout) rootView, ivVideoFirst, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
