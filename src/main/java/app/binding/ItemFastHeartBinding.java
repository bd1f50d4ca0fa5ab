/*
 * Binds the item_fast_heart layout, a RelativeLayout with a name label, a checkbox and a
 * PortraitView, to typed fields. Callers inflate it through either inflate overload, or pass an
 * inflated row to bind. bind resolves the three children in order and builds the binding only if
 * none is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;
import com.melmeren.tk.common.view.PortraitView;

public final class ItemFastHeartBinding implements ViewBinding {
  /**
   * The RelativeLayout root, returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final CheckBox pickCb;

  @NonNull
  public final PortraitView portraitIv;

  /**
   * Keeps the three views as passed; bind is what guarantees that they are non-null.
   */
  public ItemFastHeartBinding(@NonNull RelativeLayout rootView, @NonNull TextView nameTv,
      @NonNull CheckBox pickCb, @NonNull PortraitView portraitIv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
    this.pickCb = pickCb;
    this.portraitIv = portraitIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastHeartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the inflater returns the row's own root, while still taking
    // layout params from parent when one is given.
    View root = inflater.inflate(R.layout.item_fast_heart, parent, false);
    if (attachToParent) {
      // Needs a non-null parent once attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastHeartBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // Breaking out skips the return and leaves id at the absent view's id. For example, when
    // pickCb is missing, id is R.id.pickCb.
    missingId: {
      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.pickCb;
      CheckBox pickCb = ViewBindings.findChildViewById(rootView, id);
      if (pickCb == null) {
        break missingId;
      }

      id = R.id.portraitIv;
      PortraitView portraitIv = ViewBindings.findChildViewById(rootView, id);
      if (portraitIv == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout.
      return new ItemFastHeartBinding((RelativeLayout) rootView, nameTv, pickCb, portraitIv);
    }
    // Resolves the id to its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
