/*
 * Wraps the adapter_life_detail_top layout: a ConstraintLayout root, twenty-one child views and a
 * nested LayoutFeedVideoBinding for the video block, each held in a final field. inflate builds
 * the layout and passes its root to bind. bind resolves the children one at a time in a fixed
 * order, hands the video block to LayoutFeedVideoBinding.bind, and constructs the object only when
 * every lookup has succeeded. A missing child ends the search with a NullPointerException naming
 * that child's resource, so a caller gets either a binding whose every field is non-null or no
 * binding at all.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.melmeren.tk.common.view.PhotoRV;
import com.melmeren.tk.common.view.PortraitView;
import com.melmeren.tk.common.view.RecommendView;
import com.melmeren.tk.feed.R;

public final class AdapterLifeDetailTopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from the barrier_photo id, so the field name and the layout id differ. Look for
   * barrier_photo when editing the layout.
   */
  @NonNull
  public final Barrier barrier;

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
   * Holds a binding, not a view. The included video block's root is reached through
   * layoutVideo.getRoot(), and its children through that binding's own fields.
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

  /**
   * Typed as ExpandableTextView here, while AdapterMyLifeBinding binds tv_content as a plain
   * TextView. The view class in this layout must match this type, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHeartbeat;

  @NonNull
  public final TextView tvLifeComment;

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
   * Takes views that are already resolved, in field order. bind is the caller shown, and nothing
   * here checks the arguments, so a direct caller must pass non-null views itself.
   */
  public AdapterLifeDetailTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull PortraitView ivHead, @NonNull ImageView ivIsAllowOtherSee,
      @NonNull ImageView ivSingleView, @NonNull ImageView ivStar,
      @NonNull LinearLayout layoutStatus, @NonNull FrameLayout layoutTextContext,
      @NonNull LayoutFeedVideoBinding layoutVideo, @NonNull LottieAnimationView lottie,
      @NonNull TextView realPortraitTv, @NonNull PhotoRV rvPhoto,
      @NonNull RecommendView tagBottomTv, @NonNull ExpandableTextView tvContent,
      @NonNull TextView tvGender, @NonNull TextView tvHeartbeat,
      @NonNull TextView tvLifeComment, @NonNull TextView tvName, @NonNull TextView tvStar,
      @NonNull TextView tvStatus, @NonNull TextView tvTag, @NonNull TextView tvTime,
      @NonNull ImageView vipIv) {
    this.rootView = rootView;
    this.barrier = barrier;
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
    this.tvLifeComment = tvLifeComment;
    this.tvName = tvName;
    this.tvStar = tvStar;
    this.tvStatus = tvStatus;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.vipIv = vipIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLifeDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLifeDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached, because attachToRoot is false, and the parent only supplies
    // its layout params. It is added by hand below only when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_life_detail_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLifeDetailTopBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out and reports that child's id.
    int id;
    // The id is reassigned before each lookup, so when a check breaks out it still holds the id
    // that failed. For example, if iv_star is missing, the block exits at the ivStar check with id
    // equal to R.id.iv_star, and the layout_status lookup and all later ones never run.
    missingId: {
      id = R.id.barrier_photo;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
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
      // Looked up as a plain View because its field is a binding. This null check covers only the
      // included block's root; the nested bind below covers its children.
      View layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }
      // If a child of the video block is missing, this throws LayoutFeedVideoBinding's own
      // NullPointerException, which names the video child rather than layout_video. It throws
      // ClassCastException if the block's root is not a ConstraintLayout. In either case the
      // lookups from lottie onward are skipped.
      LayoutFeedVideoBinding binding_layoutVideo = LayoutFeedVideoBinding.bind(layoutVideo);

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
      // RecommendView is bound only by this class among the adapter bindings shown, together with
      // layout_text_context and tv_heartbeat. A layout shared with AdapterMyLifeBinding would need
      // all three views for this bind to pass.
      RecommendView tagBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (tagBottomTv == null) {
        break missingId;
      }

      id = R.id.tv_content;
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

      id = R.id.tv_life_comment;
      TextView tvLifeComment = ViewBindings.findChildViewById(rootView, id);
      if (tvLifeComment == null) {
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

      // Reached only when all twenty-two lookups have succeeded. The cast requires the inflated
      // root to be a ConstraintLayout.
      return new AdapterLifeDetailTopBinding((ConstraintLayout) rootView, barrier, ivHead,
          ivIsAllowOtherSee, ivSingleView, ivStar, layoutStatus, layoutTextContext,
          binding_layoutVideo, lottie, realPortraitTv, rvPhoto, tagBottomTv, tvContent, tvGender,
          tvHeartbeat, tvLifeComment, tvName, tvStar, tvStatus, tvTag, tvTime, vipIv);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message. It
    // throws Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
