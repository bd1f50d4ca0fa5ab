/*
 * Binds a layout whose outermost view is a ConstraintLayout to five children. These are a
 * PortraitView, an ImageView, two TextViews and a plain View. inflate creates the views and calls
 * bind. bind finds each child by ID and throws a NullPointerException naming the first one it
 * cannot find, so every field of a returned binding is non-null.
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

public final class ItemCloseFriendBinding implements ViewBinding {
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
   * Typed as a plain View, so only View methods such as visibility and background are available on
   * it without a cast.
   */
  @NonNull
  public final View viewOnline;

  public ItemCloseFriendBinding(@NonNull ConstraintLayout root, @NonNull PortraitView ivPortrait,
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
  public static ItemCloseFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; adding getRoot() to a container is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCloseFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params. When attachToParent is
    // true the root is added below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_close_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCloseFriendBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, on break, it identifies the view that was
    // missing.
    missingId: {
      id = R.id.ivPortrait;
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

      // Throws ClassCastException if the view passed to bind is not a ConstraintLayout; arguments
      // follow constructor order.
      return new ItemCloseFriendBinding((ConstraintLayout) rootView, ivPortrait, ivVip,
          tvIntimacy, tvNickName, viewOnline);
    }
    // Turns the numeric id into its resource name so the exception says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
