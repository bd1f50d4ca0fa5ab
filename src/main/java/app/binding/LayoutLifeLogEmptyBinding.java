/*
 * Binds the layout_life_log_empty layout's two TextViews, btn_post and tv_top, under a
 * ConstraintLayout root. inflate inflates the layout and passes its root to bind. bind requires
 * both ids and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class LayoutLifeLogEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPost;

  @NonNull
  public final TextView tvTop;

  public LayoutLifeLogEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPost,
      @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.btnPost = btnPost;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLifeLogEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLifeLogEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. The optional attach happens below and
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_life_log_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLifeLogEmptyBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // btn_post is checked before tv_top, so a layout lacking both reports btn_post. Control
    // reaches the return only when both views are found.
    missingId: {
      id = R.id.btn_post;
      TextView btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout throws ClassCastException at this cast.
      return new LayoutLifeLogEmptyBinding((ConstraintLayout) rootView, btnPost, tvTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
