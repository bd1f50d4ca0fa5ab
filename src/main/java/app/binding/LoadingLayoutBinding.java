/*
 * Wraps the layout_loading layout: a root ConstraintLayout holding a message TextView and a
 * LottieAnimationView. inflate builds the tree and hands it to bind. bind resolves the two
 * children in order and throws, naming the first one missing.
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

import com.airbnb.lottie.LottieAnimationView;
import com.melmeren.tk.common.R;

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final LottieAnimationView viewTop;

  public LoadingLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView msgTv,
      @NonNull LottieAnimationView viewTop) {
    this.rootView = rootView;
    this.msgTv = msgTv;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The snake_case ids tv_msg and view_top map to the fields msgTv and viewTop.
      id = R.id.tv_msg;
      TextView msgTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.view_top;
      LottieAnimationView viewTop = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a ConstraintLayout.
      return new LoadingLayoutBinding((ConstraintLayout) rootView, msgTv, viewTop);
    }
    // The id still holds whichever lookup broke out, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
