/*
 * Binds R.layout.activity_topup to a RelativeLayout root and eleven required children: three
 * TextViews, two LinearLayouts, an ItemView, a Button, a RadioGroup, a RecyclerView, a
 * NestedScrollView and a BaseTitleBar. inflate creates the view tree and hands its root to bind,
 * which resolves each child by id in declaration order and fails fast with the resource name of
 * the first one absent. The resulting object exposes the views as final public fields.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.common.widget.itemview.ItemView;
import com.melmeren.tk.mine.R;

public final class ActivityTopupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView buyTipsTv;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final TextView diamondAmountTv;

  @NonNull
  public final TextView goldAmountTv;

  /**
   * Filled from the view with id itemCoupon. The generic lookup casts to ItemView, so a different
   * view class under that id fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ItemView itemCoupon;

  @NonNull
  public final Button payBtn;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final BaseTitleBar titleBar;

  public ActivityTopupBinding(@NonNull RelativeLayout root, @NonNull TextView buyTipsTv,
      @NonNull LinearLayout containerLayout, @NonNull LinearLayout couponLayout,
      @NonNull TextView diamondAmountTv, @NonNull TextView goldAmountTv,
      @NonNull ItemView itemCoupon, @NonNull Button payBtn, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull BaseTitleBar titleBar) {
    this.root = root;
    this.buyTipsTv = buyTipsTv;
    this.containerLayout = containerLayout;
    this.couponLayout = couponLayout;
    this.diamondAmountTv = diamondAmountTv;
    this.goldAmountTv = goldAmountTv;
    this.itemCoupon = itemCoupon;
    this.payBtn = payBtn;
    this.radioGroup = radioGroup;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the return value the new root rather than parent;
    // the optional addView then attaches it, and bind always searches from the inflated root.
    View root = inflater.inflate(R.layout.activity_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order from buyTipsTv through titleBar, each overwriting id first. The first
    // null breaks out, so later views are not searched and only one missing id is reported even
    // when several are absent.
    missingId: {
      id = R.id.buyTipsTv;
      TextView buyTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (buyTipsTv == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.couponLayout;
      LinearLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.diamondAmountTv;
      TextView diamondAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (diamondAmountTv == null) {
        break missingId;
      }

      id = R.id.goldAmountTv;
      TextView goldAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (goldAmountTv == null) {
        break missingId;
      }

      id = R.id.itemCoupon;
      ItemView itemCoupon = ViewBindings.findChildViewById(rootView, id);
      if (itemCoupon == null) {
        break missingId;
      }

      id = R.id.payBtn;
      Button payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; containerLayout and
      // couponLayout share the LinearLayout type, so swapping them would still compile.
      return new ActivityTopupBinding((RelativeLayout) rootView, buyTipsTv, containerLayout,
          couponLayout, diamondAmountTv, goldAmountTv, itemCoupon, payBtn, radioGroup, recyclerView,
          scrollView, titleBar);
    }
    // The resource name is resolved against rootView's resources, and the NullPointerException
    // names the first absent id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
