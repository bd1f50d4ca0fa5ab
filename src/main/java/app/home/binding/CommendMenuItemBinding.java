/*
 * Binds the item_home_commend_menu layout, a RelativeLayout holding an ImageView and a TextView,
 * to typed fields. inflate builds the tree and defers to bind, which requires both children and
 * fails on the first one absent.
 */
package app.home.binding;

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

import com.melmeren.tk.home.R;

public final class CommendMenuItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView tipsTv;

  public CommendMenuItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgIv,
      @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommendMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommendMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only lends layout parameters. Attaching happens through
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_commend_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommendMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on break it still holds the id that was not found. If bgIv
    // is missing, tipsTv is never looked up and the thrown message names bgIv, using the resource
    // name rather than the numeric id.
    missingId: {
      id = R.id.bgIv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = ViewBindings.findChildViewById(rootView, id);
      if (tipsTv == null) {
        break missingId;
      }

      return new CommendMenuItemBinding((RelativeLayout) rootView, bgIv, tipsTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
