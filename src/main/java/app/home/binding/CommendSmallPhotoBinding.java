/*
 * Binds the item_commend_small_photo layout, a RelativeLayout root with one ImageView, photoIv.
 * Both inflate methods end in bind, which finds the child once and keeps it in a final field.
 * Callers can then reach it without searching the view tree again.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.home.R;

public final class CommendSmallPhotoBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView photoIv;

  public CommendSmallPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView photoIv) {
    this.rootView = rootView;
    this.photoIv = photoIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommendSmallPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommendSmallPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the root
    // without adding it. Adding is done on the next step, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_commend_small_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommendSmallPhotoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.photoIv;
      ImageView photoIv = ViewBindings.findChildViewById(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException even when photoIv was found.
      return new CommendSmallPhotoBinding((RelativeLayout) rootView, photoIv);
    }
    // This line is reached only by the break, with id still holding the id that was not found.
    // getResourceName turns it into a package:id/name string, so the message ends in :id/photoIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
