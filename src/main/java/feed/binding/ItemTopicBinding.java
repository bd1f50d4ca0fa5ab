/*
 * Gives typed access to the background image, name and use-count views of item_topic. inflate
 * always inflates detached, attaches to parent only on request, and hands the root to bind. bind
 * looks up iv_topic_bg, tv_topic_name and tv_use_count in that order, and throws at the first one
 * missing with its resource name, so a returned binding holds all three.
 */
package feed.binding;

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

import com.melmeren.tk.feed.R;

/**
 * Binding for item_topic, one topic card of the topic banner: background picture, name and
 * use count.
 */
public final class ItemTopicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopicBg;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final TextView tvUseCount;

  public ItemTopicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTopicBg,
      @NonNull TextView tvTopicName, @NonNull TextView tvUseCount) {
    this.rootView = rootView;
    this.ivTopicBg = ivTopicBg;
    this.tvTopicName = tvTopicName;
    this.tvUseCount = tvUseCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false even when attaching, so the returned root is the card itself.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_topic_bg;
      ImageView ivTopicBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicBg == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      id = R.id.tv_use_count;
      TextView tvUseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCount == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; another root type fails this cast.
      return new ItemTopicBinding((ConstraintLayout) rootView, ivTopicBg, tvTopicName, tvUseCount);
    }
    // Reached only through a break. For example, if tv_use_count is missing, the first two lookups
    // succeed and the message names tv_use_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
