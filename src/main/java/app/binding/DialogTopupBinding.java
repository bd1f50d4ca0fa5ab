/*
 * Binds the dialog_topup layout, a LinearLayout root with two image views and four text views,
 * each held in a final field. The inflate methods build the tree and pass it to bind, which checks
 * each child id in turn and throws, naming the first missing one. The root is stored twice, as
 * rootView and as root, so both fields point at the same LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class DialogTopupBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final ImageView cancelIv;

  @NonNull public final TextView confirmTv;

  @NonNull public final TextView contentTv;

  @NonNull public final ImageView firstTopupIv;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments.
   */
  @NonNull public final LinearLayout root;

  @NonNull public final TextView taskTv;

  @NonNull public final TextView titleTv;

  public DialogTopupBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelIv,
      @NonNull TextView confirmTv, @NonNull TextView contentTv, @NonNull ImageView firstTopupIv,
      @NonNull LinearLayout root, @NonNull TextView taskTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelIv = cancelIv;
    this.confirmTv = confirmTv;
    this.contentTv = contentTv;
    this.firstTopupIv = firstTopupIv;
    this.root = root;
    this.taskTv = taskTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the LinearLayout root itself. addView
    // then attaches it when asked.
    View root = inflater.inflate(R.layout.dialog_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopupBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.cancelIv;
      ImageView cancelIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.contentTv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.firstTopupIv;
      ImageView firstTopupIv = ViewBindings.findChildViewById(rootView, id);
      if (firstTopupIv == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a LinearLayout throws ClassCastException
      // only after the first four children are found, and before taskTv and titleTv are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.taskTv;
      TextView taskTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The first and sixth arguments are the same root reference, matching the two root fields.
      return new DialogTopupBinding(root, cancelIv, confirmTv, contentTv, firstTopupIv, root,
          taskTv, titleTv);
    }
    // Reports the id of whichever lookup broke out of the block, as a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
