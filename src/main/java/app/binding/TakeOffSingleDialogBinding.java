/*
 * Wraps the dialog_take_off_single layout: a root ConstraintLayout with two ImageViews (close and
 * content) and four TextViews (confirm, content, diamond, title). inflate builds the tree and
 * passes it to bind. bind resolves the six children by id in order and creates the holder only if
 * all exist; otherwise it throws, naming the first missing id.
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

public final class TakeOffSingleDialogBinding implements ViewBinding {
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
   * The six children follow the root in the same order bind uses. The two ImageViews and four
   * TextViews must not be swapped, since the compiler cannot catch it.
   */
  public TakeOffSingleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivContent,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvDiamond, @NonNull TextView tvTitle) {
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
  public static TakeOffSingleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakeOffSingleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only takes effect through the addView below, so parent must be non-null when
    // it is true.
    View root = inflater.inflate(R.layout.dialog_take_off_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakeOffSingleDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path. id is assigned before
    // each search so that path knows which view was absent; for example, a missing tvDiamond is
    // reported even when ivClose through tvContent were all found.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDiamond;
      TextView tvDiamond = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed; the root itself must be a ConstraintLayout.
      return new TakeOffSingleDialogBinding((ConstraintLayout) rootView, ivClose, ivContent,
          tvConfirm, tvContent, tvDiamond, tvTitle);
    }
    // Builds the message from the resource name of the id that failed and throws
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
