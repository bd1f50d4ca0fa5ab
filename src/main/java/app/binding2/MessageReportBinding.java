/*
 * Holds the required child views of the activity_message_report layout, each typed as the layout
 * declares it. The inflate overloads create the view tree and hand it to bind, which looks up six
 * children by id in turn and builds the binding only if all are present; otherwise it throws
 * naming the first missing id. The root is cast to ConstraintLayout, so the layout's top element
 * must be one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.im.R;

public final class MessageReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBg;

  /**
   * Typed ConstraintLayout, so the titleBar element in this layout must be one; any other class
   * there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  public MessageReportBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivBg, @NonNull ConstraintLayout titleBar, @NonNull TextView tvCancel,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivBg = ivBg;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; adding to it happens by hand when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_message_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageReportBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // The layout id is iv_bg while the field is ivBg, so renaming one does not rename the other.
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MessageReportBinding((ConstraintLayout) rootView, flContainer, ivBg, titleBar,
          tvCancel, tvRight, tvTitle);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
