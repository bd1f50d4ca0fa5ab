/*
 * Holds typed references to the views of the red-packet text message layout: left and right
 * groups, containers and texts, plus one image on the left side only. inflate creates the layout
 * and passes the root to bind. bind looks up seven children by resource ID in a fixed order and
 * throws on the first one missing. The root itself serves as the container and must be a
 * ConstraintLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.melmeren.tk.im.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RedPacketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group groupLeft;

  @NonNull
  public final Group groupRight;

  @NonNull
  public final ImageView ivRedPacketLeft;

  @NonNull
  public final ConstraintLayout layoutLeft;

  @NonNull
  public final ConstraintLayout layoutRight;

  /**
   * Refers to the same object as rootView; bind takes it from the root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  /**
   * Assigns the references as passed, with no null checks; bind is the path that verifies them.
   */
  public RedPacketBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupLeft,
      @NonNull Group groupRight, @NonNull ImageView ivRedPacketLeft,
      @NonNull ConstraintLayout layoutLeft, @NonNull ConstraintLayout layoutRight,
      @NonNull ConstraintLayout container, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.groupLeft = groupLeft;
    this.groupRight = groupRight;
    this.ivRedPacketLeft = ivRedPacketLeft;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.container = container;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root gets layout params from parent. When attachToParent
    // is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_p2p_message_content_custom_text_redpacket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // Each lookup first sets id, so a break carries the failing ID to the error below. For
    // example, if tv_left is absent, five lookups succeed, the sixth breaks with id equal to
    // R.id.tv_left, and tv_right is never looked up.
    missingId: {
      id = R.id.group_left;
      Group groupLeft = ViewBindings.findChildViewById(rootView, id);
      if (groupLeft == null) {
        break missingId;
      }

      id = R.id.group_right;
      Group groupRight = ViewBindings.findChildViewById(rootView, id);
      if (groupRight == null) {
        break missingId;
      }

      id = R.id.iv_red_packet_left;
      ImageView ivRedPacketLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPacketLeft == null) {
        break missingId;
      }

      id = R.id.layout_left;
      ConstraintLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_right;
      ConstraintLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      // This is an unchecked cast: a non-ConstraintLayout root throws ClassCastException here,
      // before tv_left and tv_right are looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new RedPacketBinding((ConstraintLayout) rootView, groupLeft, groupRight,
          ivRedPacketLeft, layoutLeft, layoutRight, container, tvLeft, tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
