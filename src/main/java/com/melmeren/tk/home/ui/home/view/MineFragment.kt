/*
 * Builds the "mine" profile page from state held in the activity-scoped PaymentStateStore. Each
 * onResume calls refreshData, which asks the store to reload user info and sign-in info and sets
 * the rows shown only when AppSession reports the user is not male. The observers in initListener
 * bind each successful result to the views, refilling the sign-in and banner lists in place. The
 * setup also stores verification statuses in view tags for later click checks. One shared click
 * listener routes every tappable view to a route, web page or dialog. Sign-in dialogs, the
 * invite-code dialog and a sign-in success result all trigger another reload, so the page redraws
 * from the store.
 */
package com.melmeren.tk.home.ui.home.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.bootstrap.DeviceInfoHelper
import app.bootstrap.ServerConfig
import app.bootstrap.WebUrls
import app.home.adapters.SignInAdapter
import app.home.binding.FragmentMineBinding
import app.ui.helper.getStatusBarHeight
import app.ui.helper.numberToDimen
import app.ui.helper.numberToPx
import app.user.AppNavigator
import app.user.AppRouter
import app.user.PaymentStateStore
import app.user.PhoneVerifyHelper
import app.user.AppSession
import app.util.ClipboardHelper
import app.util.NonDoubleClickListener
import app.util.SpUtils
import app.util.UnreadCountFormatter
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.melmeren.tk.common.base.BaseFragment
import com.melmeren.tk.common.dialog.InputInviteCodeDialog
import com.melmeren.tk.common.extension.setNormalStyle
import com.melmeren.tk.common.extension.setNickname
import com.melmeren.tk.common.extension.loadRoundImage
import com.melmeren.tk.common.net.entity.BannerBean
import com.melmeren.tk.common.net.entity.BuyDiamondViewFrontPage
import com.melmeren.tk.common.net.entity.SignIn
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.common.util.TextViewUtil
import com.melmeren.tk.home.R
import com.melmeren.tk.home.ui.home.dialog.SignDialog
import com.melmeren.tk.home.ui.home.dialog.SignInSuccessDialog
import com.youth.banner.indicator.CircleIndicator
import banner.BannerAdapter
import router.RouteNavigator

@SensorsDataFragmentTitle(title = "我的页")
class MineFragment : BaseFragment<FragmentMineBinding>() {
    /**
     * Backing list handed to signInAdapter by reference; the myInfo observer clears and refills it
     * rather than replacing it, so the adapter keeps seeing the current data.
     */
    private val signInList = mutableListOf<SignIn>()
    private var activityDesc: String = ""
    /**
     * Unsynchronized lazy, so it must only be touched from one thread; it is first created when
     * initView attaches it to rvSign.
     */
    private val signInAdapter: SignInAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SignInAdapter(
            signInList
        )
    }
    /**
     * Lazy creation matters here: banners is declared below, and a plain initializer would run
     * before banners is assigned. With lazy, banners already exists when initView first reads the
     * adapter.
     */
    private val bannerAdapter: BannerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        BannerAdapter(
            banners
        )
    }
    private val banners: MutableList<BannerBean> = mutableListOf()

    companion object {
        @JvmStatic
        fun create(): MineFragment {
            return MineFragment()
        }
    }


    /**
     * Scoped to the host activity, so this fragment reads the same store instance as anything else
     * in that activity, and the state outlives this fragment's view.
     */
    private val viewModel by activityViewModels<PaymentStateStore>()

    override fun initData() {
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMineBinding {
        // The container is ignored and the layout is inflated without a parent.
        return FragmentMineBinding.inflate(inflater)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means edits made on pages opened from here show up when the
        // user returns.
        refreshData()
    }

    override fun initView() {
        // The clipboard-URL row is shown only when DeviceInfoHelper.isDisabled() is true and the
        // "H5_TEST" preference is set; otherwise it stays gone.
        binding.itemUrl.visibility = if (DeviceInfoHelper.isDisabled() && SpUtils.getBoolean("H5_TEST", false)) View.VISIBLE else View.GONE
        // Falls back to 0 when the fragment has no context, so the padding then becomes just the
        // 15 spacing.
        val statusBarHeight = context?.let { it.getStatusBarHeight() } ?: 0
        val space15 = 15.numberToPx()
        // Pushes content and the fading title below the status bar. For example, a 72px status bar
        // plus a 45px spacing gives 117px top padding on both views.
        binding.layoutContent.setPadding(
            binding.layoutContent.paddingLeft,
            statusBarHeight + space15,
            binding.layoutContent.paddingRight,
            binding.layoutContent.paddingBottom
        )
        binding.tvTitle.setPadding(
            binding.tvTitle.paddingLeft,
            statusBarHeight + space15,
            binding.tvTitle.paddingRight,
            binding.tvTitle.paddingBottom
        )
        binding.rvSign.apply {
            // SPACE_BETWEEN spreads the sign-in day items across each flex line instead of packing
            // them to the left.
            val flexboxLayoutManager = FlexboxLayoutManager(context)
            flexboxLayoutManager.justifyContent = JustifyContent.SPACE_BETWEEN
            layoutManager = flexboxLayoutManager
            adapter = signInAdapter
        }

        // The banner follows the view lifecycle rather than the fragment's, so it is tied to each
        // recreated view.
        binding.banner.addBannerLifecycleObserver(viewLifecycleOwner)
            .setAdapter(bannerAdapter)
            .setIndicator(CircleIndicator(context))
        // The title fades in over the first 44 units of scroll, converted by numberToPx.
        val scrollThreshold = 44.numberToPx()
        binding.layoutScroll.setOnScrollChangeListener(View.OnScrollChangeListener { v, _, scrollY, _, _ ->
            when {
                scrollY <= 0 -> {
                    binding.tvTitle.alpha = 0f
                }

                // The range excludes the threshold itself, so scrollY equal to the threshold falls
                // to the else branch. For example, with a threshold of 132px and scrollY of 66,
                // alpha is 0.5; at 132 or more it is 1.
                scrollY in 1..<scrollThreshold -> {
                    val alpha = scrollY.toFloat() / scrollThreshold
                    binding.tvTitle.alpha = alpha
                }

                else -> {
                    binding.tvTitle.alpha = 1f
                }
            }
        })

        binding.layoutSign.setOnLongClickListener {
            // Returning false leaves the long press unconsumed, so in the test environment
            // releasing the touch still delivers the normal click. Elsewhere the long press opens
            // the sign-in web page and swallows the click.
            if (ServerConfig.instance.isTestEnv) {
                return@setOnLongClickListener false
            }
            AppNavigator.openWebPage(WebUrls.getMaleSignInUrl())
            return@setOnLongClickListener true
        }

        // Every listed view shares one listener instance, and onSingleClick tells them apart by
        // comparing the clicked view with each binding view.
        setClickListeners(
            clickListener,
            binding.tvEditData,
            binding.tvLife,
            binding.tvStore,
            binding.layoutSign,
            binding.itemBenefit,
            binding.itemUrl,
            binding.tvSetting,
            binding.tvSettingDesc,
            binding.tvHelp,
            binding.tvHelpDesc,
            binding.clPortrait,
            binding.tvFollow,
            binding.tvFriend,
            binding.tvCloseFriend,
            binding.tvFans,
            binding.tvRealPhoto,
            binding.tvRealname,
            binding.itemTask,
            binding.itemLevel,
            binding.tvLookMe,
            binding.itemInvite,
            binding.tvTopup,
            binding.itemWallet,
            binding.ivVip,
            binding.tvCopyTataid,
            binding.tvBeauty,
            binding.tvBeautyDesc,
            binding.tvPriceSetting,
            binding.tvPriceSettingDesc,
            binding.itemReportList,
            binding.itemInviteCode
        )
        setNormalStyle(binding.tvLookMe)
        setNormalStyle(binding.tvLife)
        setNormalStyle(binding.tvStore)
        setNormalStyle(binding.tvTopup)
    }

    /**
     * Assigned at construction, before initView hands it out. binding is read only when a click
     * arrives, so it always refers to the current view.
     */
    private val clickListener = object : NonDoubleClickListener() {
        override fun onSingleClick(view: View?) {
            when (view) {
                binding.itemUrl -> {
                    // 剪贴板内容作为地址打开
                    ClipboardHelper.getText(requireContext())?.apply {
                        // Opens whatever text is on the clipboard as the route argument. Nothing
                        // happens when getText returns null.
                        RouteNavigator.navigate(
                            "/common/webTranslucent",
                            this.toString()
                        )
                    }
                }

                binding.tvEditData -> {
                    RouteNavigator.navigate("/user/edit")
                }

                binding.tvSetting, binding.tvSettingDesc -> {
                    RouteNavigator.open("/mine/setting") {
                        // The flag is false when myInfo has not loaded yet, because the null-safe
                        // chain then yields null, not 1.
                        withBoolean(
                            "hasNewReport",
                            viewModel.myInfoState().value?.data?.hasNewReport == 1
                        )
                    }
                }

                binding.itemBenefit -> {
                    AppNavigator.openWebPage(WebUrls.getCurrentEquityUrl())
                }

                binding.tvHelp, binding.tvHelpDesc -> {
                    // 我的-帮助中心
                    AppNavigator.openCustomerService("我的-帮助")
                }

                binding.itemWallet -> {
                    RouteNavigator.navigate("/wallet/index")
                }

                binding.itemInvite -> {
                    AppNavigator.openWebPage(WebUrls.getInviteUrl())
                }

                binding.tvLife -> {
                    RouteNavigator.navigate("/life/user")
                }

                binding.tvStore -> {
                    AppNavigator.openWebPage(WebUrls.getBackpackUrl())
                }

                binding.layoutSign -> {
                    // 签到提示
                    if (AppSession.instance.isFrozen) {
                        AppToast.show(R.string.account_freeze)
                        return
                    }
                    // When myInfo has not loaded, the comparison is false and the sign dialog
                    // opens. The dialog's callback reloads sign-in info, so the button and dot
                    // update after signing.
                    if (viewModel.myInfoState().value?.data?.todaySignInRecord?.todaySignIn == 1) {
                        AppToast.show("已签到，明日再来")
                    } else {
                        context?.let {
                            SignDialog.show(it) {
                                viewModel.refreshSignInfo()
                            }
                        }
                    }
                }
                // 头像昵称
                binding.clPortrait -> {
                    val uid = AppSession.instance.userInfo?.uid ?: ""
                    RouteNavigator.navigate("/home/userDetail", uid)
                }
                // 粉丝
                binding.tvFans -> {
                    RouteNavigator.navigate(
                        "/contact/relation",
                        "2"
                    )
                }
                // 我的关注
                binding.tvFollow -> {
                    RouteNavigator.navigate(
                        "/contact/relation",
                        "1"
                    )
                }
                // Switches the host's tab only when the activity is a HomeActivity; in any other
                // host the tap does nothing.
                binding.tvCloseFriend -> {
                    (activity as? HomeActivity)?.setHomeTab(100)
                }
                binding.tvFriend -> {
                    RouteNavigator.navigate(
                        "/contact/relation",
                        "0"
                    )
                }
                // 真人认证
                binding.tvRealname -> {
                    // The tag read by checkAuthThen is set only by the myInfo observer's
                    // verification branch. Before that it is null, so the action runs.
                    checkAuthThen(binding.tvRealname) {
                        context?.let {
                            PhoneVerifyHelper.instance.ensureRealName(it)
                        }
                    }

                }
                binding.tvRealPhoto -> {
                    checkAuthThen(binding.tvRealPhoto) {
                        // Navigation is skipped if the fragment has already been detached from its
                        // activity.
                        if (activity != null) {
                            RouteNavigator.navigate("/user/realHeader")
                        }
                    }
                }
                // 任务
                binding.itemTask -> {
                    AppNavigator.openWebPage(WebUrls.getTaskUrl())
                }
                binding.itemLevel -> {
                    val uid = AppSession.instance.userInfo?.uid ?: ""
                    AppNavigator.openWebPage(WebUrls.getKnighthoodUrl(uid))
                }
                binding.tvTopup -> {
                    AppNavigator.openTopUpPage(BuyDiamondViewFrontPage.MINE_ICON_GO.frontPage)
                }
                binding.tvLookMe -> {
                    RouteNavigator.navigate("/see/me")
                }
                binding.tvCopyTataid -> {
                    // Copies and toasts only when the cached user info carries a ttno.
                    AppSession.instance.userInfo?.ttno?.let { ttno ->

                        ClipboardHelper.copyText(context, ttno)
                        AppToast.show("心鸢号复制成功")
                    }
                }
                binding.ivVip -> {
                    AppNavigator.openWebPage(WebUrls.getVipRechargeUrl())
                }
                binding.tvPriceSetting, binding.tvPriceSettingDesc -> {
                    RouteNavigator.navigate("/messgae/setting")
                }

                binding.itemInviteCode -> { // 填写邀请码
                    // Reloads after the dialog's callback, so the invite-code row and its divider
                    // hide once needFillInviteCode is no longer 1.
                    context?.let { InputInviteCodeDialog.show(it) { refreshData() } }
                }

                binding.tvBeauty, binding.tvBeautyDesc -> {
                    AppRouter.takePhoto()
                }

                binding.itemReportList -> {
                    AppNavigator.openWebPage(WebUrls.getReportRecordUrl())
                }
            }
        }
    }

    override fun initListener() {
        // Observed with the fragment as lifecycle owner; only success results touch the header
        // views.
        viewModel.userInfoState().observeState(this) {
            onSuccess {
                binding.tvTaTaID.text = it.ttno
                binding.tvNickName.setNickname(
                    it.nickname,
                    it.decoration?.colorNickname,
                    true
                )
                binding.ivPortrait.setPortraitAndFrame(it.avatar, it.decoration?.avatarFrame)
            }
        }

        viewModel.myInfoState().observeState(this) {
            onSuccess { myinfo ->
                val todaySignInRecord = myinfo.todaySignInRecord
                // todaySignIn == 1 marks today as signed. The button is then disabled, its text
                // changes and the dot is hidden; any other value leaves it actionable.
                binding.ivSign.isEnabled = todaySignInRecord.todaySignIn != 1
                binding.ivSign.text = if (todaySignInRecord.todaySignIn == 1) "已签到" else "去签到"
                binding.viewSignDot.isVisible = todaySignInRecord.todaySignIn != 1
                //签到活动
                activityDesc = todaySignInRecord.activityDesc
                TextViewUtil.setStyledText(
                    requireContext(),
                    todaySignInRecord.desc,
                    textSize = 14.numberToDimen()
                ) {
                    binding.tvSignTip.text = it
                }
                // The dashed progress shows the current consecutive sign-in count.
                binding.dashSign.setProgress(myinfo.todaySignInRecord.continuingTimes)
                // In-place replacement followed by a full notify, since the adapter holds this
                // same list.
                signInList.clear()
                signInList.addAll(todaySignInRecord.signInList)
                signInAdapter.notifyDataSetChanged()

                // 会员等级
                binding.itemBenefit.setContent(myinfo.womanLevel)

                //设置模块: 新版本更新优先
                binding.ivSettingUpdate.visibility =
                    if (myinfo.haveNewVersion == 1 || (AppSession.instance.isMale && myinfo.hasNewReport == 1)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                binding.tvCloseFriend.setFirstLineText(myinfo.closeFriendNum)
                binding.tvFriend.setFirstLineText(myinfo.friendNum)
                binding.tvFollow.setFirstLineText(myinfo.followNum)
                binding.tvFans.setFirstLineText(myinfo.fansNum)

                //任务入口
                binding.itemTask.setTitle(myinfo.taskText)
                binding.itemTask.setContent(myinfo.taskTypeName)
                binding.itemTask.setContentTextColorRes(R.color.color_FFA7BC)

                // Same in-place refill as the sign-in list. The banner is hidden when the server
                // sends no items.
                banners.clear()
                banners.addAll(myinfo.banner)
                bannerAdapter.notifyDataSetChanged()
                binding.banner.isVisible = myinfo.banner.isNotEmpty()
                // Skipped entirely when AppSession has no cached user info, leaving the bar and
                // padding as they were.
                AppSession.instance.userInfo?.let {
                    // sex 为 1 或者 头像与实名均已认证时隐藏认证栏
                    if (it.sex == 1 || (myinfo.avatarStatus == 2 && myinfo.realStatus == 2)) {
                        binding.bottomRealName.isVisible = false
                        // With the bar hidden, the bottom padding drops to 0. When shown, 84 units
                        // of padding keep the last content above the bar.
                        binding.layoutContent.setPadding(
                            binding.layoutContent.paddingLeft,
                            binding.layoutContent.paddingTop,
                            binding.layoutContent.paddingRight,
                            0
                        )

                    } else {
                        binding.layoutContent.setPadding(
                            binding.layoutContent.paddingLeft,
                            binding.layoutContent.paddingTop,
                            binding.layoutContent.paddingRight,
                            84.numberToPx()
                        )
                        binding.bottomRealName.isVisible = true
                        binding.tvRealname.isSelected = myinfo.realStatus == 2
                        // The raw status is stored in the tag so checkAuthThen can decide on a
                        // later click without re-reading the store.
                        binding.tvRealname.tag = myinfo.realStatus
                        binding.tvRealPhoto.isSelected = myinfo.avatarStatus == 2
                        binding.tvRealPhoto.tag = myinfo.avatarStatus
                        // Status 0 maps to null, so the row shows a prompt instead of a status;
                        // for example, realStatus 0 shows "增加曝光".
                        binding.tvRealname.setSecondLineText(
                            getVerifyStatusText(myinfo.realStatus) ?: "增加曝光"
                        )
                        binding.tvRealPhoto.setSecondLineText(
                            getVerifyStatusText(myinfo.avatarStatus) ?: "优质交友推荐"
                        )
                    }
                }
                // 1 有活动待领取
                if (myinfo.isShowUserInfoReward == 1) {
                    // The reward tip shows a diamond icon and text for male users, and a red
                    // packet icon and text for everyone else.
                    if (AppSession.instance.isMale)  {
                        binding.tvEditRewardTip.isVisible = true
                        binding.tvEditRewardTip.text = "钻石待领取"
                        binding.tvEditRewardTip.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(requireContext(), R.mipmap.ic_wallet_diamond_16),
                            null,
                            null,
                            null
                        )
                    } else {
                        binding.tvEditRewardTip.isVisible = true
                        binding.tvEditRewardTip.text = "红包待领取"
                        binding.tvEditRewardTip.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(requireContext(), R.mipmap.ic_mine_red_package),
                            null,
                            null,
                            null
                        )
                    }
                } else {
                    binding.tvEditRewardTip.isGone = true
                }
                binding.tvVipButton.text = myinfo.vip.button
                binding.tvVipDesc.text = myinfo.vip.explain
                // The fans badge shows "+N" only for a positive count; with 0 it is hidden, even
                // though the text is still set.
                binding.tvNewFans.isVisible = myinfo.unread.fans > 0
                binding.tvNewFans.text = "+" + myinfo.unread.fans
                binding.tvNewLookMe.isVisible = myinfo.unread.visitor > 0
                binding.tvNewLookMe.text = UnreadCountFormatter.format(myinfo.unread.visitor)
                // The visitor count is posted on every successful myInfo load, including zero, so
                // other subscribers receive the latest count each time.
                LiveEventBus.get<Any>("WHO_SEE_ME_CLEAR_READ")
                        .post(myinfo.unread.visitor)
                binding.tvTopupTips.isVisible = myinfo.hasRechargeFirst

                // The invite row shows only when inviteShow is 1, but its content text is set
                // either way.
                binding.itemInvite.isVisible = myinfo.inviteShow == 1
                binding.itemInvite.setContent(myinfo.inviteText)

                binding.ivLastLookMe.loadRoundImage(myinfo.lastVisitorAvatar, 20.numberToPx()) {
                    placeholder(R.drawable.shape_f1f1f1_8)
                }
                binding.dividerInviteCode.isVisible = myinfo.needFillInviteCode == 1
                binding.itemInviteCode.isVisible = myinfo.needFillInviteCode == 1
                binding.itemReportList.setNewRed(myinfo.hasNewReport == 1)
            }
        }

        // On a sign-in result, sign info is reloaded and the success dialog opens with the result.
        // Both are skipped if the fragment has no context at that moment.
        viewModel.signSuccessState().observeState(this) {
            onSuccess {
                context?.let { ctx ->
                    viewModel.refreshSignInfo()
                    SignInSuccessDialog.show(
                        ctx,
                        it
                    )
                }
            }
        }
    }

    private fun refreshData() {
        // Both loads only trigger requests; views change when the observers in initListener
        // receive the results.
        viewModel.refreshUserInfo()
        viewModel.refreshSignInfo()
        val isFemale = AppSession.instance.isMale.not()
        // The value named gone holds VISIBLE when the user is not male. The benefit, price setting
        // and report rows are therefore shown only for non-male users, and are set again on every
        // resume.
        val gone = if (isFemale) View.VISIBLE else View.GONE
        binding.itemBenefit.visibility = gone
        binding.divider1.visibility = gone
        binding.tvPriceSetting.visibility = gone
        binding.tvPriceSettingDesc.visibility = gone
        binding.dividerReportList.visibility = gone
        binding.itemReportList.visibility = gone
        // Asks the settings container to re-measure after several of its children may have
        // switched between VISIBLE and GONE.
        binding.layoutSetting.requestLayout()
    }

    private fun getVerifyStatusText(status: Int): String? {
        // 0 returns null so callers can supply their own prompt. Any value other than 0, 1 or 2
        // gets the failure text; for example, 3 yields "认证失败 请修改".
        return when (status) {
            0 -> null
            1 -> "审核中"
            2 -> "已认证"
            else -> "认证失败 请修改"
        }
    }

    /**
     * view.tag 为认证状态：1 审核中、2 已认证时给出提示，其余情况执行 action
     */
    private fun checkAuthThen(view: View, action: () -> Unit) {
        // The tag is compared with equals against boxed Int values, so it matches only when an Int
        // status was stored. A null tag, as before the first myInfo load, runs the action.
        when (view.tag) {
            2 -> AppToast.show("已完成认证")
            1 -> AppToast.show("工作人员会在1~3个工作日完成审核")
            else -> action()
        }
    }
}
