/*
 * Binds R.layout.activity_topup_coupon to a RelativeLayout root holding the confirmTv TextView and
 * a RefreshEmptyRecyclerView. inflate builds the tree and passes its root to bind, which checks
 * confirmTv and then tataList and throws with the resource name of the first missing id.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.view.RefreshEmptyRecyclerView;
import com.melmeren.tk.mine.R;

public final class ActivityTopupCouponBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView confirmTv;

  /**
   * Filled only from a view of class RefreshEmptyRecyclerView under R.id.tataList; another class
   * there fails the lookup's cast.
   */
  @NonNull
  public final RefreshEmptyRecyclerView tataList;

  public ActivityTopupCouponBinding(@NonNull RelativeLayout root, @NonNull TextView confirmTv,
      @NonNull RefreshEmptyRecyclerView tataList) {
    this.root = root;
    this.confirmTv = confirmTv;
    this.tataList = tataList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTopupCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopupCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_topup_coupon, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is invoked on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopupCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirmTv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.tataList;
      RefreshEmptyRecyclerView tataList = ViewBindings.findChildViewById(rootView, id);
      if (tataList == null) {
        break missingId;
      }

      // Needs both children present and a RelativeLayout at the layout root.
      return new ActivityTopupCouponBinding((RelativeLayout) rootView, confirmTv, tataList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
