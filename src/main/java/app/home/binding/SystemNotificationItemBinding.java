/*
 * Exposes the views of the item_system_notification layout: a LinearLayout root with a detail
 * ConstraintLayout, an icon, a divider view and content, see-now, time and title texts. Both
 * inflate paths end in bind. bind finds the seven children by id and either builds the holder or
 * throws a NullPointerException naming the first id it failed to find. getRoot returns the
 * LinearLayout held in root.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.home.R;

public final class SystemNotificationItemBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so that is required of the layout's top element.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final ImageView iconView;

  /**
   * Resolved from R.id.line and typed as View, so no widget-specific calls are assumed.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView seeNowText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * All references are stored unchanged; only bind checks that each one came from the tree.
   */
  public SystemNotificationItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout detailLayout, @NonNull ImageView iconView,
      @NonNull View divider, @NonNull TextView contentText,
      @NonNull TextView seeNowText, @NonNull TextView timeText,
      @NonNull TextView titleText) {
    this.root = rootView;
    this.detailLayout = detailLayout;
    this.iconView = iconView;
    this.divider = divider;
    this.contentText = contentText;
    this.seeNowText = seeNowText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SystemNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only LayoutParams here; attachment is explicit below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.item_system_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemNotificationItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go cl_detail, iv_icon, line, tv_content, tv_see_now, tv_time, tv_title. For example,
    // if line is absent, id still equals R.id.line at the break, and the exception names it.
    missingId: {
      id = R.id.cl_detail;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_see_now;
      TextView seeNowText = ViewBindings.findChildViewById(rootView, id);
      if (seeNowText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast raises ClassCastException if
      // the root is not a LinearLayout.
      return new SystemNotificationItemBinding((LinearLayout) rootView, detailLayout, iconView,
          divider, contentText, seeNowText, timeText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
