/*
 * Binds the item_sign layout: a ConstraintLayout root whose ImageView and TextView are found by
 * iv_icon and tv_num. The inflate overloads build the tree and delegate to bind. bind returns a
 * binding only when both children exist and otherwise throws, naming the missing ID.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.home.R;

public final class SignItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView numTv;

  public SignItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconIv,
      @NonNull TextView numTv) {
    this.root = root;
    this.iconIv = iconIv;
    this.numTv = numTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SignItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching makes the call return the item root itself. The manual addView
    // runs only for a true attachToParent and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, iv_icon then tv_num, and a break leaves id on the first absent one. If
    // iv_icon is missing, tv_num is never searched.
    missingId: {
      id = R.id.iv_icon;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
      return new SignItemBinding((ConstraintLayout) rootView, iconIv, numTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
