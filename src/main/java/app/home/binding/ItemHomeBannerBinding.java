/*
 * Gives typed access to the single image view in the item_home_banner layout, whose root must be a
 * RelativeLayout. The inflate methods build the layout and pass its root to bind. bind looks up
 * bannerIv and throws, naming it, if it is absent.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.home.R;

public final class ItemHomeBannerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bannerIv;

  public ItemHomeBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bannerIv) {
    this.rootView = rootView;
    this.bannerIv = bannerIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no layout params from a container until it is
    // added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attaching is done separately below; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failure can name the missing one.
    int id;
    // With one required view, the only possible failure message names bannerIv.
    missingId: {
      id = R.id.bannerIv;
      ImageView bannerIv = ViewBindings.findChildViewById(rootView, id);
      if (bannerIv == null) {
        break missingId;
      }

      // Casting here throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ItemHomeBannerBinding((RelativeLayout) rootView, bannerIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
