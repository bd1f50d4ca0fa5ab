/*
 * Binds dialog_perfect_info_money, a ConstraintLayout dialog with close and content images plus
 * title, content, diamond and confirm text views. Both inflate overloads lead to bind, which finds
 * the six children in order and throws on the first one that is absent. The public final fields
 * then give callers direct access for setting text and images and wiring the close and confirm
 * actions.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class DialogPerfectInfoMoneyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvTitle;

  /**
   * All references are stored unchecked; bind is the path that verifies them against the layout.
   */
  public DialogPerfectInfoMoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivContent, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvDiamond, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvDiamond = tvDiamond;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPerfectInfoMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPerfectInfoMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created without attaching, so bind receives the ConstraintLayout root; the
    // manual addView below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_perfect_info_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPerfectInfoMoneyBinding bind(@NonNull View rootView) {
    // The first missing required child view breaks out to the error below.
    int id;
    // Order of checks: ivClose, ivContent, tvConfirm, tvContent, tvDiamond, tvTitle. Only the
    // first missing view is ever reported.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when both images and the two earlier text views were found.
      id = R.id.tvDiamond;
      TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a layout whose root is not a ConstraintLayout fails here
      // only after all six children exist.
      return new DialogPerfectInfoMoneyBinding((ConstraintLayout) rootView, ivClose, ivContent,
          tvConfirm, tvContent, tvDiamond, tvTitle);
    }
    // id holds whichever lookup failed. For example, a layout without tvDiamond gives a message
    // containing that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
