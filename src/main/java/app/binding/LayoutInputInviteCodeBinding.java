/*
 * Binds the layout_input_invite_code layout to typed fields: cancel and confirm labels, an input
 * field, a clear icon, an error tip and a title, under a FrameLayout root. inflate creates the
 * tree and can add it to a parent before passing it to bind. bind locates the six children in
 * order, constructs the binding when all exist, and throws with the first absent id otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class LayoutInputInviteCodeBinding implements ViewBinding {
  /**
   * The FrameLayout at the root of the layout, handed out by getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the six child views and the root as given, without checks.
   */
  public LayoutInputInviteCodeBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView confirmTv, @NonNull EditText etInput, @NonNull ImageView ivClear,
      @NonNull TextView tvErrorTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.tvErrorTip = tvErrorTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root rather than parent,
    // while parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.layout_input_invite_code, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputInviteCodeBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // Each break exits with id still holding the failing id. For example, if iv_clear is absent,
    // the three earlier lookups have succeeded and the message names iv_clear.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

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

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The view given to bind must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutInputInviteCodeBinding((FrameLayout) rootView, cancelTv, confirmTv, etInput,
          ivClear, tvErrorTip, tvTitle);
    }
    // getResourceName gives the readable resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
