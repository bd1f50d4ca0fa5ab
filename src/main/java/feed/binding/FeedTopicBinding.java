/*
 * Binds the layout_feed_topic layout, a ConstraintLayout holding a Banner and its CircleIndicator,
 * to typed fields. inflate creates the root detached, optionally adds it to parent, then calls
 * bind, which resolves both children by id and throws if either is absent.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melmeren.tk.feed.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FeedTopicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CircleIndicator circleIndicator;

  public FeedTopicBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull CircleIndicator circleIndicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.circleIndicator = circleIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the new root rather than parent, which bind
    // relies on; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_feed_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedTopicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The field circleIndicator is looked up under the id ci_banner_indicator, not under a name
      // matching the field.
      id = R.id.ci_banner_indicator;
      CircleIndicator circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      return new FeedTopicBinding((ConstraintLayout) rootView, banner, circleIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If banner and ci_banner_indicator are both missing, only banner is named, because it is
    // checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
