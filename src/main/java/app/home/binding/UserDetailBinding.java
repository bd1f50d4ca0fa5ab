/*
 * Wraps the activity_user_detail layout, whose CoordinatorLayout root holds 36 named children, and
 * exposes each as a typed final field. Both inflate overloads build the tree and pass it to bind,
 * which looks up every child in a fixed order and stops at the first one absent. The constructor
 * then stores the root and all 36 children. The instance keeps no other state, so one binding per
 * inflated tree is all a caller needs. bind can also wrap a tree inflated by other means, as long
 * as its root is a CoordinatorLayout.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.melmeren.tk.common.view.CuteNumberView;
import com.melmeren.tk.common.widget.BaseTitleBar;
import com.melmeren.tk.home.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class UserDetailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TextView ageTv;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CuteNumberView cuteNumberView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final ImageView goddessLevelIv;

  @NonNull
  public final ImageView honorIv;

  @NonNull
  public final TextView idTv;

  /**
   * Filled from R.id.iv_call: snake-case ids map to camel-case fields, so iv_call becomes ivCall
   * and iv_chat becomes ivChat.
   */
  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final FrameLayout layoutIndicator;

  @NonNull
  public final LinearLayout layoutInfo;

  /**
   * Filled from R.id.layout_info_1; the trailing digit is kept, giving layoutInfo1 beside
   * layoutInfo, which is a different view from R.id.layout_info.
   */
  @NonNull
  public final LinearLayout layoutInfo1;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout layoutUserAction;

  @NonNull
  public final ImageView levelIv;

  /**
   * lottieHeart and voiceLottie share the LottieAnimationView type but come from separate ids,
   * lottie_heart and voiceLottie, so each holds its own view.
   */
  @NonNull
  public final LottieAnimationView lottieHeart;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView pendantIv;

  @NonNull
  public final TextView realPortraitTv;

  @NonNull
  public final RecyclerView rvSmall;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvEditInfo;

  @NonNull
  public final TextView tvHeartbeat;

  @NonNull
  public final TextView tvRawName;

  @NonNull
  public final TextView tvRealPhoto;

  @NonNull
  public final ConstraintLayout verifyLayout;

  @NonNull
  public final TextView verifyTipsTv;

  /**
   * Declared as plain View, so bind accepts a widget of any class with id view_cover.
   */
  @NonNull
  public final View viewCover;

  @NonNull
  public final ImageView vipIv;

  @NonNull
  public final LottieAnimationView voiceLottie;

  @NonNull
  public final LinearLayout voiceSignLayout;

  @NonNull
  public final TextView voiceSignTv;

  @NonNull
  public final ViewPager2 vpType;

  /**
   * Takes the root and the 36 children in the same order as the fields are declared. Nothing is
   * checked here, so a direct call stores whatever views it receives, even ones from different
   * trees.
   */
  public UserDetailBinding(@NonNull CoordinatorLayout root, @NonNull TextView ageTv,
      @NonNull AppBarLayout appbar, @NonNull Banner banner, @NonNull CuteNumberView cuteNumberView,
      @NonNull TextView emptyTv, @NonNull ImageView goddessLevelIv, @NonNull ImageView honorIv,
      @NonNull TextView idTv, @NonNull ImageView ivCall, @NonNull ImageView ivChat,
      @NonNull ConstraintLayout layoutBottom, @NonNull FrameLayout layoutIndicator,
      @NonNull LinearLayout layoutInfo, @NonNull LinearLayout layoutInfo1,
      @NonNull ConstraintLayout layoutTop, @NonNull ConstraintLayout layoutUserAction,
      @NonNull ImageView levelIv, @NonNull LottieAnimationView lottieHeart,
      @NonNull TextView nameTv, @NonNull ImageView pendantIv, @NonNull TextView realPortraitTv,
      @NonNull RecyclerView rvSmall, @NonNull MagicIndicator tabIndicator,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tvEditInfo, @NonNull TextView tvHeartbeat,
      @NonNull TextView tvRawName, @NonNull TextView tvRealPhoto,
      @NonNull ConstraintLayout verifyLayout, @NonNull TextView verifyTipsTv,
      @NonNull View viewCover, @NonNull ImageView vipIv,
      @NonNull LottieAnimationView voiceLottie, @NonNull LinearLayout voiceSignLayout,
      @NonNull TextView voiceSignTv, @NonNull ViewPager2 vpType) {
    this.root = root;
    this.ageTv = ageTv;
    this.appbar = appbar;
    this.banner = banner;
    this.cuteNumberView = cuteNumberView;
    this.emptyTv = emptyTv;
    this.goddessLevelIv = goddessLevelIv;
    this.honorIv = honorIv;
    this.idTv = idTv;
    this.ivCall = ivCall;
    this.ivChat = ivChat;
    this.layoutBottom = layoutBottom;
    this.layoutIndicator = layoutIndicator;
    this.layoutInfo = layoutInfo;
    this.layoutInfo1 = layoutInfo1;
    this.layoutTop = layoutTop;
    this.layoutUserAction = layoutUserAction;
    this.levelIv = levelIv;
    this.lottieHeart = lottieHeart;
    this.nameTv = nameTv;
    this.pendantIv = pendantIv;
    this.realPortraitTv = realPortraitTv;
    this.rvSmall = rvSmall;
    this.tabIndicator = tabIndicator;
    this.titleBar = titleBar;
    this.tvEditInfo = tvEditInfo;
    this.tvHeartbeat = tvHeartbeat;
    this.tvRawName = tvRawName;
    this.tvRealPhoto = tvRealPhoto;
    this.verifyLayout = verifyLayout;
    this.verifyTipsTv = verifyTipsTv;
    this.viewCover = viewCover;
    this.vipIv = vipIv;
    this.voiceLottie = voiceLottie;
    this.voiceSignLayout = voiceSignLayout;
    this.voiceSignTv = voiceSignTv;
    this.vpType = vpType;
  }

  /**
   * Returns the root typed as CoordinatorLayout rather than View, so callers can use
   * CoordinatorLayout methods on it without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root stays detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the inflated CoordinatorLayout. With true, the
    // inflater would return parent, and the cast in bind would then fail unless parent happened to
    // be that root.
    View root = inflater.inflate(R.layout.activity_user_detail, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before any lookup
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups go in alphabetical order of the resource id names, from ageTv to vp_type. The first
    // absent child breaks out here, so a tree missing both banner and vp_type reports only banner,
    // and vp_type surfaces only after banner is restored.
    missingId: {
      id = R.id.ageTv;
      // findChildViewById searches the views below rootView and casts the match to the declared
      // type. A child with the right id but another class therefore throws ClassCastException
      // instead of the missing-view message.
      TextView ageTv = ViewBindings.findChildViewById(rootView, id);
      if (ageTv == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cuteNumberView;
      CuteNumberView cuteNumberView = ViewBindings.findChildViewById(rootView, id);
      if (cuteNumberView == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.goddessLevelIv;
      ImageView goddessLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (goddessLevelIv == null) {
        break missingId;
      }

      id = R.id.honorIv;
      ImageView honorIv = ViewBindings.findChildViewById(rootView, id);
      if (honorIv == null) {
        break missingId;
      }

      id = R.id.idTv;
      TextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      // From here the ids switch to snake case while the fields stay camel case, so a renamed id
      // in the layout must be matched by its R.id reference in this method.
      id = R.id.iv_call;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      ConstraintLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_indicator;
      FrameLayout layoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicator == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_info_1;
      LinearLayout layoutInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo1 == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_user_action;
      ConstraintLayout layoutUserAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserAction == null) {
        break missingId;
      }

      id = R.id.levelIv;
      ImageView levelIv = ViewBindings.findChildViewById(rootView, id);
      if (levelIv == null) {
        break missingId;
      }

      id = R.id.lottie_heart;
      LottieAnimationView lottieHeart = ViewBindings.findChildViewById(rootView, id);
      if (lottieHeart == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.pendantIv;
      ImageView pendantIv = ViewBindings.findChildViewById(rootView, id);
      if (pendantIv == null) {
        break missingId;
      }

      id = R.id.realPortraitTv;
      TextView realPortraitTv = ViewBindings.findChildViewById(rootView, id);
      if (realPortraitTv == null) {
        break missingId;
      }

      // rv_small, tab_indicator and vp_type are looked up like every other child; a layout that
      // drops one of them fails the whole bind even if the screen never uses it.
      id = R.id.rv_small;
      RecyclerView rvSmall = ViewBindings.findChildViewById(rootView, id);
      if (rvSmall == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_edit_info;
      TextView tvEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEditInfo == null) {
        break missingId;
      }

      id = R.id.tv_heartbeat;
      TextView tvHeartbeat = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartbeat == null) {
        break missingId;
      }

      id = R.id.tv_raw_name;
      TextView tvRawName = ViewBindings.findChildViewById(rootView, id);
      if (tvRawName == null) {
        break missingId;
      }

      id = R.id.tv_real_photo;
      TextView tvRealPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPhoto == null) {
        break missingId;
      }

      id = R.id.verifyLayout;
      ConstraintLayout verifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyLayout == null) {
        break missingId;
      }

      id = R.id.verifyTipsTv;
      TextView verifyTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyTipsTv == null) {
        break missingId;
      }

      id = R.id.view_cover;
      View viewCover = ViewBindings.findChildViewById(rootView, id);
      if (viewCover == null) {
        break missingId;
      }

      id = R.id.vipIv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      id = R.id.voiceLottie;
      LottieAnimationView voiceLottie = ViewBindings.findChildViewById(rootView, id);
      if (voiceLottie == null) {
        break missingId;
      }

      id = R.id.voiceSignLayout;
      LinearLayout voiceSignLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceSignLayout == null) {
        break missingId;
      }

      id = R.id.voiceSignTv;
      TextView voiceSignTv = ViewBindings.findChildViewById(rootView, id);
      if (voiceSignTv == null) {
        break missingId;
      }

      id = R.id.vp_type;
      ViewPager2 vpType = ViewBindings.findChildViewById(rootView, id);
      if (vpType == null) {
        break missingId;
      }

      // All 36 children are non-null at this point. The cast still requires the top view to be a
      // CoordinatorLayout, or ClassCastException is thrown after every lookup has succeeded.
      return new UserDetailBinding((CoordinatorLayout) rootView, ageTv, appbar, banner,
          cuteNumberView, emptyTv, goddessLevelIv, honorIv, idTv, ivCall, ivChat, layoutBottom,
          layoutIndicator, layoutInfo, layoutInfo1, layoutTop, layoutUserAction, levelIv,
          lottieHeart, nameTv, pendantIv, realPortraitTv, rvSmall, tabIndicator, titleBar,
          tvEditInfo, tvHeartbeat, tvRawName, tvRealPhoto, verifyLayout, verifyTipsTv, viewCover,
          vipIv, voiceLottie, voiceSignLayout, voiceSignTv, vpType);
    }
    // id still holds the last value assigned, which is the one whose lookup returned null.
    // getResourceName turns it into package:id/name form, so a missing pager gives a message
    // ending in id/vp_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
