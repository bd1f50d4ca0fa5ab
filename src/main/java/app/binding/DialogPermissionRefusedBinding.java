/*
 * Binds dialog_permission_refused, a ConstraintLayout dialog with a permission image, a permission
 * message and cancel and setting text views. inflate produces the view tree and bind resolves the
 * four children in order, throwing on the first that is missing. Callers then use the fields to
 * set the message and handle the cancel and setting taps.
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

public final class DialogPermissionRefusedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPermission;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPermission;

  @NonNull
  public final TextView tvSetting;

  /**
   * The constructor performs no validation; go through bind or inflate for references that are
   * known to exist.
   */
  public DialogPermissionRefusedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPermission, @NonNull TextView tvCancel, @NonNull TextView tvPermission,
      @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.ivPermission = ivPermission;
    this.tvCancel = tvCancel;
    this.tvPermission = tvPermission;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionRefusedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionRefusedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so bind always gets the layout root. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_permission_refused, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionRefusedBinding bind(@NonNull View rootView) {
    // The first missing required child view breaks out to the error below.
    int id;
    // Checks run iv_permission, tv_cancel, tv_permission, tv_setting. With two views missing, the
    // earlier one in this order appears in the error.
    missingId: {
      id = R.id.iv_permission;
      ImageView ivPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivPermission == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvPermission == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children have been found.
      return new DialogPermissionRefusedBinding((ConstraintLayout) rootView, ivPermission, tvCancel,
          tvPermission, tvSetting);
    }
    // For example, if only tv_setting is absent, id equals R.id.tv_setting and the message shows
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
