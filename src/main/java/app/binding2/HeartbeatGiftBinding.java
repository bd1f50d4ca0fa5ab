/*
 * Holds typed references to the views of the heartbeat-gift message layout: a left and a right
 * copy of the gift icon, name and price, plus their groups, containers and a barrier. Callers
 * either inflate the layout, which then defers to bind, or pass an already inflated root straight
 * to bind. bind looks up each child by resource ID in a fixed order and stops at the first one it
 * cannot find. The layout must therefore contain all eleven IDs, and its root must be a
 * ConstraintLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.melmeren.tk.im.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class HeartbeatGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Group groupLeft;

  @NonNull
  public final Group groupRight;

  @NonNull
  public final ImageView ivGiftIconLeft;

  @NonNull
  public final ImageView ivGiftIconRight;

  @NonNull
  public final ConstraintLayout layoutLeft;

  @NonNull
  public final ConstraintLayout layoutRight;

  /**
   * Refers to the same object as rootView, because bind fills both from the root itself rather
   * than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvGiftNameLeft;

  @NonNull
  public final TextView tvGiftNameRight;

  @NonNull
  public final TextView tvGiftPriceLeft;

  @NonNull
  public final TextView tvGiftPriceRight;

  /**
   * Stores the views as given, without checking them; only bind guarantees that each one was
   * actually found.
   */
  public HeartbeatGiftBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Group groupLeft, @NonNull Group groupRight, @NonNull ImageView ivGiftIconLeft,
      @NonNull ImageView ivGiftIconRight, @NonNull ConstraintLayout layoutLeft,
      @NonNull ConstraintLayout layoutRight, @NonNull ConstraintLayout container,
      @NonNull TextView tvGiftNameLeft, @NonNull TextView tvGiftNameRight,
      @NonNull TextView tvGiftPriceLeft, @NonNull TextView tvGiftPriceRight) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.groupLeft = groupLeft;
    this.groupRight = groupRight;
    this.ivGiftIconLeft = ivGiftIconLeft;
    this.ivGiftIconRight = ivGiftIconRight;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.container = container;
    this.tvGiftNameLeft = tvGiftNameLeft;
    this.tvGiftNameRight = tvGiftNameRight;
    this.tvGiftPriceLeft = tvGiftPriceLeft;
    this.tvGiftPriceRight = tvGiftPriceRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartbeatGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartbeatGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the root; the attach is done explicitly below. When attachToParent is true, parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_p2p_message_content_custom_heartbeat_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartbeatGiftBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // id is reassigned just before each lookup, so a break leaves id holding the ID that failed,
    // and the code after the block names that ID in the error. For example, if only
    // tv_gift_name_right is absent, the first eight lookups succeed and the ninth breaks with id
    // set to R.id.tv_gift_name_right.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.group_left;
      Group groupLeft = ViewBindings.findChildViewById(rootView, id);
      if (groupLeft == null) {
        break missingId;
      }

      id = R.id.group_right;
      Group groupRight = ViewBindings.findChildViewById(rootView, id);
      if (groupRight == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon_left;
      ImageView ivGiftIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIconLeft == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon_right;
      ImageView ivGiftIconRight = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIconRight == null) {
        break missingId;
      }

      id = R.id.layout_left;
      ConstraintLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_right;
      ConstraintLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      // This is an unchecked cast: a root that is not a ConstraintLayout throws ClassCastException
      // here, before the last four lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_gift_name_left;
      TextView tvGiftNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNameLeft == null) {
        break missingId;
      }

      id = R.id.tv_gift_name_right;
      TextView tvGiftNameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNameRight == null) {
        break missingId;
      }

      id = R.id.tv_gift_price_left;
      TextView tvGiftPriceLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPriceLeft == null) {
        break missingId;
      }

      id = R.id.tv_gift_price_right;
      TextView tvGiftPriceRight = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPriceRight == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new HeartbeatGiftBinding((ConstraintLayout) rootView, barrier, groupLeft, groupRight,
          ivGiftIconLeft, ivGiftIconRight, layoutLeft, layoutRight, container, tvGiftNameLeft,
          tvGiftNameRight, tvGiftPriceLeft, tvGiftPriceRight);
    }
    // getResourceName returns the full package:type/entry form, so the message names the exact
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
