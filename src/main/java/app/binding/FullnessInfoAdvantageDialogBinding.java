/*
 * Binds the views of the dialog_fullness_info_advantage layout, whose root must be a
 * ConstraintLayout holding two image views and two text views. Both inflate forms create the
 * layout detached, add it to the parent only when asked, and then hand the new root to bind. bind
 * resolves the children in a fixed order, casts the root only after all of them are found, and
 * throws naming the first missing id.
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

public final class FullnessInfoAdvantageDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  public FullnessInfoAdvantageDialogBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivClose, @NonNull ImageView ivContent, @NonNull TextView tvConfirm,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FullnessInfoAdvantageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no parent to turn them into
    // LayoutParams, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullnessInfoAdvantageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false still lets a non-null parent supply LayoutParams, and leaves
    // attaching to the addView call below; attachToParent true with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fullness_info_advantage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullnessInfoAdvantageDialogBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed, so a root of another type passes the id
      // checks and then throws ClassCastException here.
      return new FullnessInfoAdvantageDialogBinding((ConstraintLayout) rootView, ivClose, ivContent,
          tvConfirm, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
