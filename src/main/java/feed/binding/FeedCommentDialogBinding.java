/*
 * Wraps the comment dialog layout whose root is a PanelSwitchLayout, exposing typed, final
 * references to it and its children: an EditText, two TextViews, two ImageViews, a FrameLayout, a
 * CusContentContainer, a PanelContainer and a PanelView. Both inflate overloads end in bind, which
 * looks up nine children by id, casts each to its declared type and builds the binding in one
 * constructor call. bind stores the root twice, as root and as panelSwitch, so a binding it
 * returns has both fields on the same view. A layout without any of the nine ids yields a
 * NullPointerException naming the first one missing.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.melmeren.tk.common.view.CusContentContainer;
import com.melmeren.tk.feed.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FeedCommentDialogBinding implements ViewBinding {
  @NonNull
  public final PanelSwitchLayout root;

  @NonNull
  public final CusContentContainer contentContainer;

  @NonNull
  public final EditText etText;

  @NonNull
  public final FrameLayout flEmotion;

  @NonNull
  public final ImageView ivEmotion;

  @NonNull
  public final ImageView ivRightText;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelView panelEmotion;

  /**
   * Holds the same object as root when built by bind; the public constructor itself does not check
   * that the two arguments match.
   */
  @NonNull
  public final PanelSwitchLayout panelSwitch;

  @NonNull
  public final TextView tvCommentTip;

  @NonNull
  public final TextView tvSend;

  public FeedCommentDialogBinding(@NonNull PanelSwitchLayout root,
      @NonNull CusContentContainer contentContainer, @NonNull EditText etText,
      @NonNull FrameLayout flEmotion, @NonNull ImageView ivEmotion, @NonNull ImageView ivRightText,
      @NonNull PanelContainer panelContainer, @NonNull PanelView panelEmotion,
      @NonNull PanelSwitchLayout panelSwitch, @NonNull TextView tvCommentTip,
      @NonNull TextView tvSend) {
    this.root = root;
    this.contentContainer = contentContainer;
    this.etText = etText;
    this.flEmotion = flEmotion;
    this.ivEmotion = ivEmotion;
    this.ivRightText = ivRightText;
    this.panelContainer = panelContainer;
    this.panelEmotion = panelEmotion;
    this.panelSwitch = panelSwitch;
    this.tvCommentTip = tvCommentTip;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public PanelSwitchLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeedCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params; attaching happens below, and
    // attachToParent true needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_feed_commnet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCommentDialogBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.content_view;
      // The field is contentContainer but the id is content_view; a view under that id of any
      // class other than CusContentContainer or a subclass fails this cast with a
      // ClassCastException.
      CusContentContainer contentContainer = (CusContentContainer) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.fl_emotion;
      FrameLayout flEmotion = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flEmotion == null) {
        break missingId;
      }

      id = R.id.iv_emotion;
      ImageView ivEmotion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmotion == null) {
        break missingId;
      }

      id = R.id.iv_right_text;
      ImageView ivRightText = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRightText == null) {
        break missingId;
      }

      id = R.id.panel_container;
      PanelContainer panelContainer = (PanelContainer) ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.panel_emotion;
      PanelView panelEmotion = (PanelView) ViewBindings.findChildViewById(rootView, id);
      if (panelEmotion == null) {
        break missingId;
      }

      // Unlike the other children this is the root itself, cast mid-sequence, so a root that is
      // not a PanelSwitchLayout throws a ClassCastException here, before tv_comment_tip and
      // tv_send are even looked up.
      PanelSwitchLayout panelSwitch = (PanelSwitchLayout) rootView;

      id = R.id.tv_comment_tip;
      TextView tvCommentTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTip == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The same rootView fills both the root and the panelSwitch parameters.
      return new FeedCommentDialogBinding((PanelSwitchLayout) rootView, contentContainer, etText,
          flEmotion, ivEmotion, ivRightText, panelContainer, panelEmotion, panelSwitch,
          tvCommentTip, tvSend);
    }
    // id holds the one lookup that returned null, so a missing et_text gives a message ending in
    // its full resource name, of the form package:id/et_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
