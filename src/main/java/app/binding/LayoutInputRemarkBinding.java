/*
 * Binds the layout_input_remark layout, a ConstraintLayout with a confirm label and a text input,
 * to two typed fields. The inflate overloads create the view tree and pass it to bind. bind checks
 * both ids, confirmTv first, and constructs the binding only when both are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class LayoutInputRemarkBinding implements ViewBinding {
  /**
   * ConstraintLayout root, returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final EditText etInput;

  /**
   * Assigns the root and the two children without any checks.
   */
  public LayoutInputRemarkBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirmTv,
      @NonNull EditText etInput) {
    this.rootView = rootView;
    this.confirmTv = confirmTv;
    this.etInput = etInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_input_remark, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputRemarkBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // On failure the break leaves id at the absent child's id. For example, a missing et_input
    // fails after confirmTv has already been found.
    missingId: {
      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws.
      return new LayoutInputRemarkBinding((ConstraintLayout) rootView, confirmTv, etInput);
    }
    // Converts the failing id to its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
