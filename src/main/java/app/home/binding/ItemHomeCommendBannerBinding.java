/*
 * Gives typed access to the Banner view in the item_home_commend_banner layout, whose root is a
 * RelativeLayout. The inflate methods create the layout and pass its root to bind. bind finds the
 * Banner by id, or throws an exception that names the missing id.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.home.R;
import com.youth.banner.Banner;

public final class ItemHomeCommendBannerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  public ItemHomeCommendBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCommendBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent or attaching; the root gets layout params only once it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCommendBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but attaches separately, so addView runs only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.item_home_commend_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCommendBannerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failure can name the missing one.
    int id;
    // If banner is absent, id is still R.id.banner at the break, and the exception names it.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other root type fails this cast.
      return new ItemHomeCommendBannerBinding((RelativeLayout) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
