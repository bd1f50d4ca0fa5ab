/*
 * Binds the dialog_register_reward layout, a ConstraintLayout holding two images and four text
 * views, to typed fields. inflate builds the tree and optionally adds it to a parent, then defers
 * to bind. bind checks the six ids in order and constructs the binding once all are found;
 * otherwise it throws with the name of the first absent id.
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

public final class DialogRegisterRewardBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the layout, returned from getRoot.
   */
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
   * Plain field assignment; no view is checked or looked up here.
   */
  public DialogRegisterRewardBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogRegisterRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRegisterRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's own root, so bind
    // searches the right subtree even when a parent is given.
    View root = inflater.inflate(R.layout.dialog_register_reward, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRegisterRewardBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // On a failed check, the break jumps to the lines after this block while id still holds the
    // failing id. For example, a missing tvDiamond leaves id equal to R.id.tvDiamond.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // children were found.
      return new DialogRegisterRewardBinding((ConstraintLayout) rootView, ivClose, ivContent,
          tvConfirm, tvContent, tvDiamond, tvTitle);
    }
    // Converts the failing numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
