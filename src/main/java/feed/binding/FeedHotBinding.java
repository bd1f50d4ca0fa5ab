/*
 * Wraps an inflated item_feed_hot layout and keeps direct references to its five required child
 * views, so callers need not search for them again. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each child by ID in a fixed order and either returns a fully
 * populated binding or throws, naming the first ID it could not find. The root must be a
 * ConstraintLayout, because bind casts it.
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

import com.melmeren.tk.common.view.PhotoRV;
import com.melmeren.tk.feed.R;
import com.melmeren.tk.feed.view.FeedHotView;

public final class FeedHotBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PhotoRV rvPic;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final FeedHotView tvFire;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewCount;

  /**
   * Called with the views bind has already found; every field is final and is set only here.
   */
  public FeedHotBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoRV rvPic,
      @NonNull TextView tvContent, @NonNull FeedHotView tvFire, @NonNull TextView tvTitle,
      @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.rvPic = rvPic;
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
  public static FeedHotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies layout params; the addView below does the attaching, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_feed_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedHotBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so when a lookup returns null and breaks out of this
    // block, id still holds the ID that failed.
    missingId: {
      id = R.id.rv_pic;
      PhotoRV rvPic = ViewBindings.findChildViewById(rootView, id);
      if (rvPic == null) {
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

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is some other view type.
      return new FeedHotBinding((ConstraintLayout) rootView, rvPic, tvContent, tvFire, tvTitle,
          tvViewCount);
    }
    // getResourceName gives package:type/entry text, so a missing title view yields a message
    // ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
