/*
 * Binds the item_recent_contact_banner layout: a ConstraintLayout root holding a CustomBanner and
 * an ImageView. inflate produces the tree, and bind looks up both children, banner first. bind
 * then returns the holder or throws a NullPointerException that names the first absent id.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.view.CustomBanner;
import com.melmeren.tk.home.R;

public final class RecentContactBannerBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final CustomBanner banner;

  @NonNull public final ImageView ivCloseBanner;

  public RecentContactBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBanner banner, @NonNull ImageView ivCloseBanner) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivCloseBanner = ivCloseBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentContactBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout attributes are dropped until a container
    // assigns params when the view is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentContactBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recent_contact_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentContactBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      CustomBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ivCloseBanner;
      ImageView ivCloseBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBanner == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root cast assumes a ConstraintLayout root.
      return new RecentContactBannerBinding((ConstraintLayout) rootView, banner, ivCloseBanner);
    }
    // id still holds the id of the lookup that failed, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
