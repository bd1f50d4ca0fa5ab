/*
 * Binds the views of the item_protrait_pic_simple layout, a RelativeLayout root with two image
 * views and a text view. inflate creates the layout detached, adds it to the parent only when
 * asked, and then calls bind, which finds each child in order and throws on the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class PortraitPicItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView photoIv;

  public PortraitPicItemBinding(@NonNull RelativeLayout root, @NonNull ImageView iconIv,
      @NonNull TextView nameTv, @NonNull ImageView photoIv) {
    this.root = root;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
    this.photoIv = photoIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PortraitPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortraitPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView below is called on it; with a
    // null parent it throws NullPointerException.
    View root = inflater.inflate(R.layout.item_protrait_pic_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortraitPicItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.photoIv;
      ImageView photoIv = ViewBindings.findChildViewById(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast to RelativeLayout then fails with
      // ClassCastException if bind was given a root of another type.
      return new PortraitPicItemBinding((RelativeLayout) rootView, iconIv, nameTv, photoIv);
    }
    // id holds the last id tried, so a layout missing both nameTv and photoIv reports nameTv, the
    // first of the two checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
