/*
 * Binds item_comment_floor, a ConstraintLayout row holding seven views: an avatar, four TextViews,
 * an ImageView and a divider. inflate creates the row and forwards it to bind. bind looks up each
 * child by id in declaration order and throws a NullPointerException naming the first missing id.
 * Otherwise it passes all the views to the constructor with the cast root.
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

import de.hdodenhof.circleimageview.CircleImageView;
import com.melmeren.tk.feed.R;

public final class ItemCommentFloorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView comment;

  @NonNull
  public final TextView gender;

  /**
   * Typed as ImageView even though its id is tv_life_comment; bind looks it up with that type.
   */
  @NonNull
  public final ImageView lifeComment;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  /**
   * Plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  public ItemCommentFloorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView comment,
      @NonNull TextView gender, @NonNull ImageView lifeComment, @NonNull TextView name,
      @NonNull TextView time, @NonNull View divider) {
    this.root = rootView;
    this.avatar = avatar;
    this.comment = comment;
    this.gender = gender;
    this.lifeComment = lifeComment;
    this.name = name;
    this.time = time;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCommentFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root and parent only provides layout
    // params; addView attaches it if asked.
    View root = inflater.inflate(R.layout.item_comment_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentFloorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // id is written before each lookup, so a break leaves the id of the first view not found; if
    // tv_gender and tv_time are both absent, only tv_gender is named.
    missingId: {
      id = R.id.iv_head;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.tv_life_comment;
      ImageView lifeComment = ViewBindings.findChildViewById(rootView, id);
      if (lifeComment == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type throws ClassCastException after
      // every lookup has passed.
      return new ItemCommentFloorBinding((ConstraintLayout) rootView, avatar, comment, gender,
          lifeComment, name, time, divider);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
