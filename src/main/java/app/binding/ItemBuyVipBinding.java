/*
 * Exposes the views of the item_buy_vip layout: title, day, price and discount texts grouped under
 * three LinearLayouts. The root is a ConstraintLayout and is stored a second time as
 * rootContainer, so both fields point to one object. bind resolves eleven child ids in a fixed
 * order and builds the binding only when all of them are found. inflate just creates the tree and
 * calls bind, and instances never change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melmeren.tk.common.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBuyVipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Same object as root; it is taken from the root view itself rather than found by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final LinearLayout llDay;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llPriceDay;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDiscountHint;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceDay;

  @NonNull
  public final TextView tvPriceDayCurrency;

  @NonNull
  public final TextView tvPriceDayUnit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the thirteen references as given; bind is the path that makes sure each one was found.
   */
  public ItemBuyVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull LinearLayout llDay,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llPriceDay, @NonNull TextView tvDay,
      @NonNull TextView tvDiscountHint, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceDay,
      @NonNull TextView tvPriceDayCurrency, @NonNull TextView tvPriceDayUnit,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.rootContainer = rootContainer;
    this.llDay = llDay;
    this.llPrice = llPrice;
    this.llPriceDay = llPriceDay;
    this.tvDay = tvDay;
    this.tvDiscountHint = tvDiscountHint;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvPrice = tvPrice;
    this.tvPriceDay = tvPriceDay;
    this.tvPriceDayCurrency = tvPriceDayCurrency;
    this.tvPriceDayUnit = tvPriceDayUnit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBuyVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false applies the parent's layout params to the
    // root. With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException ahead of any missing-id report. Because this is the view passed in, it
      // needs no null check.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // Ids are checked in this order down to tvTitle; the first null ends the block with id still
      // holding that id.
      id = R.id.llDay;
      LinearLayout llDay = ViewBindings.findChildViewById(rootView, id);
      if (llDay == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.llPriceDay;
      LinearLayout llPriceDay = ViewBindings.findChildViewById(rootView, id);
      if (llPriceDay == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvDiscountHint;
      TextView tvDiscountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountHint == null) {
        break missingId;
      }

      id = R.id.tvDiscountPrice;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceDay;
      TextView tvPriceDay = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDay == null) {
        break missingId;
      }

      id = R.id.tvPriceDayCurrency;
      TextView tvPriceDayCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDayCurrency == null) {
        break missingId;
      }

      id = R.id.tvPriceDayUnit;
      TextView tvPriceDayUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDayUnit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast repeats the one made for rootContainer, so it cannot fail once that one has
      // passed.
      return new ItemBuyVipBinding((ConstraintLayout) rootView, rootContainer, llDay, llPrice,
          llPriceDay, tvDay, tvDiscountHint, tvDiscountPrice, tvPrice, tvPriceDay,
          tvPriceDayCurrency, tvPriceDayUnit, tvTitle);
    }
    // Example: with the three LinearLayouts and tvDay present but tvDiscountHint absent, the fifth
    // lookup returns null and id keeps R.id.tvDiscountHint. The exception reports that name, and
    // later ids such as tvTitle are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
