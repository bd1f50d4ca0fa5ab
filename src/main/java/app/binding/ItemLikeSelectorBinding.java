/*
 * Binds item_like_selector, a CardView root holding two AppCompat image views, a RelativeLayout,
 * and two AppCompat text views for location and name. inflate builds the tree and calls bind. bind
 * looks up image, ivLike, rlGuide, tvLocation and tvName in that order and throws on the first one
 * missing. The result is a set of final references into one inflated item.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.R;

public final class ItemLikeSelectorBinding implements ViewBinding {
  @NonNull public final CardView rootView;

  @NonNull public final AppCompatImageView image;

  @NonNull public final AppCompatImageView ivLike;

  @NonNull public final RelativeLayout rlGuide;

  @NonNull public final AppCompatTextView tvLocation;

  @NonNull public final AppCompatTextView tvName;

  public ItemLikeSelectorBinding(@NonNull CardView rootView, @NonNull AppCompatImageView image,
      @NonNull AppCompatImageView ivLike, @NonNull RelativeLayout rlGuide,
      @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.image = image;
    this.ivLike = ivLike;
    this.rlGuide = rlGuide;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLikeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the CardView gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the result is the CardView itself. Attachment, when asked, happens
    // separately through addView.
    View root = inflater.inflate(R.layout.item_like_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikeSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    // If, for example, image is present but ivLike is absent, the block exits with id set to
    // ivLike and the later three are never searched.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivLike;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.rlGuide;
      RelativeLayout rlGuide = ViewBindings.findChildViewById(rootView, id);
      if (rlGuide == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The CardView cast is done only after all five children are found, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view error.
      return new ItemLikeSelectorBinding((CardView) rootView, image, ivLike, rlGuide, tvLocation,
          tvName);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
