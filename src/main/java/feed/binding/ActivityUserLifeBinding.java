/*
 * Holds typed references to the views of the activity_user_life layout: a ConstraintLayout root
 * with a FrameLayout and an EditTitleBar below it. Either inflate builds the layout and passes its
 * root to bind, or bind is called on a root that already exists. bind looks up both children and
 * builds the object only after both are found, so a returned binding has every field set.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.widget.EditTitleBar;
import com.melmeren.tk.feed.R;

public final class ActivityUserLifeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutFeed;

  @NonNull
  public final EditTitleBar titleBar;

  public ActivityUserLifeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutFeed, @NonNull EditTitleBar titleBar) {
    this.rootView = rootView;
    this.layoutFeed = layoutFeed;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params, and passing false for attachToRoot makes
    // inflate return the layout's own root instead of the parent. A true attachToParent needs a
    // non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.activity_user_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLifeBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out and reports that child's id.
    int id;
    missingId: {
      id = R.id.layout_feed;
      // The search runs below rootView. If layout_feed is absent, the titleBar lookup is never
      // tried, and the error names layout_feed.
      FrameLayout layoutFeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeed == null) {
        break missingId;
      }

      id = R.id.titleBar;
      EditTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, and that check
      // happens only after both children were found.
      return new ActivityUserLifeBinding((ConstraintLayout) rootView, layoutFeed, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
