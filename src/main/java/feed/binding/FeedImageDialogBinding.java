/*
 * Wraps the dialog_feed_image layout, holding typed, final references to its ConstraintLayout root
 * and twenty-five children: text and image views, a PortraitView, an ExpandableTextView, a
 * LottieAnimationView, a ProgressBar, a LinearLayout, a FrameLayout and a ConstraintLayout Group.
 * Both inflate overloads funnel into bind, which looks up each child by id, casts it to its field
 * type and passes all twenty-six views to the constructor in one call. Nothing is built unless
 * every id resolves, so a caller either gets every field filled or a NullPointerException naming
 * the first absent id.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.melmeren.tk.common.view.PortraitView;
import com.melmeren.tk.feed.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FeedImageDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A ConstraintLayout Group: setting its visibility sets the visibility of every view it
   * references in the layout, so toggling it can override visibility set on those views one by
   * one.
   */
  @NonNull
  public final Group groupVideo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivControl;

  @NonNull
  public final PortraitView ivHead;

  @NonNull
  public final ImageView ivIsAllowOtherSee;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final FrameLayout layoutTextContext;

  /**
   * Holds a LottieAnimationView; nothing in this class loads or starts an animation, that is left
   * to whoever uses the binding.
   */
  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final ProgressBar progressVideo;

  @NonNull
  public final TextView realPortraitTv;

  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHeartbeat;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPagerIndicator;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView vipIv;

  /**
   * Parameter order must match the argument order in bind; twelve parameters are declared TextView
   * and six ImageView, so a swap between two of the same type still compiles and quietly wires the
   * wrong view.
   */
  public FeedImageDialogBinding(@NonNull ConstraintLayout root, @NonNull Group groupVideo,
      @NonNull ImageView ivClose, @NonNull ImageView ivControl, @NonNull PortraitView ivHead,
      @NonNull ImageView ivIsAllowOtherSee, @NonNull ImageView ivMore, @NonNull ImageView ivStar,
      @NonNull LinearLayout layoutStatus, @NonNull FrameLayout layoutTextContext,
      @NonNull LottieAnimationView lottie, @NonNull ProgressBar progressVideo,
      @NonNull TextView realPortraitTv, @NonNull ExpandableTextView tvContent,
      @NonNull TextView tvEndTime, @NonNull TextView tvGender, @NonNull TextView tvHeartbeat,
      @NonNull TextView tvName, @NonNull TextView tvPagerIndicator, @NonNull TextView tvRecommend,
      @NonNull TextView tvStar, @NonNull TextView tvStartTime, @NonNull TextView tvStatus,
      @NonNull TextView tvTag, @NonNull TextView tvTime, @NonNull ImageView vipIv) {
    this.root = root;
    this.groupVideo = groupVideo;
    this.ivClose = ivClose;
    this.ivControl = ivControl;
    this.ivHead = ivHead;
    this.ivIsAllowOtherSee = ivIsAllowOtherSee;
    this.ivMore = ivMore;
    this.ivStar = ivStar;
    this.layoutStatus = layoutStatus;
    this.layoutTextContext = layoutTextContext;
    this.lottie = lottie;
    this.progressVideo = progressVideo;
    this.realPortraitTv = realPortraitTv;
    this.tvContent = tvContent;
    this.tvEndTime = tvEndTime;
    this.tvGender = tvGender;
    this.tvHeartbeat = tvHeartbeat;
    this.tvName = tvName;
    this.tvPagerIndicator = tvPagerIndicator;
    this.tvRecommend = tvRecommend;
    this.tvStar = tvStar;
    this.tvStartTime = tvStartTime;
    this.tvStatus = tvStatus;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.vipIv = vipIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeedImageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: no parent, no attaching, and no layout params from a container for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedImageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root; attaching is done below,
    // where attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_feed_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedImageDialogBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.group_video;
      // A Group is a View in the hierarchy, so it is found by id like the others; it must be
      // declared as a Group or a subclass, or the cast throws a ClassCastException.
      Group groupVideo = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupVideo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_control;
      ImageView ivControl = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivControl == null) {
        break missingId;
      }

      id = R.id.iv_head;
      // ivHead is a PortraitView; the layout must declare iv_head with that class or a subclass
      // for this cast to succeed.
      PortraitView ivHead = (PortraitView) ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // This id mixes underscore and camelCase; lookups match ids exactly, so the layout must use
      // the same spelling.
      id = R.id.iv_isAllowOtherSee;
      ImageView ivIsAllowOtherSee = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIsAllowOtherSee == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.layout_status;
      LinearLayout layoutStatus = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layout_text_context;
      FrameLayout layoutTextContext = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTextContext == null) {
        break missingId;
      }

      id = R.id.lottie;
      // The view under lottie must be a LottieAnimationView or a subclass, or the cast throws
      // before the remaining lookups run.
      LottieAnimationView lottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.progress_video;
      ProgressBar progressVideo = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressVideo == null) {
        break missingId;
      }

      id = R.id.realPortraitTv;
      TextView realPortraitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (realPortraitTv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // tv_content must be an ExpandableTextView here, the same class the dialog_feed_hot_image
      // binding expects under the same id.
      ExpandableTextView tvContent = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      // This id, like realPortraitTv and vipIv, is camelCase rather than underscored; the name
      // must match the layout exactly.
      id = R.id.tvGender;
      TextView tvGender = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_heartbeat;
      TextView tvHeartbeat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeartbeat == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pager_indicator;
      TextView tvPagerIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPagerIndicator == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vipIv;
      ImageView vipIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list one for one; the root is cast to
      // ConstraintLayout only now, after all twenty-five lookups, so a wrong-class root throws a
      // ClassCastException even though every child was found.
      return new FeedImageDialogBinding((ConstraintLayout) rootView, groupVideo, ivClose, ivControl,
          ivHead, ivIsAllowOtherSee, ivMore, ivStar, layoutStatus, layoutTextContext, lottie,
          progressVideo, realPortraitTv, tvContent, tvEndTime, tvGender, tvHeartbeat, tvName,
          tvPagerIndicator, tvRecommend, tvStar, tvStartTime, tvStatus, tvTag, tvTime, vipIv);
    }
    // id is still the value from the lookup that failed; for instance a missing progress_video
    // gives a message ending in its full resource name, in the form package:id/progress_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
