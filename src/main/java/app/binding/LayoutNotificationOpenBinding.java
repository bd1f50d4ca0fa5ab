/*
 * Binds layout_notification_open, a ConstraintLayout root with a close icon and two text views.
 * bind first casts the root to build container, then resolves the three children in order and
 * throws, naming the first one missing. rootView and container end up as the same
 * ConstraintLayout. The inflate overloads build the tree and delegate to bind.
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

public final class LayoutNotificationOpenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView. bind derives it from the root cast, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivCloseNotification;

  @NonNull
  public final TextView tvOpenNotification;

  @NonNull
  public final TextView tvOpenNotificationContent;

  public LayoutNotificationOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivCloseNotification,
      @NonNull TextView tvOpenNotification, @NonNull TextView tvOpenNotificationContent) {
    this.rootView = rootView;
    this.container = container;
    this.ivCloseNotification = ivCloseNotification;
    this.tvOpenNotification = tvOpenNotification;
    this.tvOpenNotificationContent = tvOpenNotificationContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so bind receives the ConstraintLayout root. addView attaches it when asked.
    View root = inflater.inflate(R.layout.layout_notification_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationOpenBinding bind(@NonNull View rootView) {
    // Done before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException at once, whether or not the children exist.
    ConstraintLayout container = (ConstraintLayout) rootView;
    // Leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.ivCloseNotification;
      ImageView ivCloseNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseNotification == null) {
        break missingId;
      }

      id = R.id.tvOpenNotification;
      TextView tvOpenNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNotification == null) {
        break missingId;
      }

      id = R.id.tvOpenNotificationContent;
      TextView tvOpenNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenNotificationContent == null) {
        break missingId;
      }

      // Passes the root twice, cast again for rootView and as the earlier container reference.
      return new LayoutNotificationOpenBinding((ConstraintLayout) rootView, container, ivCloseNotification, tvOpenNotification, tvOpenNotificationContent);
    }
    // Names the resource of the first of the three lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
