/*
 * Gives named access to six views of dialog_new_message under a FrameLayout root: a drag
 * container, a portrait and four text views. Callers get an instance through inflate, which builds
 * the tree and passes it to bind, or through bind on a tree they already hold. bind resolves ids
 * in a fixed order and stops at the first missing one. A layout lacking several ids therefore
 * reports only the earliest of drag_view, iv_head, tv_content, tv_heart_beat_tag, tv_reply and
 * tv_user_name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melmeren.tk.common.R;
import com.melmeren.tk.common.view.DragMessageLayout;
import com.melmeren.tk.common.view.PortraitView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogNewMessageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final DragMessageLayout dragView;

  @NonNull
  public final PortraitView ivHead;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHeartBeatTag;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvUserName;

  /**
   * Stores the views as given without checking them; bind is the path that makes sure each one was
   * found.
   */
  public DialogNewMessageBinding(@NonNull FrameLayout rootView,
      @NonNull DragMessageLayout dragView, @NonNull PortraitView ivHead,
      @NonNull TextView tvContent, @NonNull TextView tvHeartBeatTag, @NonNull TextView tvReply,
      @NonNull TextView tvUserName) {
    this.root = rootView;
    this.dragView = dragView;
    this.ivHead = ivHead;
    this.tvContent = tvContent;
    this.tvHeartBeatTag = tvHeartBeatTag;
    this.tvReply = tvReply;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.drag_view;
      DragMessageLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.iv_head;
      PortraitView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_heart_beat_tag;
      TextView tvHeartBeatTag = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartBeatTag == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // rootView must be a FrameLayout. The cast comes after all six lookups, so a missing id is
      // reported before a wrong root type.
      return new DialogNewMessageBinding((FrameLayout) rootView, dragView, ivHead, tvContent,
          tvHeartBeatTag, tvReply, tvUserName);
    }
    // Example: if only tv_reply is missing, the first four lookups pass and id is left at
    // R.id.tv_reply. The exception text then ends with that id's resource name, and tv_user_name
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
