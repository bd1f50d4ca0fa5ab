/*
 * Binds the wallet screen by finding diamond and gold amount texts, a content group, two item
 * rows, an included no-network layout, a title bar and two top-up texts under a ConstraintLayout
 * root. inflate builds the layout detached, attaches it on request, and calls bind. bind checks
 * each child in field order and throws naming the first absent id. The included layout is found as
 * a plain view and wrapped in its own LayoutNoNetworkBinding, so the noNetworkLayout field holds a
 * nested binding rather than a view. A binding that is returned has every field non-null.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.mine.R;

import app.binding.LayoutNoNetworkBinding;

public final class WalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView diamondAmount;

  @NonNull
  public final TextView goldAmount;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so those views can
   * be shown or hidden together.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final RelativeLayout itemDiamond;

  @NonNull
  public final RelativeLayout itemGold;

  /**
   * A nested binding for the included layout; its views are reached through this object rather
   * than through direct fields.
   */
  @NonNull
  public final LayoutNoNetworkBinding noNetworkLayout;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView topupDiamond;

  @NonNull
  public final TextView topupGold;

  public WalletBinding(@NonNull ConstraintLayout rootView, @NonNull TextView diamondAmount,
      @NonNull TextView goldAmount, @NonNull Group groupContent,
      @NonNull RelativeLayout itemDiamond, @NonNull RelativeLayout itemGold,
      @NonNull LayoutNoNetworkBinding noNetworkLayout, @NonNull BaseTitleBar titleBar,
      @NonNull TextView topupDiamond, @NonNull TextView topupGold) {
    this.rootView = rootView;
    this.diamondAmount = diamondAmount;
    this.goldAmount = goldAmount;
    this.groupContent = groupContent;
    this.itemDiamond = itemDiamond;
    this.itemGold = itemGold;
    this.noNetworkLayout = noNetworkLayout;
    this.titleBar = titleBar;
    this.topupDiamond = topupDiamond;
    this.topupGold = topupGold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached keeps the layout root as the value passed to bind even when it is
    // attached below.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks go in field order, so a layout missing both goldAmountTv and topupGold reports
    // goldAmountTv.
    missingId: {
      id = R.id.diamondAmountTv;
      TextView diamondAmount = ViewBindings.findChildViewById(rootView, id);
      if (diamondAmount == null) {
        break missingId;
      }

      id = R.id.goldAmountTv;
      TextView goldAmount = ViewBindings.findChildViewById(rootView, id);
      if (goldAmount == null) {
        break missingId;
      }

      id = R.id.groupContent;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.itemDiamond;
      RelativeLayout itemDiamond = ViewBindings.findChildViewById(rootView, id);
      if (itemDiamond == null) {
        break missingId;
      }

      id = R.id.itemGold;
      RelativeLayout itemGold = ViewBindings.findChildViewById(rootView, id);
      if (itemGold == null) {
        break missingId;
      }

      id = R.id.noNetworkLayout;
      // Fetched as a plain View because only its presence is checked here; the typed child lookups
      // happen in the nested bind.
      View noNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLayout == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it exists by the time the
      // title bar and top-up views are checked.
      LayoutNoNetworkBinding binding_noNetworkLayout = LayoutNoNetworkBinding.bind(noNetworkLayout);

      // The title bar id uses the title_bar form here, so the layout must declare it with that
      // name.
      id = R.id.title_bar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topupDiamond;
      TextView topupDiamond = ViewBindings.findChildViewById(rootView, id);
      if (topupDiamond == null) {
        break missingId;
      }

      id = R.id.topupGold;
      TextView topupGold = ViewBindings.findChildViewById(rootView, id);
      if (topupGold == null) {
        break missingId;
      }

      // Casting requires the root to be a ConstraintLayout.
      return new WalletBinding((ConstraintLayout) rootView, diamondAmount, goldAmount, groupContent,
          itemDiamond, itemGold, binding_noNetworkLayout, titleBar, topupDiamond, topupGold);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
