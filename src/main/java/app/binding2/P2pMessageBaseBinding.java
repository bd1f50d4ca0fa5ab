/*
 * Binds the item_p2p_message_base layout: a RelativeLayout root with eleven required children.
 * These are frame and linear content containers, left and right portrait views, status and
 * peer-read images, a progress bar, three TextViews and a plain View. Both inflate overloads
 * create the tree from that layout and hand it to bind. bind looks up each id in field order and
 * either returns a fully populated binding or throws, naming the first id it could not find. The
 * fields are final, so one binding always refers to the tree it was bound with.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melmeren.tk.common.view.PortraitView;
import com.melmeren.tk.im.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class P2pMessageBaseBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot. Its children are reached only through the fields below,
   * not through further lookups.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flMsgContent;

  @NonNull
  public final PortraitView ivItemPortraitLeft;

  @NonNull
  public final PortraitView ivItemPortraitRight;

  @NonNull
  public final ImageView ivMsgStatus;

  @NonNull
  public final ImageView ivPeerRead;

  @NonNull
  public final LinearLayout llMsgContent;

  @NonNull
  public final ProgressBar pbMsgSending;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvItemTime;

  /**
   * viewAudioUnread is typed as plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View viewAudioUnread;

  /**
   * The constructor stores its arguments unchecked. bind is the path that verifies every view was
   * found under the root.
   */
  public P2pMessageBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flMsgContent, @NonNull PortraitView ivItemPortraitLeft,
      @NonNull PortraitView ivItemPortraitRight, @NonNull ImageView ivMsgStatus,
      @NonNull ImageView ivPeerRead, @NonNull LinearLayout llMsgContent,
      @NonNull ProgressBar pbMsgSending, @NonNull TextView tvBottom, @NonNull TextView tvGold,
      @NonNull TextView tvItemTime, @NonNull View viewAudioUnread) {
    this.rootView = rootView;
    this.flMsgContent = flMsgContent;
    this.ivItemPortraitLeft = ivItemPortraitLeft;
    this.ivItemPortraitRight = ivItemPortraitRight;
    this.ivMsgStatus = ivMsgStatus;
    this.ivPeerRead = ivPeerRead;
    this.llMsgContent = llMsgContent;
    this.pbMsgSending = pbMsgSending;
    this.tvBottom = tvBottom;
    this.tvGold = tvGold;
    this.tvItemTime = tvItemTime;
    this.viewAudioUnread = viewAudioUnread;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static P2pMessageBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static P2pMessageBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. A true attachToParent therefore needs a non-null parent,
    // which then receives the view through addView.
    View root = inflater.inflate(R.layout.item_p2p_message_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static P2pMessageBaseBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block with id left on the failing view.
    // Success falls through to the return. For example, if the first five lookups succeed and
    // ll_msg_content is absent, the message names ll_msg_content even if later ids are missing
    // too.
    missingId: {
      id = R.id.fl_msg_content;
      FrameLayout flMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (flMsgContent == null) {
        break missingId;
      }

      id = R.id.iv_item_portrait_left;
      PortraitView ivItemPortraitLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPortraitLeft == null) {
        break missingId;
      }

      id = R.id.iv_item_portrait_right;
      PortraitView ivItemPortraitRight = ViewBindings.findChildViewById(rootView, id);
      if (ivItemPortraitRight == null) {
        break missingId;
      }

      id = R.id.iv_msg_status;
      ImageView ivMsgStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgStatus == null) {
        break missingId;
      }

      id = R.id.iv_peer_read;
      ImageView ivPeerRead = ViewBindings.findChildViewById(rootView, id);
      if (ivPeerRead == null) {
        break missingId;
      }

      id = R.id.ll_msg_content;
      LinearLayout llMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (llMsgContent == null) {
        break missingId;
      }

      id = R.id.pb_msg_sending;
      ProgressBar pbMsgSending = ViewBindings.findChildViewById(rootView, id);
      if (pbMsgSending == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_item_time;
      TextView tvItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTime == null) {
        break missingId;
      }

      id = R.id.view_audio_unread;
      View viewAudioUnread = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioUnread == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed. A non-RelativeLayout root with
      // every child present fails here with ClassCastException.
      return new P2pMessageBaseBinding((RelativeLayout) rootView, flMsgContent,
          ivItemPortraitLeft, ivItemPortraitRight, ivMsgStatus, ivPeerRead, llMsgContent,
          pbMsgSending, tvBottom, tvGold, tvItemTime, viewAudioUnread);
    }
    // getResourceName expands the failing id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
