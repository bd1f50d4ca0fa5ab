/*
 * Wraps the adapter_praise_log layout, holding typed, final references to its ConstraintLayout
 * root and eleven children, among them a ConstraintLayout Barrier, a PortraitView and a
 * RecommendView. Both inflate overloads hand the inflated root to bind, which finds every child by
 * id, casts it and builds the binding only when all eleven are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package feed.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melmeren.tk.common.view.PortraitView;
import com.melmeren.tk.common.view.RecommendView;
import com.melmeren.tk.feed.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PraiseLogBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A Barrier only positions other views from the edges of the views it references and draws
   * nothing itself; it is kept here like any other child.
   */
  @NonNull
  public final Barrier barrierVip;

  @NonNull
  public final PortraitView ivHead;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RecommendView tagBottomTv;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvHeartBeatTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * Arguments are taken in the order bind passes them; five parameters are TextView and three are
   * ImageView, so a swapped pair of the same type still compiles.
   */
  public PraiseLogBinding2(@NonNull ConstraintLayout root, @NonNull Barrier barrierVip,
      @NonNull PortraitView ivHead, @NonNull ImageView ivPic, @NonNull ImageView ivVideo,
      @NonNull ImageView ivVip, @NonNull RecommendView tagBottomTv, @NonNull TextView tvDesc,
      @NonNull TextView tvGender, @NonNull TextView tvHeartBeatTag, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.root = root;
    this.barrierVip = barrierVip;
    this.ivHead = ivHead;
    this.ivPic = ivPic;
    this.ivVideo = ivVideo;
    this.ivVip = ivVip;
    this.tagBottomTv = tagBottomTv;
    this.tvDesc = tvDesc;
    this.tvGender = tvGender;
    this.tvHeartBeatTag = tvHeartBeatTag;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PraiseLogBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PraiseLogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching is done below, and attachToParent true with
    // a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.adapter_praise_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PraiseLogBinding2 bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.barrier_vip;
      // The Barrier is a View in the hierarchy, so it resolves by id like the others and is
      // required just as strictly.
      Barrier barrierVip = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierVip == null) {
        break missingId;
      }

      id = R.id.iv_head;
      PortraitView ivHead = (PortraitView) ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tagBottomTv;
      // This id is camelCase, tagBottomTv, unlike the underscored ids around it, and must be
      // spelled exactly so in the layout; the view must be a RecommendView or a subclass.
      RecommendView tagBottomTv = (RecommendView) ViewBindings.findChildViewById(rootView, id);
      if (tagBottomTv == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Here the id is tv_gender, while the dialog_feed_image binding looks up tvGender; the two
      // are distinct ids.
      id = R.id.tv_gender;
      TextView tvGender = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_heart_beat_tag;
      TextView tvHeartBeatTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeartBeatTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Only after all eleven lookups succeed is the root cast to ConstraintLayout, so a
      // wrong-class root fails with a ClassCastException rather than the missing-view error.
      return new PraiseLogBinding2((ConstraintLayout) rootView, barrierVip, ivHead, ivPic, ivVideo,
          ivVip, tagBottomTv, tvDesc, tvGender, tvHeartBeatTag, tvName, tvTime);
    }
    // id still holds the failed lookup; for instance a missing iv_vip makes the message end in its
    // full resource name, of the form package:id/iv_vip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
