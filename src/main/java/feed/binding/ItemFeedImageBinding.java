/*
 * Gives typed access to the single picture view of item_feed_image. inflate always inflates
 * detached, adds the root to parent only on request, and hands it to bind. bind finds iv_pic below
 * the root and throws with that id's resource name when it is absent.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.view.SquareImageView;
import com.melmeren.tk.feed.R;

/**
 * Binding for item_feed_image, one square thumbnail of a hot topic's picture grid.
 */
public final class ItemFeedImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SquareImageView ivPic;

  public ItemFeedImageBinding(@NonNull FrameLayout rootView, @NonNull SquareImageView ivPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. A non-null parent with attachToParent false leaves
    // the root detached, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_feed_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_pic;
      SquareImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; any other root fails the cast.
      return new ItemFeedImageBinding((FrameLayout) rootView, ivPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
