/*
 * Gives typed, final references to the views in the fragment_mine layout so callers avoid repeated
 * findViewById calls and casts. Either inflate overload inflates the layout and hands the root to
 * bind, which looks up each required child by id in a fixed order. If every lookup succeeds, bind
 * passes the views, in constructor parameter order, to the private-by-convention constructor. If
 * any lookup fails, bind throws with the first missing id's resource name. The root must be a
 * ConstraintLayout, which getRoot then exposes under the ViewBinding contract.
 */
package app.home.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melmeren.tk.common.view.NoTouchRV;
import com.melmeren.tk.common.view.PortraitView;
import com.melmeren.tk.common.view.TwoLineTextView;
import com.melmeren.tk.common.widget.itemview.ItemView;
import com.melmeren.tk.home.R;
import com.melmeren.tk.home.ui.home.widget.MineSignDashView;
import com.youth.banner.Banner;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Outermost view of the layout, the same object bind received, cast to ConstraintLayout; getRoot
   * returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final View bgItem;

  @NonNull
  public final ConstraintLayout bottomRealName;

  @NonNull
  public final ConstraintLayout clPortrait;

  @NonNull
  public final MineSignDashView dashSign;

  @NonNull
  public final View divider1;

  @NonNull
  public final View dividerInviteCode;

  @NonNull
  public final View dividerReportList;

  @NonNull
  public final ItemView itemBenefit;

  @NonNull
  public final ItemView itemInvite;

  @NonNull
  public final ItemView itemInviteCode;

  @NonNull
  public final ItemView itemLevel;

  @NonNull
  public final ItemView itemReportList;

  @NonNull
  public final ItemView itemTask;

  @NonNull
  public final ItemView itemUrl;

  @NonNull
  public final ItemView itemWallet;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivLastLookMe;

  @NonNull
  public final PortraitView ivPortrait;

  @NonNull
  public final ImageView ivSettingUpdate;

  /**
   * Declared as TextView even though its name starts with iv, so only TextView methods apply; the
   * declared type, not the prefix, decides what callers may call.
   */
  @NonNull
  public final TextView ivSign;

  @NonNull
  public final ImageView ivVip;

  /**
   * Container inside the scroll view as laid out in XML; the binding only holds the reference and
   * does not check the nesting.
   */
  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Typed as the androidx NestedScrollView, so a layout that declares a plain ScrollView under
   * this id would fail with ClassCastException in bind.
   */
  @NonNull
  public final NestedScrollView layoutScroll;

  @NonNull
  public final ConstraintLayout layoutSetting;

  @NonNull
  public final ConstraintLayout layoutSign;

  /**
   * Project view type; its behaviour comes from its own class, not from this binding.
   */
  @NonNull
  public final NoTouchRV rvSign;

  @NonNull
  public final Space spaceFansNew;

  @NonNull
  public final Space spaceVip;

  /**
   * Declared as ImageView despite the tv prefix; the same applies to tvHelp, tvPriceSetting and
   * tvSetting below, so setText is not available on any of them.
   */
  @NonNull
  public final ImageView tvBeauty;

  @NonNull
  public final TextView tvBeautyDesc;

  /**
   * TwoLineTextView is a project view type, so any text API it offers comes from that class rather
   * than from TextView.
   */
  @NonNull
  public final TwoLineTextView tvCloseFriend;

  @NonNull
  public final TextView tvCopyTataid;

  @NonNull
  public final TextView tvEditData;

  @NonNull
  public final TextView tvEditRewardTip;

  @NonNull
  public final TwoLineTextView tvFans;

  @NonNull
  public final TwoLineTextView tvFollow;

  @NonNull
  public final TwoLineTextView tvFriend;

  @NonNull
  public final ImageView tvHelp;

  @NonNull
  public final TextView tvHelpDesc;

  @NonNull
  public final TextView tvLife;

  @NonNull
  public final TextView tvLookMe;

  @NonNull
  public final TextView tvNewFans;

  @NonNull
  public final TextView tvNewLookMe;

  @NonNull
  public final TextView tvNewStore;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final ImageView tvPriceSetting;

  @NonNull
  public final TextView tvPriceSettingDesc;

  @NonNull
  public final TwoLineTextView tvRealPhoto;

  @NonNull
  public final TwoLineTextView tvRealname;

  @NonNull
  public final ImageView tvSetting;

  @NonNull
  public final TextView tvSettingDesc;

  @NonNull
  public final TextView tvSignTip;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final TextView tvTaTaID;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopup;

  @NonNull
  public final TextView tvTopupTips;

  @NonNull
  public final TextView tvVipButton;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final View viewSignDot;

  public FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull View bgItem, @NonNull ConstraintLayout bottomRealName,
      @NonNull ConstraintLayout clPortrait, @NonNull MineSignDashView dashSign,
      @NonNull View divider1, @NonNull View dividerInviteCode, @NonNull View dividerReportList,
      @NonNull ItemView itemBenefit, @NonNull ItemView itemInvite,
      @NonNull ItemView itemInviteCode, @NonNull ItemView itemLevel,
      @NonNull ItemView itemReportList, @NonNull ItemView itemTask, @NonNull ItemView itemUrl,
      @NonNull ItemView itemWallet, @NonNull ImageView ivArrow1, @NonNull ImageView ivLastLookMe,
      @NonNull PortraitView ivPortrait, @NonNull ImageView ivSettingUpdate,
      @NonNull TextView ivSign, @NonNull ImageView ivVip, @NonNull LinearLayout layoutContent,
      @NonNull NestedScrollView layoutScroll, @NonNull ConstraintLayout layoutSetting,
      @NonNull ConstraintLayout layoutSign, @NonNull NoTouchRV rvSign,
      @NonNull Space spaceFansNew, @NonNull Space spaceVip, @NonNull ImageView tvBeauty,
      @NonNull TextView tvBeautyDesc, @NonNull TwoLineTextView tvCloseFriend,
      @NonNull TextView tvCopyTataid, @NonNull TextView tvEditData,
      @NonNull TextView tvEditRewardTip, @NonNull TwoLineTextView tvFans,
      @NonNull TwoLineTextView tvFollow, @NonNull TwoLineTextView tvFriend,
      @NonNull ImageView tvHelp, @NonNull TextView tvHelpDesc, @NonNull TextView tvLife,
      @NonNull TextView tvLookMe, @NonNull TextView tvNewFans, @NonNull TextView tvNewLookMe,
      @NonNull TextView tvNewStore, @NonNull TextView tvNickName,
      @NonNull ImageView tvPriceSetting, @NonNull TextView tvPriceSettingDesc,
      @NonNull TwoLineTextView tvRealPhoto, @NonNull TwoLineTextView tvRealname,
      @NonNull ImageView tvSetting, @NonNull TextView tvSettingDesc, @NonNull TextView tvSignTip,
      @NonNull TextView tvStore, @NonNull TextView tvTaTaID, @NonNull TextView tvTitle,
      @NonNull TextView tvTopup, @NonNull TextView tvTopupTips, @NonNull TextView tvVipButton,
      @NonNull TextView tvVipDesc, @NonNull View viewSignDot) {
    // Each field is final and assigned exactly once here, so a binding's references never change
    // after construction.
    this.rootView = rootView;
    this.banner = banner;
    this.bgItem = bgItem;
    this.bottomRealName = bottomRealName;
    this.clPortrait = clPortrait;
    this.dashSign = dashSign;
    this.divider1 = divider1;
    this.dividerInviteCode = dividerInviteCode;
    this.dividerReportList = dividerReportList;
    this.itemBenefit = itemBenefit;
    this.itemInvite = itemInvite;
    this.itemInviteCode = itemInviteCode;
    this.itemLevel = itemLevel;
    this.itemReportList = itemReportList;
    this.itemTask = itemTask;
    this.itemUrl = itemUrl;
    this.itemWallet = itemWallet;
    this.ivArrow1 = ivArrow1;
    this.ivLastLookMe = ivLastLookMe;
    this.ivPortrait = ivPortrait;
    this.ivSettingUpdate = ivSettingUpdate;
    this.ivSign = ivSign;
    this.ivVip = ivVip;
    this.layoutContent = layoutContent;
    this.layoutScroll = layoutScroll;
    this.layoutSetting = layoutSetting;
    this.layoutSign = layoutSign;
    this.rvSign = rvSign;
    this.spaceFansNew = spaceFansNew;
    this.spaceVip = spaceVip;
    this.tvBeauty = tvBeauty;
    this.tvBeautyDesc = tvBeautyDesc;
    this.tvCloseFriend = tvCloseFriend;
    this.tvCopyTataid = tvCopyTataid;
    this.tvEditData = tvEditData;
    this.tvEditRewardTip = tvEditRewardTip;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvFriend = tvFriend;
    this.tvHelp = tvHelp;
    this.tvHelpDesc = tvHelpDesc;
    this.tvLife = tvLife;
    this.tvLookMe = tvLookMe;
    this.tvNewFans = tvNewFans;
    this.tvNewLookMe = tvNewLookMe;
    this.tvNewStore = tvNewStore;
    this.tvNickName = tvNickName;
    this.tvPriceSetting = tvPriceSetting;
    this.tvPriceSettingDesc = tvPriceSettingDesc;
    this.tvRealPhoto = tvRealPhoto;
    this.tvRealname = tvRealname;
    this.tvSetting = tvSetting;
    this.tvSettingDesc = tvSettingDesc;
    this.tvSignTip = tvSignTip;
    this.tvStore = tvStore;
    this.tvTaTaID = tvTaTaID;
    this.tvTitle = tvTitle;
    this.tvTopup = tvTopup;
    this.tvTopupTips = tvTopupTips;
    this.tvVipButton = tvVipButton;
    this.tvVipDesc = tvVipDesc;
    this.viewSignDot = viewSignDot;
  }

  /**
   * Satisfies ViewBinding, whose getRoot contract is to return the outermost view of the
   * associated layout. The override narrows the return type to ConstraintLayout, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. Because of that, LayoutInflater cannot build layout
   * params for the root from its XML layout attributes, and the caller must attach the root
   * itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The precondition is that a non-null parent is required when attachToParent is true; with a
   * null parent, parent.addView throws NullPointerException after inflation has already run.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater generate layout params from the root's XML attributes,
    // while false stops it from attaching. Attaching happens explicitly below, so the inflated
    // root, not the parent, is always the view handed to bind.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Adds the root at the end of parent's children, after inflation and before binding. A
      // failing bind would therefore leave the view already attached.
      parent.addView(root);
    }
    // All view lookups and the missing-id check happen in bind, so both inflate paths share one
    // validation.
    return bind(root);
  }

  /**
   * Works on any already-inflated view. The precondition is that rootView is a ConstraintLayout
   * holding every required id below it. Lookups run in a fixed order, and the first null ends the
   * search. The root cast happens only after all lookups succeed. A wrong root type therefore
   * surfaces as ClassCastException at the return, not as the missing-view exception.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id still in "id" for the error message.
    int id;
    // The block either returns a binding or is left by a break. Reaching the code after it
    // therefore always means a lookup returned null and id names that view.
    missingId: {
      // Lookup order decides which id is reported when several are missing. For example, if both
      // banner and view_sign_dot are absent, the exception names banner, because its check runs
      // first and breaks before the later one is tried.
      id = R.id.banner;
      // The generic return type is inferred from this variable, so a view under this id with an
      // incompatible class raises ClassCastException here. A missing id instead gives null and
      // takes the break.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bgItem;
      View bgItem = ViewBindings.findChildViewById(rootView, id);
      if (bgItem == null) {
        break missingId;
      }

      // The resource id is snake_case while the field is camelCase. Renaming one side needs the
      // matching change in the layout or in the field, or the lookup returns null.
      id = R.id.bottom_real_name;
      ConstraintLayout bottomRealName = ViewBindings.findChildViewById(rootView, id);
      if (bottomRealName == null) {
        break missingId;
      }

      id = R.id.clPortrait;
      ConstraintLayout clPortrait = ViewBindings.findChildViewById(rootView, id);
      if (clPortrait == null) {
        break missingId;
      }

      id = R.id.dash_sign;
      MineSignDashView dashSign = ViewBindings.findChildViewById(rootView, id);
      if (dashSign == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_invite_code;
      View dividerInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (dividerInviteCode == null) {
        break missingId;
      }

      id = R.id.divider_report_list;
      View dividerReportList = ViewBindings.findChildViewById(rootView, id);
      if (dividerReportList == null) {
        break missingId;
      }

      id = R.id.itemBenefit;
      ItemView itemBenefit = ViewBindings.findChildViewById(rootView, id);
      if (itemBenefit == null) {
        break missingId;
      }

      id = R.id.itemInvite;
      ItemView itemInvite = ViewBindings.findChildViewById(rootView, id);
      if (itemInvite == null) {
        break missingId;
      }

      id = R.id.itemInviteCode;
      ItemView itemInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (itemInviteCode == null) {
        break missingId;
      }

      id = R.id.itemLevel;
      ItemView itemLevel = ViewBindings.findChildViewById(rootView, id);
      if (itemLevel == null) {
        break missingId;
      }

      id = R.id.itemReportList;
      ItemView itemReportList = ViewBindings.findChildViewById(rootView, id);
      if (itemReportList == null) {
        break missingId;
      }

      id = R.id.itemTask;
      ItemView itemTask = ViewBindings.findChildViewById(rootView, id);
      if (itemTask == null) {
        break missingId;
      }

      id = R.id.itemUrl;
      ItemView itemUrl = ViewBindings.findChildViewById(rootView, id);
      if (itemUrl == null) {
        break missingId;
      }

      id = R.id.itemWallet;
      ItemView itemWallet = ViewBindings.findChildViewById(rootView, id);
      if (itemWallet == null) {
        break missingId;
      }

      id = R.id.iv_arrow_1;
      ImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_last_look_me;
      ImageView ivLastLookMe = ViewBindings.findChildViewById(rootView, id);
      if (ivLastLookMe == null) {
        break missingId;
      }

      id = R.id.ivPortrait;
      PortraitView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.iv_setting_update;
      ImageView ivSettingUpdate = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingUpdate == null) {
        break missingId;
      }

      // Assigned to TextView, so the layout element under iv_sign must be a TextView or subclass
      // for this assignment to pass.
      id = R.id.iv_sign;
      TextView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_scroll;
      NestedScrollView layoutScroll = ViewBindings.findChildViewById(rootView, id);
      if (layoutScroll == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      ConstraintLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_sign;
      ConstraintLayout layoutSign = ViewBindings.findChildViewById(rootView, id);
      if (layoutSign == null) {
        break missingId;
      }

      // A failed lookup here still reports rv_sign by name through id, even though the element's
      // class is a project view type.
      id = R.id.rv_sign;
      NoTouchRV rvSign = ViewBindings.findChildViewById(rootView, id);
      if (rvSign == null) {
        break missingId;
      }

      id = R.id.space_fans_new;
      Space spaceFansNew = ViewBindings.findChildViewById(rootView, id);
      if (spaceFansNew == null) {
        break missingId;
      }

      id = R.id.space_vip;
      Space spaceVip = ViewBindings.findChildViewById(rootView, id);
      if (spaceVip == null) {
        break missingId;
      }

      // Assigned to ImageView, so the tv_beauty element in XML must be an ImageView or subclass. A
      // TextView there would fail with ClassCastException, not NullPointerException.
      id = R.id.tv_beauty;
      ImageView tvBeauty = ViewBindings.findChildViewById(rootView, id);
      if (tvBeauty == null) {
        break missingId;
      }

      id = R.id.tv_beauty_desc;
      TextView tvBeautyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBeautyDesc == null) {
        break missingId;
      }

      id = R.id.tv_close_friend;
      TwoLineTextView tvCloseFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseFriend == null) {
        break missingId;
      }

      id = R.id.tv_copy_tataid;
      TextView tvCopyTataid = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyTataid == null) {
        break missingId;
      }

      id = R.id.tvEditData;
      TextView tvEditData = ViewBindings.findChildViewById(rootView, id);
      if (tvEditData == null) {
        break missingId;
      }

      id = R.id.tv_edit_reward_tip;
      TextView tvEditRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEditRewardTip == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TwoLineTextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TwoLineTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_friend;
      TwoLineTextView tvFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tv_help;
      ImageView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_help_desc;
      TextView tvHelpDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpDesc == null) {
        break missingId;
      }

      id = R.id.tv_life;
      TextView tvLife = ViewBindings.findChildViewById(rootView, id);
      if (tvLife == null) {
        break missingId;
      }

      id = R.id.tv_look_me;
      TextView tvLookMe = ViewBindings.findChildViewById(rootView, id);
      if (tvLookMe == null) {
        break missingId;
      }

      id = R.id.tv_new_fans;
      TextView tvNewFans = ViewBindings.findChildViewById(rootView, id);
      if (tvNewFans == null) {
        break missingId;
      }

      id = R.id.tv_new_look_me;
      TextView tvNewLookMe = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLookMe == null) {
        break missingId;
      }

      id = R.id.tv_new_store;
      TextView tvNewStore = ViewBindings.findChildViewById(rootView, id);
      if (tvNewStore == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_price_setting;
      ImageView tvPriceSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSetting == null) {
        break missingId;
      }

      id = R.id.tv_price_setting_desc;
      TextView tvPriceSettingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSettingDesc == null) {
        break missingId;
      }

      id = R.id.tv_real_photo;
      TwoLineTextView tvRealPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPhoto == null) {
        break missingId;
      }

      id = R.id.tv_realname;
      TwoLineTextView tvRealname = ViewBindings.findChildViewById(rootView, id);
      if (tvRealname == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      ImageView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_setting_desc;
      TextView tvSettingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingDesc == null) {
        break missingId;
      }

      id = R.id.tv_sign_tip;
      TextView tvSignTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTip == null) {
        break missingId;
      }

      id = R.id.tv_store;
      TextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      // Mixed-case id names appear as they are declared; the reported name in any exception uses
      // this exact spelling.
      id = R.id.tvTaTaID;
      TextView tvTaTaID = ViewBindings.findChildViewById(rootView, id);
      if (tvTaTaID == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topup;
      TextView tvTopup = ViewBindings.findChildViewById(rootView, id);
      if (tvTopup == null) {
        break missingId;
      }

      id = R.id.tv_topup_tips;
      TextView tvTopupTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTopupTips == null) {
        break missingId;
      }

      id = R.id.tv_vip_button;
      TextView tvVipButton = ViewBindings.findChildViewById(rootView, id);
      if (tvVipButton == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      // Last required lookup; passing it means every field of the binding has a non-null view.
      id = R.id.view_sign_dot;
      View viewSignDot = ViewBindings.findChildViewById(rootView, id);
      if (viewSignDot == null) {
        break missingId;
      }

      // The cast of rootView is the only check on the root's type. Arguments must stay in exactly
      // the constructor's parameter order, since same-typed neighbours such as divider1,
      // dividerInviteCode and dividerReportList would otherwise be silently exchanged.
      return new FragmentMineBinding((ConstraintLayout) rootView, banner, bgItem, bottomRealName,
          clPortrait, dashSign, divider1, dividerInviteCode, dividerReportList, itemBenefit,
          itemInvite, itemInviteCode, itemLevel, itemReportList, itemTask, itemUrl, itemWallet,
          ivArrow1, ivLastLookMe, ivPortrait, ivSettingUpdate, ivSign, ivVip, layoutContent,
          layoutScroll, layoutSetting, layoutSign, rvSign, spaceFansNew, spaceVip, tvBeauty,
          tvBeautyDesc, tvCloseFriend, tvCopyTataid, tvEditData, tvEditRewardTip, tvFans, tvFollow,
          tvFriend, tvHelp, tvHelpDesc, tvLife, tvLookMe, tvNewFans, tvNewLookMe, tvNewStore,
          tvNickName, tvPriceSetting, tvPriceSettingDesc, tvRealPhoto, tvRealname, tvSetting,
          tvSettingDesc, tvSignTip, tvStore, tvTaTaID, tvTitle, tvTopup, tvTopupTips, tvVipButton,
          tvVipDesc, viewSignDot);
    }
    // getResourceName returns the full package:type/entry form, so a missing banner is reported
    // with the id type and entry name banner after the package. An id unknown to these resources
    // would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure type callers see for any absent required view. The
    // message carries only the resource name, not the expected view class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
