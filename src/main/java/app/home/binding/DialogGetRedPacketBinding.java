/*
 * Binds a layout whose outermost view is a ConstraintLayout to twelve typed children. These are
 * two ConstraintLayout Groups, two ImageViews, a nested ConstraintLayout and seven TextViews.
 * inflate builds the view tree and hands it to bind. bind looks each child up by ID in a fixed
 * order and builds the binding only if all are found. Otherwise it throws a NullPointerException
 * naming the first missing ID. The two Group fields let callers show or hide sets of views
 * together, since a ConstraintLayout Group applies its visibility to every view it references.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.home.R;

public final class DialogGetRedPacketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A ConstraintLayout Group has no content of its own; setting its visibility changes the
   * visibility of the views it references, so groupClose and groupOpen each switch one set of
   * views at once.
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
   * A second ConstraintLayout found by ID under the root, distinct from the root field, so changes
   * to it affect only its own subtree.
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

  public DialogGetRedPacketBinding(@NonNull ConstraintLayout root, @NonNull Group groupClose,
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
  public static DialogGetRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a container, so it has no parent layout params until some caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params suited to it; attachment is left to
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_get_red_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetRedPacketBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id holding the absent view's ID. If
    // several views are absent, the one reported is the earliest in this sequence, starting with
    // group_close.
    missingId: {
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
      // Declared type is ConstraintLayout; if the view with this ID is another type, the
      // assignment fails with ClassCastException rather than returning null.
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

      // The cast fails with ClassCastException if the outermost view is not a ConstraintLayout.
      // The argument order mirrors the constructor and must be kept in step with it, since seven
      // arguments share the TextView type.
      return new DialogGetRedPacketBinding((ConstraintLayout) rootView, groupClose, groupOpen, ivBg,
          ivOpen, layoutContent, tvBottom, tvCloseTitle, tvIKnow, tvOpenMoney, tvOpenSubTitle,
          tvOpenTitle, tvYuan);
    }
    // Reached only through a break. id then holds the missing view's ID, which getResourceName
    // turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
