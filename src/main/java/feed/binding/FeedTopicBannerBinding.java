/*
 * Wraps the item_layout_feed_topic_banner layout, whose root is itself a RecyclerView, so rootView
 * and recyclerView refer to one object. inflate creates the view detached, optionally adds it to
 * parent, and hands it to bind.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melmeren.tk.feed.R;

import androidx.viewbinding.ViewBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FeedTopicBannerBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public FeedTopicBannerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedTopicBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedTopicBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_layout_feed_topic_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedTopicBannerBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null root is rejected here with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed; the cast throws ClassCastException if the root is another view
    // type.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new FeedTopicBannerBinding((RecyclerView) rootView, recyclerView);
  }
}
