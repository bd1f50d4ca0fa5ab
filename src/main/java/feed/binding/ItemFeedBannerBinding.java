/*
 * Binds item_feed_banner, whose root view is itself a Banner, so nothing is looked up by id. The
 * inflate overloads create the view and pass it to bind. bind casts it once and stores the result
 * as both rootView and banner.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melmeren.tk.feed.R;
import com.youth.banner.Banner;

public final class ItemFeedBannerBinding implements ViewBinding {
  @NonNull
  public final Banner rootView;

  /**
   * Same object as rootView, since the Banner is the layout root.
   */
  @NonNull
  public final Banner banner;

  public ItemFeedBannerBinding(@NonNull Banner rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public Banner getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the Banner rather than parent.
    View root = inflater.inflate(R.layout.item_feed_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBannerBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so without this check a null root would reach the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a Banner.
    Banner banner = (Banner) rootView;

    return new ItemFeedBannerBinding((Banner) rootView, banner);
  }
}
