package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melmeren.tk.common.R;
import com.melmeren.tk.common.view.RefreshEmptyRecyclerView;

/**
 * A view binding for the layout activity_wallet_record.xml.
 */
public final class WalletRecordBinding implements h4.c_2 {
  /**
   * Each public view field is final and set only through the constructor. A missing view surfaces
   * as an exception from bind(), never as a null field.
   */
  @k0.o0_2
  public final ConstraintLayout rootView;

  @k0.o0_2
  public final ImageView ivBackBar;

  @k0.o0_2
  public final ImageView ivRightArrow;

  @k0.o0_2
  public final ImageView ivTitleArrow;

  @k0.o0_2
  public final RefreshEmptyRecyclerView recyclerView;

  @k0.o0_2
  public final TextView tvRight;

  @k0.o0_2
  public final TextView tvTitleBar;

  public WalletRecordBinding(@k0.o0_2 ConstraintLayout rootView,
      @k0.o0_2 ImageView ivBackBar, @k0.o0_2 ImageView ivRightArrow,
      @k0.o0_2 ImageView ivTitleArrow, @k0.o0_2 RefreshEmptyRecyclerView recyclerView,
      @k0.o0_2 TextView tvRight, @k0.o0_2 TextView tvTitleBar) {
    this.rootView = rootView;
    this.ivBackBar = ivBackBar;
    this.ivRightArrow = ivRightArrow;
    this.ivTitleArrow = ivTitleArrow;
    this.recyclerView = recyclerView;
    this.tvRight = tvRight;
    this.tvTitleBar = tvTitleBar;
  }

  @k0.o0_2
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @k0.o0_2
  public static WalletRecordBinding inflate(@k0.o0_2 LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @k0.o0_2
  public static WalletRecordBinding inflate(@k0.o0_2 LayoutInflater inflater,
      @k0.q0_2 ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is a separate addView
    // call, so attachToParent true fails on a null parent.
    View root = inflater.inflate(R.layout.activity_wallet_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @k0.o0_2
  public static WalletRecordBinding bind(@k0.o0_2 View rootView) {
    int id;
    // Lookups run in this order. The first null breaks out with id still set, and the error names
    // that view.
    missingId: {
      id = R.id.iv_back_bar;
      ImageView ivBackBar = h4.d_2.a(rootView, id);
      if (ivBackBar == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = h4.d_2.a(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.iv_title_arrow;
      ImageView ivTitleArrow = h4.d_2.a(rootView, id);
      if (ivTitleArrow == null) {
        break missingId;
      }

      // The recyclerView field is bound to the view with ID tataList. Renaming either side in the
      // layout changes which ID a failure reports.
      id = R.id.tataList;
      RefreshEmptyRecyclerView recyclerView = h4.d_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = h4.d_2.a(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title_bar;
      TextView tvTitleBar = h4.d_2.a(rootView, id);
      if (tvTitleBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all six views were found.
      return new WalletRecordBinding((ConstraintLayout) rootView, ivBackBar, ivRightArrow,
          ivTitleArrow, recyclerView, tvRight, tvTitleBar);
    }
    // The name comes from the ID left in id, for example "package:id/tv_right".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
