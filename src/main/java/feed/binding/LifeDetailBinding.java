/*
 * Gives typed access to the title bar, list and comment entry of activity_life_detail. inflate
 * always inflates detached, attaches the root to parent only when asked, and hands it to bind.
 * bind finds titleBar, recyclerView and tv_comment in that order and throws at the first one
 * missing, naming its resource, so every binding it returns holds all three views.
 */
package feed.binding;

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

import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.feed.R;

/**
 * Holds the views of activity_life_detail (the moment detail page): title bar, the moment and
 * its comments, and the comment entry.
 */
public final class LifeDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvComment;

  /**
   * Private, so instances exist only through bind or inflate, and the lookups and root check
   * always run.
   */
  private LifeDetailBinding(@NonNull LinearLayout rootView, @NonNull BaseTitleBar titleBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LifeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LifeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_life_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LifeDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root fails this cast.
      return new LifeDetailBinding((LinearLayout) rootView, titleBar, recyclerView, tvComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
