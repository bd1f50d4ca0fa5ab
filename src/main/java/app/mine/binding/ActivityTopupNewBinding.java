/*
 * Binds R.layout.activity_topup_new, rooted in a ConstraintLayout, to eleven required children.
 * One of them is an included layout, exposed through its own LayoutNoNetworkBinding rather than as
 * a plain view. Both inflate overloads hand the inflated root to bind, which resolves the children
 * in a fixed order and, on reaching the included layout, passes its view to
 * LayoutNoNetworkBinding.bind. Any absent child stops the sequence and raises a
 * NullPointerException naming that id.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.LayoutNoNetworkBinding;

import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.mine.R;

public final class ActivityTopupNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView button;

  /**
   * A nested ConstraintLayout, distinct from root; the two share a type, so only the constructor's
   * argument order keeps them apart.
   */
  @NonNull
  public final ConstraintLayout clDiamondBalance;

  /**
   * Holds a binding object for the included layout rather than the view itself, so its inner views
   * are reached through this field's members.
   */
  @NonNull
  public final LayoutNoNetworkBinding noNetworkLayout;

  @NonNull
  public final NestedScrollView nsv;

  /**
   * Two RecyclerView fields share a type: this one is found by R.id.paymentRecyclerView and
   * recyclerView by R.id.recyclerView.
   */
  @NonNull
  public final RecyclerView paymentRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvConnectService;

  @NonNull
  public final TextView tvDiamondBalance;

  @NonNull
  public final TextView tvDiamondBalanceNum;

  @NonNull
  public final TextView tvSelectTitle;

  public ActivityTopupNewBinding(@NonNull ConstraintLayout root, @NonNull TextView button,
      @NonNull ConstraintLayout clDiamondBalance, @NonNull LayoutNoNetworkBinding noNetworkLayout,
      @NonNull NestedScrollView nsv, @NonNull RecyclerView paymentRecyclerView,
      @NonNull RecyclerView recyclerView, @NonNull BaseTitleBar titleBar,
      @NonNull TextView tvConnectService, @NonNull TextView tvDiamondBalance,
      @NonNull TextView tvDiamondBalanceNum, @NonNull TextView tvSelectTitle) {
    this.root = root;
    this.button = button;
    this.clDiamondBalance = clDiamondBalance;
    this.noNetworkLayout = noNetworkLayout;
    this.nsv = nsv;
    this.paymentRecyclerView = paymentRecyclerView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvConnectService = tvConnectService;
    this.tvDiamondBalance = tvDiamondBalance;
    this.tvDiamondBalanceNum = tvDiamondBalanceNum;
    this.tvSelectTitle = tvSelectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTopupNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopupNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself because attachToRoot is false; when attaching is requested,
    // it happens after inflation via addView.
    View root = inflater.inflate(R.layout.activity_topup_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopupNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.clDiamondBalance;
      ConstraintLayout clDiamondBalance = ViewBindings.findChildViewById(rootView, id);
      if (clDiamondBalance == null) {
        break missingId;
      }

      // The included layout's root is fetched as a plain View because only its presence is checked
      // here; its inner views are resolved by the nested bind call that follows.
      id = R.id.noNetworkLayout;
      View noNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkLayout == null) {
        break missingId;
      }
      // The nested binding is created before nsv and the remaining views are checked, so if one of
      // those turns out missing, the exception is raised after this inner bind has already run.
      LayoutNoNetworkBinding binding_noNetworkLayout = LayoutNoNetworkBinding.bind(noNetworkLayout);

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.paymentRecyclerView;
      RecyclerView paymentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvConnectService;
      TextView tvConnectService = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectService == null) {
        break missingId;
      }

      id = R.id.tvDiamondBalance;
      TextView tvDiamondBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondBalance == null) {
        break missingId;
      }

      id = R.id.tvDiamondBalanceNum;
      TextView tvDiamondBalanceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondBalanceNum == null) {
        break missingId;
      }

      id = R.id.tvSelectTitle;
      TextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTitle == null) {
        break missingId;
      }

      // Passes binding_noNetworkLayout, not the raw included view, into the noNetworkLayout slot;
      // the root cast requires a ConstraintLayout at the top of the layout.
      return new ActivityTopupNewBinding((ConstraintLayout) rootView, button, clDiamondBalance,
          binding_noNetworkLayout, nsv, paymentRecyclerView, recyclerView, titleBar,
          tvConnectService, tvDiamondBalance, tvDiamondBalanceNum, tvSelectTitle);
    }
    // If, for example, tvDiamondBalance is absent, id still equals R.id.tvDiamondBalance when
    // control arrives here, and tvDiamondBalanceNum and tvSelectTitle are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
