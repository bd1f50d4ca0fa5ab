/*
 * Binds the dialog_up_load_pic layout: a LinearLayout root holding two plain views, a
 * RecyclerView, and three text views for album, cancel and take-photo. inflate produces the tree,
 * and bind resolves all six children by id, in declaration order, before building the binding. Any
 * absent child stops the lookup and raises an exception carrying that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class DialogUpLoadPicBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  /**
   * Typed only as View, so bind accepts any view class under this id. No type cast can fail for it
   * or for line2.
   */
  @NonNull public final View line;

  @NonNull public final View line2;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TextView tvAlbum;

  @NonNull public final TextView tvCancel;

  @NonNull public final TextView tvTakePhoto;

  public DialogUpLoadPicBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull View line2, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvAlbum, @NonNull TextView tvCancel, @NonNull TextView tvTakePhoto) {
    this.rootView = rootView;
    this.line = line;
    this.line2 = line2;
    this.recyclerView = recyclerView;
    this.tvAlbum = tvAlbum;
    this.tvCancel = tvCancel;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpLoadPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpLoadPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attachment, if requested, is done by addView so bind
    // still receives the layout root.
    View root = inflater.inflate(R.layout.dialog_up_load_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpLoadPicBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The resource ids use underscores (tv_album, tv_cancel, tv_take_photo) while the fields use
      // camel case, so a rename of a layout id must be matched in these lookups.
      id = R.id.tv_album;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_take_photo;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      return new DialogUpLoadPicBinding((LinearLayout) rootView, line, line2, recyclerView,
          tvAlbum, tvCancel, tvTakePhoto);
    }
    // id holds the failed lookup, so the message names the first missing child in the order
    // checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
