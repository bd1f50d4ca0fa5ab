/*
 * Wraps the item_gift_heart layout: a LinearLayout root holding one ImageView. inflate creates the
 * tree and calls bind. bind finds the single child by id or throws with that id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class GiftHeartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView giftIconImageView;

  public GiftHeartBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView giftIconImageView) {
    this.rootView = rootView;
    this.giftIconImageView = giftIconImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftHeartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because the view is added manually after
    // inflating.
    View root = inflater.inflate(R.layout.item_gift_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftHeartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is giftIv, while the field is named giftIconImageView.
      id = R.id.giftIv;
      ImageView giftIconImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftIconImageView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast fails.
      return new GiftHeartBinding((LinearLayout) rootView, giftIconImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
