/*
 * Binds a single-row layout, R.layout.item_video_top_gift, whose LinearLayout root holds an image
 * and a text found by id. inflate builds the view and passes it to bind, which looks up both
 * children and throws naming the first one missing. Otherwise bind returns a binding whose root is
 * exposed twice, as rootView and as root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.im.R;

public final class ItemVideoTopGiftBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivGift1;

  /**
   * Same object as rootView: bind fills it from the root itself rather than by id lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvGift1;

  public ItemVideoTopGiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGift1,
      @NonNull LinearLayout root, @NonNull TextView tvGift1) {
    this.rootView = rootView;
    this.ivGift1 = ivGift1;
    this.root = root;
    this.tvGift1 = tvGift1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoTopGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoTopGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's root, then added below when asked;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_top_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoTopGiftBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_gift1;
      ImageView ivGift1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGift1 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. It sits between the two lookups, so a
      // wrong root type is reported only if iv_gift1 is found first.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_gift1;
      TextView tvGift1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGift1 == null) {
        break missingId;
      }

      return new ItemVideoTopGiftBinding((LinearLayout) rootView, ivGift1, root, tvGift1);
    }
    // Names the missing id, iv_gift1 or tv_gift1, in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
