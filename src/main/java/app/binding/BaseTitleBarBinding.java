/*
 * Gives typed access to the views of the base title bar layout: a back icon, a right-side more
 * icon, a message count text, a right text and a title text. inflate builds the layout and hands
 * the root to bind, which resolves all five children by id before constructing the binding. A
 * returned instance therefore never has a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melmeren.tk.common.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the layout layout_base_title_bar.xml.
 */
public final class BaseTitleBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackBar;

  @NonNull
  public final ImageView ivRightMore;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitleBar;

  public BaseTitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackBar,
      @NonNull ImageView ivRightMore, @NonNull TextView tvMsgCount,
      @NonNull TextView tvRight, @NonNull TextView tvTitleBar) {
    this.rootView = rootView;
    this.ivBackBar = ivBackBar;
    this.ivRightMore = ivRightMore;
    this.tvMsgCount = tvMsgCount;
    this.tvRight = tvRight;
    this.tvTitleBar = tvTitleBar;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's own layout attributes are not applied until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_base_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTitleBarBinding bind(@NonNull View rootView) {
    // Each lookup step writes its id here first; on the first null result the labeled block is
    // left, and the id still names the missing view.
    int id;
    missingId: {
      id = R.id.iv_back_bar;
      ImageView ivBackBar = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBar == null) {
        break missingId;
      }

      id = R.id.iv_right_more;
      ImageView ivRightMore = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMore == null) {
        break missingId;
      }

      id = R.id.tv_msg_count;
      TextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      TextView tvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type would fail here
      // with ClassCastException, after all five children were found.
      return new BaseTitleBarBinding((ConstraintLayout) rootView, ivBackBar, ivRightMore, tvMsgCount,
          tvRight, tvTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
