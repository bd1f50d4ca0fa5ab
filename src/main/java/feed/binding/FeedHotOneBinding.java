/*
 * Binds the item_feed_hot1 layout: a ConstraintLayout root with a SquareImageView picture, three
 * TextViews and a FeedHotView. inflate builds the tree from the layout and hands it to bind, which
 * can also be called directly on a view that is already inflated. bind resolves the five children
 * in a fixed order and returns a binding only when every one exists; otherwise it throws with the
 * first missing ID.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.view.SquareImageView;
import com.melmeren.tk.feed.R;
import com.melmeren.tk.feed.view.FeedHotView;

public final class FeedHotOneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SquareImageView ivPic;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final FeedHotView tvFire;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewCount;

  /**
   * Arguments are stored as given; because three parameters share the TextView type, swapping two
   * of them would still compile but bind the wrong views.
   */
  public FeedHotOneBinding(@NonNull ConstraintLayout rootView, @NonNull SquareImageView ivPic,
      @NonNull TextView tvContent, @NonNull FeedHotView tvFire, @NonNull TextView tvTitle,
      @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvContent = tvContent;
    this.tvFire = tvFire;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedHotOneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params are applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedHotOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, the view is added to parent
    // manually, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_feed_hot1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedHotOneBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before the lookup, so breaking out leaves id at the first view that
    // is missing; later views are not checked.
    missingId: {
      id = R.id.iv_pic;
      SquareImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_fire;
      FeedHotView tvFire = ViewBindings.findChildViewById(rootView, id);
      if (tvFire == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new FeedHotOneBinding((ConstraintLayout) rootView, ivPic, tvContent, tvFire, tvTitle,
          tvViewCount);
    }
    // For example, if the image is absent, this returns the iv_pic entry in package:id/iv_pic
    // form, and that text is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
