/*
 * Binds the views of the dialog_video_card layout under a ConstraintLayout root: three numbered
 * item containers, a close image, numbered title and content text views, one unnumbered status
 * text view and three numbered status text views. inflate builds the layout detached and attaches
 * it only on request, then calls bind. bind checks all fourteen children in a fixed order, grouped
 * by kind rather than by item number, and throws naming the first one that is absent.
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

public final class VideoCardDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Only the suffix links a numbered container to the numbered text views; the binding keeps no
   * array or index, so code that walks the three items must name each field.
   */
  @NonNull
  public final ConstraintLayout clItem1;

  @NonNull
  public final ConstraintLayout clItem2;

  @NonNull
  public final ConstraintLayout clItem3;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvItemContent1;

  @NonNull
  public final TextView tvItemContent2;

  @NonNull
  public final TextView tvItemContent3;

  @NonNull
  public final TextView tvItemTitle1;

  @NonNull
  public final TextView tvItemTitle2;

  @NonNull
  public final TextView tvItemTitle3;

  /**
   * tvStatus has no number and is a view separate from tvStatus1 to tvStatus3, with its own id.
   */
  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatus1;

  @NonNull
  public final TextView tvStatus2;

  @NonNull
  public final TextView tvStatus3;

  /**
   * Ten of the fifteen parameters are TextView, so passing two of them in the wrong order compiles
   * and silently binds the wrong views; keep the order that bind uses.
   */
  public VideoCardDialogBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clItem1, @NonNull ConstraintLayout clItem2,
      @NonNull ConstraintLayout clItem3, @NonNull ImageView ivClose,
      @NonNull TextView tvItemContent1, @NonNull TextView tvItemContent2,
      @NonNull TextView tvItemContent3, @NonNull TextView tvItemTitle1,
      @NonNull TextView tvItemTitle2, @NonNull TextView tvItemTitle3, @NonNull TextView tvStatus,
      @NonNull TextView tvStatus1, @NonNull TextView tvStatus2, @NonNull TextView tvStatus3) {
    this.root = root;
    this.clItem1 = clItem1;
    this.clItem2 = clItem2;
    this.clItem3 = clItem3;
    this.ivClose = ivClose;
    this.tvItemContent1 = tvItemContent1;
    this.tvItemContent2 = tvItemContent2;
    this.tvItemContent3 = tvItemContent3;
    this.tvItemTitle1 = tvItemTitle1;
    this.tvItemTitle2 = tvItemTitle2;
    this.tvItemTitle3 = tvItemTitle3;
    this.tvStatus = tvStatus;
    this.tvStatus1 = tvStatus1;
    this.tvStatus2 = tvStatus2;
    this.tvStatus3 = tvStatus3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides LayoutParams for the root; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_video_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCardDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Containers are checked first, then ivClose, then contents, titles and statuses, each set
      // from 1 to 3; when several views are missing, this order decides which id the error names.
      id = R.id.clItem1;
      ConstraintLayout clItem1 = ViewBindings.findChildViewById(rootView, id);
      if (clItem1 == null) {
        break missingId;
      }

      id = R.id.clItem2;
      ConstraintLayout clItem2 = ViewBindings.findChildViewById(rootView, id);
      if (clItem2 == null) {
        break missingId;
      }

      id = R.id.clItem3;
      ConstraintLayout clItem3 = ViewBindings.findChildViewById(rootView, id);
      if (clItem3 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvItemContent1;
      TextView tvItemContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent1 == null) {
        break missingId;
      }

      id = R.id.tvItemContent2;
      TextView tvItemContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent2 == null) {
        break missingId;
      }

      id = R.id.tvItemContent3;
      TextView tvItemContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemContent3 == null) {
        break missingId;
      }

      id = R.id.tvItemTitle1;
      TextView tvItemTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle1 == null) {
        break missingId;
      }

      id = R.id.tvItemTitle2;
      TextView tvItemTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle2 == null) {
        break missingId;
      }

      id = R.id.tvItemTitle3;
      TextView tvItemTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle3 == null) {
        break missingId;
      }

      // Checked before tvStatus1 to tvStatus3, so a layout lacking all four status views reports
      // tvStatus.
      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatus1;
      TextView tvStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus1 == null) {
        break missingId;
      }

      id = R.id.tvStatus2;
      TextView tvStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus2 == null) {
        break missingId;
      }

      id = R.id.tvStatus3;
      TextView tvStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus3 == null) {
        break missingId;
      }

      // Built only when all fourteen lookups succeed; the root cast happens last and throws
      // ClassCastException for a root that is not a ConstraintLayout.
      return new VideoCardDialogBinding((ConstraintLayout) rootView, clItem1, clItem2, clItem3,
          ivClose, tvItemContent1, tvItemContent2, tvItemContent3, tvItemTitle1, tvItemTitle2,
          tvItemTitle3, tvStatus, tvStatus1, tvStatus2, tvStatus3);
    }
    // Example: if clItem2 and tvItemTitle3 are both missing, the sequence stops at the second
    // check, so the message names clItem2 and tvItemTitle3 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
