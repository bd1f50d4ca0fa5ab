/*
 * Binds the wallet record screen: a title bar with back, title-arrow and right-arrow icons plus a
 * right text, and a RefreshEmptyRecyclerView. inflate creates the activity layout, and bind
 * resolves the six children by id, throwing with the name of the first absent one. The binding
 * only stores references and adds no behaviour of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melmeren.tk.common.R;
import com.melmeren.tk.common.view.RefreshEmptyRecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the layout activity_wallet_record.xml.
 */
public final class WalletRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackBar;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ImageView ivTitleArrow;

  /**
   * The field name and the resource id differ: bind fills this field from R.id.tataList, so the id
   * to look for in the layout is tataList, not recyclerView.
   */
  @NonNull
  public final RefreshEmptyRecyclerView recyclerView;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitleBar;

  public WalletRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBackBar, @NonNull ImageView ivRightArrow,
      @NonNull ImageView ivTitleArrow, @NonNull RefreshEmptyRecyclerView recyclerView,
      @NonNull TextView tvRight, @NonNull TextView tvTitleBar) {
    this.rootView = rootView;
    this.ivBackBar = ivBackBar;
    this.ivRightArrow = ivRightArrow;
    this.ivTitleArrow = ivTitleArrow;
    this.recyclerView = recyclerView;
    this.tvRight = tvRight;
    this.tvTitleBar = tvTitleBar;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires parent to be non-null; addView then appends the root after
   * parent's existing children.
   */
  @NonNull
  public static WalletRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wallet_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletRecordBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; a failed lookup leaves it set, so the thrown message
    // names that view.
    int id;
    missingId: {
      id = R.id.iv_back_bar;
      ImageView ivBackBar = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBar == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_title_arrow;
      ImageView ivTitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleArrow == null) {
        break missingId;
      }

      // This lookup comes fourth; if both this view and tv_right are missing, the error names
      // tataList because it is checked earlier.
      id = R.id.tataList;
      RefreshEmptyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      TextView tvTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; it runs only after every lookup
      // succeeded.
      return new WalletRecordBinding((ConstraintLayout) rootView, ivBackBar, ivRightArrow,
          ivTitleArrow, recyclerView, tvRight, tvTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
