package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melmeren.tk.common.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding for the layout item_buy_vip_banner.xml.
 */
public final class BuyVipBannerItemBinding implements h4.c_2 {
  /**
   * rootView and itemLayout are the same object. Both are exposed, but only the three child views
   * are looked up.
   */
  @k0.o0_2
  public final ConstraintLayout rootView;

  @k0.o0_2
  public final ConstraintLayout itemLayout;

  @k0.o0_2
  public final CircleImageView ivIcon;

  @k0.o0_2
  public final TextView tvContent;

  @k0.o0_2
  public final TextView tvTitle;

  public BuyVipBannerItemBinding(@k0.o0_2 ConstraintLayout rootView,
      @k0.o0_2 ConstraintLayout itemLayout, @k0.o0_2 CircleImageView ivIcon,
      @k0.o0_2 TextView tvContent, @k0.o0_2 TextView tvTitle) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @k0.o0_2
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @k0.o0_2
  public static BuyVipBannerItemBinding inflate(@k0.o0_2 LayoutInflater inflater) {
    // No parent is used, so the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @k0.o0_2
  public static BuyVipBannerItemBinding inflate(@k0.o0_2 LayoutInflater inflater,
      @k0.q0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, so
    // attachToParent true with a null parent fails.
    View root = inflater.inflate(R.layout.item_buy_vip_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @k0.o0_2
  public static BuyVipBannerItemBinding bind(@k0.o0_2 View rootView) {
    int id;
    missingId: {
      // The root view itself is exposed as the item layout.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.ivIcon;
      CircleImageView ivIcon = h4.d_2.a(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = h4.d_2.a(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // id keeps the last ID tried, so the error names the first null view in this order.
      id = R.id.tvTitle;
      TextView tvTitle = h4.d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BuyVipBannerItemBinding((ConstraintLayout) rootView, itemLayout, ivIcon, tvContent,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
