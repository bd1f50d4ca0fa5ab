/*
 * Wraps the adapter_my_life layout: a ConstraintLayout root, twenty child views and a nested
 * LayoutFeedVideoBinding, each kept in a final field. It follows the same path as the detail-top
 * binding. inflate hands the root to bind, bind checks each child in a fixed order and delegates
 * the video block, and the constructor runs only when nothing is missing. Its set of views differs
 * from AdapterLifeDetailTopBinding: it adds iv_more and iv_time_line, binds tv_content as a plain
 * TextView, and has no layout_text_context, tagBottomTv or tv_heartbeat.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.melmeren.tk.common.view.PhotoRV;
import com.melmeren.tk.common.view.PortraitView;
import com.melmeren.tk.feed.R;

public final class AdapterMyLifeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the barrier_photo id, not from an id named barrier.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final PortraitView ivHead;

  @NonNull
  public final ImageView ivIsAllowOtherSee;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSingleView;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivTimeLine;

  @NonNull
  public final LinearLayout layoutStatus;

  /**
   * A nested binding whose own bind has already checked the video block's four children by the
   * time this field is set.
   */
  @NonNull
  public final LayoutFeedVideoBinding layoutVideo;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView realPortraitTv;

  @NonNull
  public final PhotoRV rvPhoto;

  /**
   * A plain TextView, whereas the detail-top binding uses an ExpandableTextView for the same id.
   * The layout's view must be assignable to TextView.
   */
  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGender;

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
   * Stores the views exactly as passed, with no checks. bind supplies them in this order only
   * after every one was found.
   */
  public AdapterMyLifeBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull PortraitView ivHead, @NonNull ImageView ivIsAllowOtherSee,
      @NonNull ImageView ivMore, @NonNull ImageView ivSingleView, @NonNull ImageView ivStar,
      @NonNull ImageView ivTimeLine, @NonNull LinearLayout layoutStatus,
      @NonNull LayoutFeedVideoBinding layoutVideo, @NonNull LottieAnimationView lottie,
      @NonNull TextView realPortraitTv, @NonNull PhotoRV rvPhoto, @NonNull TextView tvContent,
      @NonNull TextView tvGender, @NonNull TextView tvLifeComment, @NonNull TextView tvName,
      @NonNull TextView tvStar, @NonNull TextView tvStatus, @NonNull TextView tvTag,
      @NonNull TextView tvTime, @NonNull ImageView vipIv) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivHead = ivHead;
    this.ivIsAllowOtherSee = ivIsAllowOtherSee;
    this.ivMore = ivMore;
    this.ivSingleView = ivSingleView;
    this.ivStar = ivStar;
    this.ivTimeLine = ivTimeLine;
    this.layoutStatus = layoutStatus;
    this.layoutVideo = layoutVideo;
    this.lottie = lottie;
    this.realPortraitTv = realPortraitTv;
    this.rvPhoto = rvPhoto;
    this.tvContent = tvContent;
    this.tvGender = tvGender;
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
  public static AdapterMyLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMyLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false so that it returns the layout's root for bind.
    // Attaching is done afterwards through addView, which needs a parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.adapter_my_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMyLifeBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out and reports that child's id.
    int id;
    // The id always holds the most recent lookup's id, so a break reports the right resource. For
    // example, a layout without iv_time_line exits at that check, and layout_status and every
    // later lookup are skipped.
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

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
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

      id = R.id.iv_time_line;
      ImageView ivTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeLine == null) {
        break missingId;
      }

      id = R.id.layout_status;
      LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layout_video;
      // The include's root is fetched as a View. Its children are validated in the next step by
      // LayoutFeedVideoBinding.bind.
      View layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }
      // A failure inside this nested bind is reported with the video child's id, such as
      // video_view, not layout_video. Any lookups after it are then not attempted.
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

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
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

      // Runs only after all twenty-one lookups pass. The cast then demands a ConstraintLayout
      // root, or throws ClassCastException.
      return new AdapterMyLifeBinding((ConstraintLayout) rootView, barrier, ivHead,
          ivIsAllowOtherSee, ivMore, ivSingleView, ivStar, ivTimeLine, layoutStatus,
          binding_layoutVideo, lottie, realPortraitTv, rvPhoto, tvContent, tvGender, tvLifeComment,
          tvName, tvStar, tvStatus, tvTag, tvTime, vipIv);
    }
    // The message carries the full resource name that getResourceName returns for the failed id.
    // If the id is not found in these resources, that call throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
