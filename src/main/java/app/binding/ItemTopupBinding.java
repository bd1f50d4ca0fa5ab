/*
 * Binds the item_topup layout: a ConstraintLayout root holding a nested ConstraintLayout, two
 * ImageViews and seven TextViews. inflate creates the layout and hands the root to bind. bind
 * looks up each child by id in a fixed order and builds the binding only when every lookup has
 * succeeded. The root appears in two fields: rootView and contentLayout are the same
 * ConstraintLayout.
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

public final class ItemTopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSend;

  /**
   * Holds the root itself, not a child. bind passes the cast root for this field.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final TextView tvAddSend;

  @NonNull
  public final TextView tvDiamond;

  @NonNull
  public final TextView tvDiamondNum;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSendDiamond;

  @NonNull
  public final TextView tvSendNum;

  /**
   * Typed as ImageView and found by the id tvTag.
   */
  @NonNull
  public final ImageView tvTag;

  public ItemTopupBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSend,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivDiamond,
      @NonNull TextView tvAddSend, @NonNull TextView tvDiamond, @NonNull TextView tvDiamondNum,
      @NonNull TextView tvMoney, @NonNull TextView tvSendDiamond, @NonNull TextView tvSendNum,
      @NonNull ImageView tvTag) {
    this.rootView = rootView;
    this.clSend = clSend;
    this.contentLayout = contentLayout;
    this.ivDiamond = ivDiamond;
    this.tvAddSend = tvAddSend;
    this.tvDiamond = tvDiamond;
    this.tvDiamondNum = tvDiamondNum;
    this.tvMoney = tvMoney;
    this.tvSendDiamond = tvSendDiamond;
    this.tvSendNum = tvSendNum;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the item's root rather than parent.
    // addView attaches it afterwards on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // id is set before each search, so a break reports the exact view that is missing. For
      // example, with clSend present but ivDiamond absent, the message names ivDiamond.
      id = R.id.clSend;
      ConstraintLayout clSend = ViewBindings.findChildViewById(rootView, id);
      if (clSend == null) {
        break missingId;
      }

      // This cast for contentLayout happens after clSend is found. A missing clSend is therefore
      // reported before a root of the wrong type throws ClassCastException. Later lookups still
      // search from rootView.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.ivDiamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.tvAddSend;
      TextView tvAddSend = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSend == null) {
        break missingId;
      }

      id = R.id.tvDiamond;
      TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tvDiamondNum;
      TextView tvDiamondNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondNum == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvSendDiamond;
      TextView tvSendDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvSendDiamond == null) {
        break missingId;
      }

      id = R.id.tvSendNum;
      TextView tvSendNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSendNum == null) {
        break missingId;
      }

      id = R.id.tvTag;
      ImageView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root is passed twice, once cast as rootView and once as rootView2, the value used for
      // contentLayout.
      return new ItemTopupBinding((ConstraintLayout) rootView, clSend, rootView2, ivDiamond,
          tvAddSend, tvDiamond, tvDiamondNum, tvMoney, tvSendDiamond, tvSendNum, tvTag);
    }
    // getResourceName converts the remembered id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
