/*
 * Binds the item_gift layout, a ConstraintLayout with three ImageViews and two TextViews, to typed
 * final fields. inflate inflates the layout and hands its root to bind. bind looks up the five ids
 * in order and returns a binding only if all of them exist; otherwise it throws a
 * NullPointerException with the missing id's resource name.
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

public final class ItemGiftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivGiftPrice;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftPrice;

  public ItemGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGift,
      @NonNull ImageView ivGiftPrice, @NonNull ImageView ivTag, @NonNull TextView tvGiftName,
      @NonNull TextView tvGiftPrice) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivGiftPrice = ivGiftPrice;
    this.ivTag = ivTag;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied; the three-argument
    // overload with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while not attaching lets the inflater create layout params for the root
    // from it. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Order matters only for the message: iv_gift is checked first and tv_gift_price last, so if
    // both are missing, iv_gift is reported.
    missingId: {
      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_gift_price;
      ImageView ivGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftPrice == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_price;
      TextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      // The cast needs the inflated or supplied root to be a ConstraintLayout, else it throws
      // ClassCastException.
      return new ItemGiftBinding((ConstraintLayout) rootView, ivGift, ivGiftPrice, ivTag,
          tvGiftName, tvGiftPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
