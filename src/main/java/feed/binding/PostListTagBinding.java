/*
 * Binds the item_post_list_tag layout, a ConstraintLayout with two required text views,
 * tv_tag_desc and tv_tag_name. inflate creates the root detached, optionally attaches it to
 * parent, and passes it to bind, which looks both up and throws when either is missing.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melmeren.tk.feed.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PostListTagBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTagDesc;

  @NonNull
  public final TextView tvTagName;

  public PostListTagBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTagDesc,
      @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.tvTagDesc = tvTagDesc;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostListTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostListTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_post_list_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostListTagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // tv_tag_desc is checked before tv_tag_name, so when both are missing the error names
      // tv_tag_desc.
      id = R.id.tv_tag_desc;
      TextView tvTagDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTagDesc == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a ConstraintLayout; both
      // children are known to be non-null here.
      return new PostListTagBinding((ConstraintLayout) rootView, tvTagDesc, tvTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
