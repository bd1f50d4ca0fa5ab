/*
 * Binds the message screen layout, R.layout.fragment_message, to 34 typed child views plus its
 * ConstraintLayout root. inflate creates the tree and hands the root to bind. bind looks each
 * child up by id in a fixed order, casting it to a platform, AndroidX, panel-library,
 * banner-library or app widget type. Only after every lookup succeeds does bind pass them all to
 * the constructor, whose final fields then always refer to that one tree. A missing child stops
 * bind at the first absent id with an exception naming it; a wrong widget type raises
 * ClassCastException at its cast.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.melmeren.tk.common.view.CusContentContainer;
import com.melmeren.tk.im.R;
import com.melmeren.tk.im.widget.AutoHidePanelRecyclerView;
import com.youth.banner.Banner;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Banner comes from the com.youth.banner library; the XML element under id banner must be that
   * class or a subclass for bind's cast to pass.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clInput;

  @NonNull
  public final ConstraintLayout clNextMsg;

  @NonNull
  public final ConstraintLayout clTopic;

  /**
   * Typed as the app's CusContentContainer rather than a plain layout, so the XML must declare
   * that class under content_view.
   */
  @NonNull
  public final CusContentContainer contentView;

  @NonNull
  public final EditText etText;

  @NonNull
  public final FrameLayout flEmotion;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final FrameLayout flTextAudio;

  /**
   * A ConstraintLayout Group draws nothing itself; it holds the ids of other views so their
   * visibility can be changed together. Its XML id is group_more_funtion, which differs from the
   * field name.
   */
  @NonNull
  public final Group groupMoreFunction;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivAudioCall;

  @NonNull
  public final ImageView ivCloseBanner;

  @NonNull
  public final ImageView ivEmotion;

  @NonNull
  public final ImageView ivRightText;

  @NonNull
  public final ImageView ivSendGift;

  @NonNull
  public final ImageView ivSendPic;

  @NonNull
  public final ImageView ivText;

  @NonNull
  public final ImageView ivTopic;

  @NonNull
  public final ImageView ivVideoCall;

  @NonNull
  public final ConstraintLayout layoutBottom;

  /**
   * Held as a plain View, so bind applies no cast and any widget under next_msg_red is accepted;
   * it can fail only by being absent.
   */
  @NonNull
  public final View nextMsgRed;

  /**
   * panelContainer, panelEmotion and panelSwitchLayout are types from the
   * com.effective.android.panel library, so the layout must use those classes under their ids.
   */
  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelView panelEmotion;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  /**
   * Typed as the app's AutoHidePanelRecyclerView; a plain RecyclerView under rv_msg would fail
   * bind's cast, unlike rvTopic, which accepts any RecyclerView.
   */
  @NonNull
  public final AutoHidePanelRecyclerView rvMsg;

  @NonNull
  public final RecyclerView rvTopic;

  @NonNull
  public final TextView tvAddTopic;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvAudioFree;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvVideoFree;

  @NonNull
  public final TextView tvVideoFreeGuide;

  /**
   * Takes 35 arguments by position, many of them sharing a type (ten ImageViews, six TextViews,
   * six ConstraintLayouts). A swapped pair therefore compiles and silently binds a field to the
   * wrong view.
   */
  public FragmentMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout clBanner, @NonNull ConstraintLayout clInput,
      @NonNull ConstraintLayout clNextMsg, @NonNull ConstraintLayout clTopic,
      @NonNull CusContentContainer contentView, @NonNull EditText etText,
      @NonNull FrameLayout flEmotion, @NonNull FrameLayout flRight,
      @NonNull FrameLayout flTextAudio, @NonNull Group groupMoreFunction,
      @NonNull ImageView ivAudio, @NonNull ImageView ivAudioCall, @NonNull ImageView ivCloseBanner,
      @NonNull ImageView ivEmotion, @NonNull ImageView ivRightText, @NonNull ImageView ivSendGift,
      @NonNull ImageView ivSendPic, @NonNull ImageView ivText, @NonNull ImageView ivTopic,
      @NonNull ImageView ivVideoCall, @NonNull ConstraintLayout layoutBottom,
      @NonNull View nextMsgRed, @NonNull PanelContainer panelContainer,
      @NonNull PanelView panelEmotion, @NonNull PanelSwitchLayout panelSwitchLayout,
      @NonNull AutoHidePanelRecyclerView rvMsg, @NonNull RecyclerView rvTopic,
      @NonNull TextView tvAddTopic, @NonNull TextView tvAudio, @NonNull TextView tvAudioFree,
      @NonNull TextView tvSend, @NonNull TextView tvVideoFree, @NonNull TextView tvVideoFreeGuide) {
    this.rootView = rootView;
    this.banner = banner;
    this.clBanner = clBanner;
    this.clInput = clInput;
    this.clNextMsg = clNextMsg;
    this.clTopic = clTopic;
    this.contentView = contentView;
    this.etText = etText;
    this.flEmotion = flEmotion;
    this.flRight = flRight;
    this.flTextAudio = flTextAudio;
    this.groupMoreFunction = groupMoreFunction;
    this.ivAudio = ivAudio;
    this.ivAudioCall = ivAudioCall;
    this.ivCloseBanner = ivCloseBanner;
    this.ivEmotion = ivEmotion;
    this.ivRightText = ivRightText;
    this.ivSendGift = ivSendGift;
    this.ivSendPic = ivSendPic;
    this.ivText = ivText;
    this.ivTopic = ivTopic;
    this.ivVideoCall = ivVideoCall;
    this.layoutBottom = layoutBottom;
    this.nextMsgRed = nextMsgRed;
    this.panelContainer = panelContainer;
    this.panelEmotion = panelEmotion;
    this.panelSwitchLayout = panelSwitchLayout;
    this.rvMsg = rvMsg;
    this.rvTopic = rvTopic;
    this.tvAddTopic = tvAddTopic;
    this.tvAudio = tvAudio;
    this.tvAudioFree = tvAudioFree;
    this.tvSend = tvSend;
    this.tvVideoFree = tvVideoFree;
    this.tvVideoFreeGuide = tvVideoFreeGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as ConstraintLayout; it is the same object that bind was given.
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so layout params on the XML root are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root; passing true would
    // return parent and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // id is overwritten before each of the 34 lookups. After a break it therefore names exactly
      // the child that was null, and no later ones are looked up.
      id = R.id.banner;
      // findChildViewById searches the views below rootView, not rootView itself, so children
      // nested at any depth in the layout are found from the root.
      Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.clBanner;
      ConstraintLayout clBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.clInput;
      ConstraintLayout clInput = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      id = R.id.clNextMsg;
      ConstraintLayout clNextMsg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clNextMsg == null) {
        break missingId;
      }

      id = R.id.clTopic;
      ConstraintLayout clTopic = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopic == null) {
        break missingId;
      }

      // Ids mix camelCase and snake_case while field names are camelCase, so content_view maps to
      // contentView and clBanner keeps its name.
      id = R.id.content_view;
      CusContentContainer contentView = (CusContentContainer) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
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

      id = R.id.fl_right;
      FrameLayout flRight = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flRight == null) {
        break missingId;
      }

      id = R.id.fl_text_audio;
      FrameLayout flTextAudio = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTextAudio == null) {
        break missingId;
      }

      id = R.id.group_more_funtion;
      // The lookup returns the Group helper view itself, not the views it references.
      Group groupMoreFunction = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupMoreFunction == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_audio_call;
      ImageView ivAudioCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAudioCall == null) {
        break missingId;
      }

      id = R.id.iv_close_banner;
      ImageView ivCloseBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBanner == null) {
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

      id = R.id.iv_send_gift;
      ImageView ivSendGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSendGift == null) {
        break missingId;
      }

      id = R.id.iv_send_pic;
      ImageView ivSendPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSendPic == null) {
        break missingId;
      }

      id = R.id.iv_text;
      ImageView ivText = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.iv_topic;
      ImageView ivTopic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = R.id.iv_video_call;
      ImageView ivVideoCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCall == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.next_msg_red;
      View nextMsgRed = ViewBindings.findChildViewById(rootView, id);
      if (nextMsgRed == null) {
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

      id = R.id.panel_switch_layout;
      // Three panel-library lookups in a row; each cast fails with ClassCastException if the
      // layout declares a different class under that id.
      PanelSwitchLayout panelSwitchLayout = (PanelSwitchLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelSwitchLayout == null) {
        break missingId;
      }

      id = R.id.rv_msg;
      AutoHidePanelRecyclerView rvMsg = (AutoHidePanelRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvMsg == null) {
        break missingId;
      }

      id = R.id.rvTopic;
      RecyclerView rvTopic = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTopic == null) {
        break missingId;
      }

      id = R.id.tvAddTopic;
      TextView tvAddTopic = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAddTopic == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.tv_audio_free;
      TextView tvAudioFree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudioFree == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_video_free;
      TextView tvVideoFree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFree == null) {
        break missingId;
      }

      id = R.id.tv_video_free_guide;
      TextView tvVideoFreeGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoFreeGuide == null) {
        break missingId;
      }

      // Reached only after all 34 lookups succeed. The argument order here must mirror the
      // constructor's parameter list, and the root cast requires a ConstraintLayout.
      return new FragmentMessageBinding((ConstraintLayout) rootView, banner, clBanner, clInput,
          clNextMsg, clTopic, contentView, etText, flEmotion, flRight, flTextAudio, groupMoreFunction,
          ivAudio, ivAudioCall, ivCloseBanner, ivEmotion, ivRightText, ivSendGift, ivSendPic, ivText,
          ivTopic, ivVideoCall, layoutBottom, nextMsgRed, panelContainer, panelEmotion,
          panelSwitchLayout, rvMsg, rvTopic, tvAddTopic, tvAudio, tvAudioFree, tvSend, tvVideoFree,
          tvVideoFreeGuide);
    }
    // Translates the int id kept from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised instead of returning null, so no caller can receive a
    // binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
