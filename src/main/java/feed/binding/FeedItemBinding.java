/*
 * Holds typed references to every required child of the item_feed_feed layout: twenty-one views
 * plus a TouchConstraintLayout root, one of them being a nested binding for the video section.
 * inflate creates the tree from the layout and passes it to bind; bind can also be applied to a
 * view that is already inflated. bind resolves the children one at a time in a fixed sequence and
 * stops at the first one it cannot find, throwing an exception that names that ID. A binding is
 * therefore only returned with all fields set.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.melmeren.tk.common.view.PhotoRV;
import com.melmeren.tk.common.view.PortraitView;
import com.melmeren.tk.common.view.RecommendView;
import com.melmeren.tk.common.view.TouchConstraintLayout;
import com.melmeren.tk.feed.R;

public final class FeedItemBinding implements ViewBinding {
  /**
   * Typed as TouchConstraintLayout, so getRoot returns that concrete type and callers need no
   * cast.
   */
  @NonNull
  public final TouchConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper rather than a visible view, but it is looked up by ID
   * like the others and must also be present.
   */
  @NonNull
  public final Barrier barrierPhoto;

  @NonNull
  public final PortraitView ivHead;

  @NonNull
  public final ImageView ivIsAllowOtherSee;

  @NonNull
  public final ImageView ivSingleView;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final FrameLayout layoutTextContext;

  /**
   * Holds a nested binding object rather than a view, so the children of the video section are
   * reached through it, and its root through its own getRoot.
   */
  @NonNull
  public final LayoutFeedVideoBinding layoutVideo;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView realPortraitTv;

  @NonNull
  public final PhotoRV rvPhoto;

  @NonNull
  public final RecommendView tagBottomTv;

  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHeartbeat;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView vipIv;

  /**
   * Argument order must match the call at the end of bind. Many parameters share the TextView or
   * ImageView type, so a swapped pair would compile and silently bind the wrong views.
   */
  public FeedItemBinding(@NonNull TouchConstraintLayout rootView,
      @NonNull Barrier barrierPhoto, @NonNull PortraitView ivHead,
      @NonNull ImageView ivIsAllowOtherSee, @NonNull ImageView ivSingleView,
      @NonNull ImageView ivStar, @NonNull LinearLayout layoutStatus,
      @NonNull FrameLayout layoutTextContext, @NonNull LayoutFeedVideoBinding layoutVideo,
      @NonNull LottieAnimationView lottie, @NonNull TextView realPortraitTv,
      @NonNull PhotoRV rvPhoto, @NonNull RecommendView tagBottomTv,
      @NonNull ExpandableTextView tvContent, @NonNull TextView tvGender,
      @NonNull TextView tvHeartbeat, @NonNull TextView tvName, @NonNull TextView tvStar,
      @NonNull TextView tvStatus, @NonNull TextView tvTag, @NonNull TextView tvTime,
      @NonNull ImageView vipIv) {
    this.rootView = rootView;
    this.barrierPhoto = barrierPhoto;
    this.ivHead = ivHead;
    this.ivIsAllowOtherSee = ivIsAllowOtherSee;
    this.ivSingleView = ivSingleView;
    this.ivStar = ivStar;
    this.layoutStatus = layoutStatus;
    this.layoutTextContext = layoutTextContext;
    this.layoutVideo = layoutVideo;
    this.lottie = lottie;
    this.realPortraitTv = realPortraitTv;
    this.rvPhoto = rvPhoto;
    this.tagBottomTv = tagBottomTv;
    this.tvContent = tvContent;
    this.tvGender = tvGender;
    this.tvHeartbeat = tvHeartbeat;
    this.tvName = tvName;
    this.tvStar = tvStar;
    this.tvStatus = tvStatus;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.vipIv = vipIv;
  }

  @Override
  @NonNull
  public TouchConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and remains detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets a non-null parent provide layout params without adding the view. addView then
    // attaches it, so attachToParent true needs a non-null parent. Because the attach happens
    // before bind, a missing child throws after the root has already been added.
    View root = inflater.inflate(R.layout.item_feed_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so when a lookup returns null and breaks out of the block, id
    // still holds the failing ID. Views are checked in the order below, and only the first missing
    // one is reported.
    missingId: {
      id = R.id.barrier_photo;
      Barrier barrierPhoto = ViewBindings.findChildViewById(rootView, id);
      if (barrierPhoto == null) {
        break missingId;
      }

      id = R.id.iv_head;
      PortraitView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_isAllowOtherSee;
      ImageView ivIsAllowOtherSee = ViewBindings.findChildViewById(rootView, id);
      if (ivIsAllowOtherSee == null) {
        break missingId;
      }

      id = R.id.iv_single_view;
      ImageView ivSingleView = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleView == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.layout_status;
      LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layout_text_context;
      FrameLayout layoutTextContext = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextContext == null) {
        break missingId;
      }

      id = R.id.layout_video;
      // Fetched as a plain View because it is not stored directly; it is handed to
      // LayoutFeedVideoBinding.bind just below.
      View layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }
      // Runs as soon as the video view is found, before the remaining lookups. The resulting
      // binding, not the raw view, is what the constructor receives.
      LayoutFeedVideoBinding layoutVideoBinding = LayoutFeedVideoBinding.bind(layoutVideo);

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.realPortraitTv;
      TextView realPortraitTv = ViewBindings.findChildViewById(rootView, id);
      if (realPortraitTv == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      PhotoRV rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tagBottomTv;
      RecommendView tagBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (tagBottomTv == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The field type is ExpandableTextView, so the view under tv_content must be of that type
      // for the assignment to succeed.
      ExpandableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_heartbeat;
      TextView tvHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartbeat == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_star;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vipIv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null. The cast throws
      // ClassCastException if the root is not a TouchConstraintLayout.
      return new FeedItemBinding((TouchConstraintLayout) rootView, barrierPhoto, ivHead,
          ivIsAllowOtherSee, ivSingleView, ivStar, layoutStatus, layoutTextContext,
          layoutVideoBinding, lottie, realPortraitTv, rvPhoto, tagBottomTv, tvContent, tvGender,
          tvHeartbeat, tvName, tvStar, tvStatus, tvTag, tvTime, vipIv);
    }
    // getResourceName returns package:type/entry text; for example, when the name view is missing,
    // the message ends in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never returns null, and every @NonNull field
    // on a returned binding holds a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
