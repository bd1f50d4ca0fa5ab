/*
 * Binds the floating video window layout to its four child views and ConstraintLayout root.
 * inflate creates the tree and calls bind, which looks up iv_answer, iv_avatar, tv_content and
 * tv_player by id and casts each. bind constructs the binding only when all four are present;
 * otherwise it throws naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.im.R;

public final class ViewFloatingVideoWindowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnswer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvContent;

  /**
   * Despite the tv prefix this is a TextureView, not a TextView; the layout must declare a
   * TextureView or subclass under tv_player.
   */
  @NonNull
  public final TextureView tvPlayer;

  public ViewFloatingVideoWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnswer, @NonNull ImageView ivAvatar, @NonNull TextView tvContent,
      @NonNull TextureView tvPlayer) {
    this.rootView = rootView;
    this.ivAnswer = ivAnswer;
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
    this.tvPlayer = tvPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatingVideoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatingVideoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; attaching
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_floating_video_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatingVideoWindowBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order and id is updated before each, so with both iv_answer and
      // tv_player missing the message names iv_answer.
      id = R.id.iv_answer;
      ImageView ivAnswer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_player;
      // The cast fails with ClassCastException, not the missing-view exception, if something other
      // than a TextureView has this id.
      TextureView tvPlayer = (TextureView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer == null) {
        break missingId;
      }

      // The root cast also throws ClassCastException when bind is given a view that is not a
      // ConstraintLayout.
      return new ViewFloatingVideoWindowBinding((ConstraintLayout) rootView, ivAnswer, ivAvatar,
          tvContent, tvPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
