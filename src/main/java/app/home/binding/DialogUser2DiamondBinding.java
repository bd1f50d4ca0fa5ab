/*
 * Gives typed access to the views of the dialog_user2_diamond layout. The inflate methods build
 * the layout and pass its root to bind. bind finds eight children by id, in the order the fields
 * are declared, and passes them with the root to the constructor; if any is absent, it throws and
 * names the first absent id. layoutContent is a separate ConstraintLayout found by id inside the
 * root, not the root itself, and only the root is cast.
 */
package app.home.binding;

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

import com.melmeren.tk.home.R;

public final class DialogUser2DiamondBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGoOn;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Accepts the views unchecked; callers that skip bind take on the job of passing real, non-null
   * views.
   */
  public DialogUser2DiamondBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView tvContent,
      @NonNull TextView tvDesc, @NonNull TextView tvGoOn, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.layoutContent = layoutContent;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvGoOn = tvGoOn;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUser2DiamondBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching, which suits a dialog whose window
    // supplies its own container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUser2DiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; attaching happens on the next lines, and
    // it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_user2_diamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUser2DiamondBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failure can name the missing one.
    int id;
    // Lookups run in this order, and the first null jumps out of the block, so a layout missing
    // both tv_desc and tv_time reports only tv_desc.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // Searches the root's children by id, so this nested ConstraintLayout has to be a child of
      // the root.
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_go_on;
      TextView tvGoOn = ViewBindings.findChildViewById(rootView, id);
      if (tvGoOn == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only a complete set of eight views reaches this line; a root of another type fails the
      // ConstraintLayout cast.
      return new DialogUser2DiamondBinding((ConstraintLayout) rootView, ivClose, ivIcon,
          layoutContent, tvContent, tvDesc, tvGoOn, tvTime, tvTitle);
    }
    // id still holds the id of the lookup that broke out, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
