/*
 * Wraps the dialog_buy_vip layout: a root ConstraintLayout plus five child views that callers
 * reach as typed final fields. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each child by id in a fixed order and creates the holder only when all five are
 * found. Otherwise it throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;
import com.youth.banner.Banner;

public final class BuyVipDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvPayType;

  @NonNull
  public final TextView tvBecomeMember;

  public BuyVipDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout clBanner, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvPayType, @NonNull TextView tvBecomeMember) {
    this.rootView = rootView;
    this.banner = banner;
    this.clBanner = clBanner;
    this.recyclerView = recyclerView;
    this.rvPayType = rvPayType;
    this.tvBecomeMember = tvBecomeMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root is neither attached nor given layout params by a
   * container.
   */
  @NonNull
  public static BuyVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and adds the view by hand afterwards, while the
    // parent still lets the inflater build layout params. When attachToParent is true, parent must
    // be non-null or addView fails.
    View root = inflater.inflate(R.layout.dialog_buy_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyVipDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the failing id. For example,
    // if banner is found but clBanner is not, the message names clBanner.
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.clBanner;
      ConstraintLayout clBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvPayType;
      RecyclerView rvPayType = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPayType == null) {
        break missingId;
      }

      id = R.id.tvBecomeMember;
      TextView tvBecomeMember = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBecomeMember == null) {
        break missingId;
      }

      // Requires the given view itself to be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new BuyVipDialogBinding((ConstraintLayout) rootView, banner, clBanner, recyclerView,
          rvPayType, tvBecomeMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
