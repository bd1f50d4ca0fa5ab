/*
 * Binds layout_edit_title_bar, a ConstraintLayout title bar with a back image, a title text, a
 * message count text and a checkable right-side item. inflate hands the tree to bind, which finds
 * the four children in order and throws on the first absent one. The fields let a screen set the
 * title, update the count and toggle or listen to the right item.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class EditTitleBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackBar;

  @NonNull
  public final CheckedTextView titleRight;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final TextView tvTitleBar;

  /**
   * Arguments are kept as given; only bind checks that each view is present in the layout.
   */
  public EditTitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackBar,
      @NonNull CheckedTextView titleRight, @NonNull TextView tvMsgCount,
      @NonNull TextView tvTitleBar) {
    this.rootView = rootView;
    this.ivBackBar = ivBackBar;
    this.titleRight = titleRight;
    this.tvMsgCount = tvMsgCount;
    this.tvTitleBar = tvTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the ConstraintLayout itself.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_edit_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTitleBarBinding bind(@NonNull View rootView) {
    // The first missing required child view breaks out to the error below.
    int id;
    // Order: iv_back_bar, title_right, tv_msg_count, tv_title_bar. A later missing view is
    // reported only once all earlier ones are found.
    missingId: {
      id = R.id.iv_back_bar;
      ImageView ivBackBar = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBar == null) {
        break missingId;
      }

      // The right item is bound as a CheckedTextView, so it carries a checked state in addition to
      // text. A view of another class with this id fails with a ClassCastException.
      id = R.id.title_right;
      CheckedTextView titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      id = R.id.tv_msg_count;
      TextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      TextView tvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed.
      return new EditTitleBarBinding((ConstraintLayout) rootView, ivBackBar, titleRight, tvMsgCount,
          tvTitleBar);
    }
    // For example, a missing tv_msg_count leaves id at that value, and its resource name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
