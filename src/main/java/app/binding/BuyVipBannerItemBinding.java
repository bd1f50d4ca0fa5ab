/*
 * Binds the buy-VIP banner item layout, whose root ConstraintLayout also serves as the itemLayout
 * field. inflate creates the view tree, and bind fills in the icon, content and title views by id,
 * failing with NullPointerException that names the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melmeren.tk.common.R;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the layout item_buy_vip_banner.xml.
 */
public final class BuyVipBannerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final CircleImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  public BuyVipBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull CircleImageView ivIcon,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyVipBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the inflater itself never attaches, addView does.
   */
  @NonNull
  public static BuyVipBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_buy_vip_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyVipBannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is exposed as the item layout.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      // The root cast above runs before any lookup, so a root of another type throws
      // ClassCastException even if every child exists.
      id = R.id.ivIcon;
      CircleImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BuyVipBannerItemBinding((ConstraintLayout) rootView, itemLayout, ivIcon, tvContent,
          tvTitle);
    }
    // Reached only by a break, when id still holds the failed lookup; getResourceName turns it
    // into a readable name of the form package:id/tvTitle for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
