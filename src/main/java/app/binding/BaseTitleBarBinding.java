package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melmeren.tk.common.R;

/**
 * A view binding for the layout layout_base_title_bar.xml.
 */
public final class BaseTitleBarBinding implements h4.c_2 {
  /**
   * All five child views are required. A layout missing any of them makes bind() throw instead of
   * producing a binding with null fields.
   */
  @k0.o0_2
  public final ConstraintLayout rootView;

  @k0.o0_2
  public final ImageView ivBackBar;

  @k0.o0_2
  public final ImageView ivRightMore;

  @k0.o0_2
  public final TextView tvMsgCount;

  @k0.o0_2
  public final TextView tvRight;

  @k0.o0_2
  public final TextView tvTitleBar;

  public BaseTitleBarBinding(@k0.o0_2 ConstraintLayout rootView, @k0.o0_2 ImageView ivBackBar,
      @k0.o0_2 ImageView ivRightMore, @k0.o0_2 TextView tvMsgCount,
      @k0.o0_2 TextView tvRight, @k0.o0_2 TextView tvTitleBar) {
    this.rootView = rootView;
    this.ivBackBar = ivBackBar;
    this.ivRightMore = ivRightMore;
    this.tvMsgCount = tvMsgCount;
    this.tvRight = tvRight;
    this.tvTitleBar = tvTitleBar;
  }

  @k0.o0_2
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @k0.o0_2
  public static BaseTitleBarBinding inflate(@k0.o0_2 LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @k0.o0_2
  public static BaseTitleBarBinding inflate(@k0.o0_2 LayoutInflater inflater,
      @k0.q0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. attachToParent is honoured by the addView below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.layout_base_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @k0.o0_2
  public static BaseTitleBarBinding bind(@k0.o0_2 View rootView) {
    int id;
    // The first null lookup breaks out with id still holding that view's ID. With several views
    // missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.iv_back_bar;
      ImageView ivBackBar = h4.d_2.a(rootView, id);
      if (ivBackBar == null) {
        break missingId;
      }

      id = R.id.iv_right_more;
      ImageView ivRightMore = h4.d_2.a(rootView, id);
      if (ivRightMore == null) {
        break missingId;
      }

      id = R.id.tv_msg_count;
      TextView tvMsgCount = h4.d_2.a(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = h4.d_2.a(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      TextView tvTitleBar = h4.d_2.a(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeded.
      return new BaseTitleBarBinding((ConstraintLayout) rootView, ivBackBar, ivRightMore, tvMsgCount,
          tvRight, tvTitleBar);
    }
    // Gives a message such as "Missing required view with ID: package:id/tv_msg_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
