/*
 * Wraps the item_store_share layout so callers reach its portrait, VIP image, two text views and a
 * plain viewOnline View through typed fields on a ConstraintLayout root. Either inflate overload
 * builds the tree and passes it to bind, which resolves the five children in order and only then
 * constructs the instance. An absent child ends in a NullPointerException that names its id, and
 * no partial binding is ever returned.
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

import com.melmeren.tk.common.view.PortraitView;
import com.melmeren.tk.home.R;

public final class StoreShareItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final PortraitView ivPortrait;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvIntimacy;

  @NonNull
  public final TextView tvNickName;

  /**
   * Typed as plain View, so bind accepts a widget of any class with this id, and callers get only
   * View methods on it unless they cast.
   */
  @NonNull
  public final View viewOnline;

  /**
   * Keeps the references as given; no lookups or checks happen here.
   */
  public StoreShareItemBinding(@NonNull ConstraintLayout root, @NonNull PortraitView ivPortrait,
      @NonNull ImageView ivVip, @NonNull TextView tvIntimacy, @NonNull TextView tvNickName,
      @NonNull View viewOnline) {
    this.root = root;
    this.ivPortrait = ivPortrait;
    this.ivVip = ivVip;
    this.tvIntimacy = tvIntimacy;
    this.tvNickName = tvNickName;
    this.viewOnline = viewOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StoreShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than parent; a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_store_share, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreShareItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivPortrait;
      // findChildViewById casts the found view to the declared type, so a view with id ivPortrait
      // that is not a PortraitView throws ClassCastException here rather than producing the
      // missing-view message.
      PortraitView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tvIntimacy;
      TextView tvIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacy == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.viewOnline;
      View viewOnline = ViewBindings.findChildViewById(rootView, id);
      if (viewOnline == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast after every child was found.
      return new StoreShareItemBinding((ConstraintLayout) rootView, ivPortrait, ivVip, tvIntimacy,
          tvNickName, viewOnline);
    }
    // Reached only through a break, with id naming the first child, in the order ivPortrait,
    // ivVip, tvIntimacy, tvNickName, viewOnline, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
