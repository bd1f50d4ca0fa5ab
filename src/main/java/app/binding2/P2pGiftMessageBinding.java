/*
 * Holds typed references to the views of the item_p2p_message_content_custom_gift layout: two
 * barriers, two groups, and matching left and right sets of container layout, icon, number view
 * and name, colour-name, number and price texts. Both inflate overloads build the tree from that
 * layout and hand it to bind. bind looks up eighteen child ids in a fixed order and either returns
 * a fully populated binding or throws, naming the first id it could not find. Every field is final
 * and is set once in the constructor, so a binding stays tied to the tree it was bound to.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.view.CuteNumberView;
import com.melmeren.tk.im.R;

public final class P2pGiftMessageBinding implements ViewBinding {
  /**
   * This is the view returned by getRoot. When the binding is built through bind, it is the same
   * object that is stored in rootLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final CuteNumberView cuteNumberLeft;

  @NonNull
  public final CuteNumberView cuteNumberRight;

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
   * rootLayout is not looked up by id. bind fills it with the root view itself, so rootLayout and
   * rootView point to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvColorNameLeft;

  @NonNull
  public final TextView tvColorNameRight;

  @NonNull
  public final TextView tvGiftNameLeft;

  @NonNull
  public final TextView tvGiftNameRight;

  @NonNull
  public final TextView tvGiftNumberLeft;

  @NonNull
  public final TextView tvGiftNumberRight;

  @NonNull
  public final TextView tvGiftPriceLeft;

  @NonNull
  public final TextView tvGiftPriceRight;

  /**
   * The constructor only stores its arguments and performs no lookups. Callers other than bind
   * must pass views that really belong together. The argument rootView2 ends up in rootLayout.
   */
  public P2pGiftMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Barrier barrierRight, @NonNull CuteNumberView cuteNumberLeft,
      @NonNull CuteNumberView cuteNumberRight, @NonNull Group groupLeft, @NonNull Group groupRight,
      @NonNull ImageView ivGiftIconLeft, @NonNull ImageView ivGiftIconRight,
      @NonNull ConstraintLayout layoutLeft, @NonNull ConstraintLayout layoutRight,
      @NonNull ConstraintLayout rootView2, @NonNull TextView tvColorNameLeft,
      @NonNull TextView tvColorNameRight, @NonNull TextView tvGiftNameLeft,
      @NonNull TextView tvGiftNameRight, @NonNull TextView tvGiftNumberLeft,
      @NonNull TextView tvGiftNumberRight, @NonNull TextView tvGiftPriceLeft,
      @NonNull TextView tvGiftPriceRight) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrierRight = barrierRight;
    this.cuteNumberLeft = cuteNumberLeft;
    this.cuteNumberRight = cuteNumberRight;
    this.groupLeft = groupLeft;
    this.groupRight = groupRight;
    this.ivGiftIconLeft = ivGiftIconLeft;
    this.ivGiftIconRight = ivGiftIconRight;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.rootLayout = rootView2;
    this.tvColorNameLeft = tvColorNameLeft;
    this.tvColorNameRight = tvColorNameRight;
    this.tvGiftNameLeft = tvGiftNameLeft;
    this.tvGiftNameRight = tvGiftNameRight;
    this.tvGiftNumberLeft = tvGiftNumberLeft;
    this.tvGiftNumberRight = tvGiftNumberRight;
    this.tvGiftPriceLeft = tvGiftPriceLeft;
    this.tvGiftPriceRight = tvGiftPriceRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2pGiftMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2pGiftMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the tree is inflated unattached and then added by hand. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_p2p_message_content_custom_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2pGiftMessageBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it still holds the id that failed.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and reaching the
    // return means all eighteen views were found. The order decides which id is reported. For
    // example, if both barriers exist but cute_number_left and tv_gift_price_right are absent, the
    // message names cute_number_left.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrier_right;
      Barrier barrierRight = ViewBindings.findChildViewById(rootView, id);
      if (barrierRight == null) {
        break missingId;
      }

      id = R.id.cute_number_left;
      CuteNumberView cuteNumberLeft = ViewBindings.findChildViewById(rootView, id);
      if (cuteNumberLeft == null) {
        break missingId;
      }

      id = R.id.cute_number_right;
      CuteNumberView cuteNumberRight = ViewBindings.findChildViewById(rootView, id);
      if (cuteNumberRight == null) {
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

      // The cast sits between lookups. A root that is not a ConstraintLayout passes the first ten
      // checks and then fails here with ClassCastException, not with the missing-view exception.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tv_color_name_left;
      TextView tvColorNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvColorNameLeft == null) {
        break missingId;
      }

      id = R.id.tv_color_name_right;
      TextView tvColorNameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvColorNameRight == null) {
        break missingId;
      }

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

      id = R.id.tv_gift_number_left;
      TextView tvGiftNumberLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNumberLeft == null) {
        break missingId;
      }

      id = R.id.tv_gift_number_right;
      TextView tvGiftNumberRight = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNumberRight == null) {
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

      // This casts the same root again, so the rootView and rootLayout arguments are identical.
      return new P2pGiftMessageBinding((ConstraintLayout) rootView, barrier, barrierRight,
          cuteNumberLeft, cuteNumberRight, groupLeft, groupRight, ivGiftIconLeft, ivGiftIconRight,
          layoutLeft, layoutRight, rootView2, tvColorNameLeft, tvColorNameRight, tvGiftNameLeft,
          tvGiftNameRight, tvGiftNumberLeft, tvGiftNumberRight, tvGiftPriceLeft, tvGiftPriceRight);
    }
    // The message uses the full resource name of the failing id, in the package:type/entry form
    // that Resources returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
