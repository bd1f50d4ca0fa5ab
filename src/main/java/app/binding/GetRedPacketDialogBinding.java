/*
 * Binds the views of the dialog_get_red_packet layout: two constraint-layout Groups, two image
 * views, a nested ConstraintLayout and seven text views under a ConstraintLayout root. inflate
 * builds the layout detached, optionally adds it to the parent, and passes the new root to bind.
 * bind resolves all twelve children in field order before building the binding. A missing id stops
 * the sequence at once and throws with that id's resource name, so callers get either every
 * reference or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class GetRedPacketDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A constraint-layout Group has no content of its own; visibility set on it is applied to the
   * views it references in the layout.
   */
  @NonNull
  public final Group groupClose;

  @NonNull
  public final Group groupOpen;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivOpen;

  /**
   * Found by id below rootView, so it is a nested container and a different object from root.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvCloseTitle;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvOpenMoney;

  @NonNull
  public final TextView tvOpenSubTitle;

  @NonNull
  public final TextView tvOpenTitle;

  @NonNull
  public final TextView tvYuan;

  public GetRedPacketDialogBinding(@NonNull ConstraintLayout root, @NonNull Group groupClose,
      @NonNull Group groupOpen, @NonNull ImageView ivBg, @NonNull ImageView ivOpen,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView tvBottom,
      @NonNull TextView tvCloseTitle, @NonNull TextView tvIKnow, @NonNull TextView tvOpenMoney,
      @NonNull TextView tvOpenSubTitle, @NonNull TextView tvOpenTitle, @NonNull TextView tvYuan) {
    this.root = root;
    this.groupClose = groupClose;
    this.groupOpen = groupOpen;
    this.ivBg = ivBg;
    this.ivOpen = ivOpen;
    this.layoutContent = layoutContent;
    this.tvBottom = tvBottom;
    this.tvCloseTitle = tvCloseTitle;
    this.tvIKnow = tvIKnow;
    this.tvOpenMoney = tvOpenMoney;
    this.tvOpenSubTitle = tvOpenSubTitle;
    this.tvOpenTitle = tvOpenTitle;
    this.tvYuan = tvYuan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GetRedPacketDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetRedPacketDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies the root's LayoutParams, while attaching is left to
    // addView so the same path serves both attach modes.
    View root = inflater.inflate(R.layout.dialog_get_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetRedPacketDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the field order, and id is reassigned before each one so that the failure
      // path below knows which view was missing.
      id = R.id.group_close;
      Group groupClose = ViewBindings.findChildViewById(rootView, id);
      if (groupClose == null) {
        break missingId;
      }

      id = R.id.group_open;
      Group groupOpen = ViewBindings.findChildViewById(rootView, id);
      if (groupOpen == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_open;
      ImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
      if (ivOpen == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_close_title;
      TextView tvCloseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTitle == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      id = R.id.tv_open_money;
      TextView tvOpenMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenMoney == null) {
        break missingId;
      }

      id = R.id.tv_open_sub_title;
      TextView tvOpenSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_open_title;
      TextView tvOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTitle == null) {
        break missingId;
      }

      id = R.id.tv_yuan;
      TextView tvYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvYuan == null) {
        break missingId;
      }

      // The root cast comes last, after all twelve children are found; a rootView that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view error.
      return new GetRedPacketDialogBinding((ConstraintLayout) rootView, groupClose, groupOpen, ivBg,
          ivOpen, layoutContent, tvBottom, tvCloseTitle, tvIKnow, tvOpenMoney, tvOpenSubTitle,
          tvOpenTitle, tvYuan);
    }
    // Example: if group_close and group_open are found but iv_bg is not, id still equals
    // R.id.iv_bg and the message ends with its resource name, such as package:id/iv_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
