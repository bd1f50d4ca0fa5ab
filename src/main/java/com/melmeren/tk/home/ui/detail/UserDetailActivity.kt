/*
 * Shows a user's profile page: the target id comes from the launch intent, UserDetailViewModel
 * loads the detail, and a successful result fills the header, names, badges, top banner, tabs and
 * bottom action bar. Most handlers read the cached detail in userDetailResult.value?.data, and
 * they do nothing until it has loaded. Event-bus messages for a sent heart, a deleted feed, the
 * image viewer and a remark change patch that cached detail and redraw only the affected views.
 * App bar scrolling drives the title bar fade, the icon colours and banner pause and resume.
 * Voice-sign playback and banner playback are coordinated so that only one plays at a time.
 */
package com.melmeren.tk.home.ui.detail

import android.animation.LayoutTransition
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.extension.bindFragmentActivity
import com.melmeren.tk.common.extension.loadImage
import com.melmeren.tk.common.extension.setNickname
import com.melmeren.tk.common.extension.setLeftDrawable
import com.melmeren.tk.common.extension.setClickListeners
import com.melmeren.tk.common.http.entity.HttpError
import com.melmeren.tk.common.net.entity.BuyDiamondViewFrontPage
import com.melmeren.tk.common.net.entity.Remark
import com.melmeren.tk.common.net.entity.UserDetailBean
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.common.view.PagerIndicator
import com.melmeren.tk.common.widget.BaseTitleBar
import com.melmeren.tk.home.R
import com.youth.banner.listener.OnPageChangeListener
import app.audio.AudioController
import app.bootstrap.WebUrls
import app.home.binding.UserDetailBinding
import app.ui.helper.nonDoubleClick
import app.ui.helper.numberToPx
import log.Logger
import app.user.AppNavigator
import app.user.AppSession
import app.user.ChatNotifier
import router.LifeRouter
import router.RouteNavigator
import userdetail.MenuViewModel
import userdetail.UserBannerAdapter
import userdetail.UserDetailViewModel
import app.util.ClipboardHelper
import app.util.ScreenUtils
import java.lang.ref.SoftReference
import kotlin.math.abs

/**
 * 用户详情页
 *
 */
@Route(path = "/home/userDetail")
class UserDetailActivity : BaseActivity<UserDetailBinding>() {
    /**
     * Fragment factories paired by index with tabTitles. Both lists start empty and are filled in
     * bindUserDetail, after which the indicator and pager are told to refresh.
     */
    private val fragments: MutableList<() -> Fragment> = mutableListOf()
    private val tabTitles: MutableList<String> = mutableListOf()
    private val userVm: UserDetailViewModel by viewModels()
    private val relationVm: MenuViewModel by viewModels()
    /**
     * Id passed by the launching intent, or an empty string when the extra is missing. initView
     * uses its length to pick a view-model field, and onRemarkSet compares remarks against it.
     */
    private val targetUid: String by lazy { intent.getStringExtra("INFO_KEY").orEmpty() }

    /**
     * Soft reference to the voice-sign Lottie view, set in bindUserDetail. The voice click starts
     * its animation and playerListener cancels it.
     */
    var heartAnim: SoftReference<LottieAnimationView>? = null

    /**
     * Banner adapter for the loaded detail, created in setupTopBanner. It stays null until the
     * first successful load, so every use goes through a null-safe call.
     */
    private var banner: DetailBanner? = null

    /**
     * One listener shared by several views. It dispatches on view id, and most branches do nothing
     * while the detail has not loaded yet.
     */
    private val clickListener = View.OnClickListener { v ->
        when (v?.id) {
            // Toggles the voice sign. It is ignored during an active call, and a tap while playing
            // cancels playback. Otherwise the banner's playback is stopped first so that only the
            // voice plays, and the heart animation starts.
            R.id.voiceSignLayout -> {
                val player = AudioController.instance
                if (player.isCallActive) return@OnClickListener
                if (player.isPlaying()) {
                    AudioController.instance.cancelPlayback()
                } else {
                    banner?.stopPlayback()
                    AudioController.instance.playFile(userVm.userDetailResult.value?.data?.audio, playerListener)
                    heartAnim?.get()?.playAnimation()
                }
            }

            R.id.iv_chat -> {
                userVm.userDetailResult.value?.data?.let {
                    // 打开会话详情
                    ChatNotifier.openP2pChat(it.uid, it.avatar, it.nickname)
                }
            }

            R.id.iv_call -> {
                userVm.userDetailResult.value?.data?.let {
                    // The call dialog opens only if the session's restriction check runs this
                    // block.
                    AppSession.instance.runIfNotRestricted {
                        CallDialog.show(this@UserDetailActivity, it)
                    }
                }
            }

            R.id.tv_real_photo -> {
                RouteNavigator.navigate("/user/realHeader")
            }

            // The tag is set by updateBottomActions. "chat" opens the chat after a greeting has
            // been sent, and any other tag sends a heart from this page.
            R.id.layout_user_action -> userVm.userDetailResult.value?.data?.let {
                if (v.tag == "chat") {
                    ChatNotifier.openP2pChat(it.uid, it.avatar, it.nickname)
                } else {
                    AppSession.instance.sendHeartFromPage(
                        this@UserDetailActivity,
                        binding.root,
                        it.uid,
                        fromPage = BuyDiamondViewFrontPage.USER_DETAIL_GO.frontPage
                    )
                }
            }

            R.id.tv_edit_info -> {
                RouteNavigator.navigate("/user/edit")
            }

            R.id.levelIv -> {
                userVm.userDetailResult.value?.data?.let {
                    AppNavigator.openWebPage(WebUrls.getKnighthoodUrl(it.uid))
                }
            }

            else -> Unit
        }

    }

    /**
     * Runs when voice-sign playback reports a result. It stops the heart animation and restarts
     * the banner from its first item, undoing what the voice click paused.
     */
    var playerListener: AudioController.SuccessCallback? = object : AudioController.SuccessCallback {
        override fun onResult(success: Boolean?) {
            heartAnim?.get()?.cancelAnimation()
            banner?.playFirstItem()
        }
    }

    override fun createBinding(): UserDetailBinding {
        return UserDetailBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun initView() {
        // Ids longer than 17 characters go to userId, and anything shorter goes to ttNo. For
        // example, an 8-character id sets ttNo. Exactly one of the two fields is set before
        // initData calls getUserDetail.
        if (targetUid.length > 17) {
            userVm.userId = targetUid
        } else {
            userVm.ttNo = targetUid
        }

        // myself
        val isSelf = userVm.isCurrentUser()
        binding.run {
            // The verify prompt appears only on the viewer's own page, and only when the viewer is
            // not male and is not real-portrait verified.
            verifyLayout.visibility = if (isSelf && !AppSession.instance.isMale
                && !AppSession.instance.isRealPortraitVerified
            ) View.VISIBLE else View.GONE
            titleBar.ivRightMoreBar?.visibility = if (!isSelf) View.VISIBLE else View.GONE
            tvEditInfo.visibility = if (isSelf) View.VISIBLE else View.GONE
            tvEditInfo.setOnClickListener { onEditClick(it) }
        }
        // titlebar处理
        val titleBarHeight = ScreenUtils.getStatusBarHeight(this)
        binding.titleBar.run {
            tvTitleBar?.alpha = 0f
            setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, 0))
            ivBackBar?.setColorFilter(Color.WHITE)
            ivRightMoreBar?.setColorFilter(Color.WHITE)
            setPadding(0, titleBarHeight, 0, 0)
            var layoutParams = layoutParams as CollapsingToolbarLayout.LayoutParams
            layoutParams.height = titleBarHeight + 56.numberToPx()
            setLayoutParams(layoutParams)

            // Every collapse offset re-styles this title bar through onAppBarOffset.
            binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffset(this, appBarLayout, verticalOffset)
            })
        }
        // Binds the indicator to the still-empty fragments and tabTitles lists. The same list
        // objects are filled later, so bindUserDetail must notify the navigator and the pager
        // adapter after adding to them.
        binding.tabIndicator.bindFragmentActivity(
            this,
            binding.vpType,
            fragments = fragments,
            titleList = tabTitles,
            indicator = {
                PagerIndicator(
                    this, listOf(
                        "#00222222",
                        "#222222",
                        "#00222222",
                    )
                )
            },
            normalTextSize = 15f,
        )
        binding.apply {
            ivChat.nonDoubleClick(true, clickListener)
            ivCall.nonDoubleClick(true, clickListener)
            layoutUserAction.nonDoubleClick(true, clickListener)
            tvEditInfo.nonDoubleClick(true, clickListener)
            levelIv.nonDoubleClick(true, clickListener)
            clickListener.setClickListeners(voiceSignLayout, tvRealPhoto)
        }

        // 分享
        binding.titleBar.setRightMoreClick {
            AppSession.instance.runIfNotRestricted {
                val d = userVm.userDetailResult.value?.data
                if (d != null) {
                    UserDetailShareDialog.show(this@UserDetailActivity, d, relationVm) { }
                }
            }
        }

        binding.idTv.setOnLongClickListener { v -> onIdLongClick(v) }
    }

    override fun initData() {
        userVm.getUserDetail()
    }

    /**
     * A success renders the detail and the banner. Both error and failure end in the empty state,
     * and a failure may also show the server message.
     */
    override fun initObserve() {
        userVm.userDetailResult.observeState(this) {
            onSuccess { bindUserDetail(it); setupTopBanner(it) }
            onError { showEmptyState() }
            onFailed { code, msg -> showError(code, msg) }
        }
        LiveEventBus.get<String>("USER_HEART").observe(this) { uid -> onUserHeart(uid) }
        LiveEventBus.get<Boolean>("FEED_DELETE").observe(this) { onFeedDeleted(it) }
        // Blacklist results only flip inMyBlackList on the cached detail, setting it to 1 after
        // adding and 0 after removing, without redrawing any view.
        relationVm.blackListResult.observeState(this) {
            onSuccess {
                AppToast.show(getString(R.string.black_toast_add))
                userVm.userDetailResult.value?.data?.inMyBlackList = 1
            }
        }
        relationVm.removeBlackListResult.observeState(this) {
            onSuccess {
                AppToast.show(getString(R.string.black_toast_remove))
                userVm.userDetailResult.value?.data?.inMyBlackList = 0
            }
        }
        LiveEventBus.get<Boolean>("FEED_SHOW_IMAGE").observe(this) { onFeedShowImage(it) }
        LiveEventBus.get<Remark>("USER_SET_REMARK").observe(this) { onRemarkSet(it) }
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground cancels voice playback, except while the session is restricted.
        if (!AppSession.instance.isRestricted) AudioController.instance.cancelPlayback()
    }

    /**
     * Only the two invalid-user codes show the server message with the no-network icon and a black
     * back arrow. Every other code gets the plain empty state.
     */
    private fun showError(code: Int?, msg: String?) {
        if (code == HttpError.INVALID_USER.code || code == HttpError.INVALID_BY_USER.code) {
            binding.titleBar.setIvBackColor(R.color.black)
            showEmptyState()
            binding.emptyTv.run {
                text = msg
                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(this@UserDetailActivity, R.mipmap.ic_no_network),
                    null,
                    null
                )
            }
        } else {
            showEmptyState()
        }
    }

    private fun onFeedDeleted(b: Boolean?) {
        // Acts only on the viewer's own page when a feed tab exists. The second title is removed
        // and a new feed title is appended, using the count from previousPage(). With exactly two
        // titles, the feed tab stays at index 1, e.g. ["关于我","动态(5)"] becomes ["关于我","动态(n)"].
        if (userVm.isCurrentUser() && tabTitles.size > 1) {
            userVm.userDetailResult.value?.data?.let {
                tabTitles.removeAt(1)
                tabTitles.add("动态(${userVm.previousPage()})")
                binding.tabIndicator.getNavigator().notifyDataSetChanged()
            }
        }
    }

    private fun onFeedShowImage(show: Boolean?) {
        // While an image is shown, voice playback is cancelled. The banner is stopped too unless
        // resumeOnShow is set. When the image closes, the banner restarts from its first item
        // under the same condition.
        if (show == true) {
            AudioController.instance.cancelPlayback()
            if (banner != null && !banner!!.resumeOnShow) {
                banner?.stopPlayback()
            }
        } else {
            if (banner != null && !banner!!.resumeOnShow) {
                banner?.playFirstItem()
            }
        }
    }

    private fun onRemarkSet(remark: Remark) {
        // Only remarks for this page's id apply. Cancelling a remark clears it, so bindNames falls
        // back to the plain nickname.
        if (remark.targetUid == targetUid) {
            userVm.userDetailResult.value?.data?.let {
                if (remark.isCancelRemark) {
                    it.remark = ""
                } else {
                    it.remark = remark.remark
                }
                bindNames(it)
            }
        }
    }

    private fun onUserHeart(uid: String?) {
        // The cached detail is marked as greeted only when the event's uid matches. The bottom
        // actions are refreshed either way.
        if (userVm.userDetailResult.value?.data?.uid == uid) {
            userVm.userDetailResult.value?.data?.isGreet = 1
        }
        updateBottomActions()
    }

    private fun onEditClick(view: View?) {
        RouteNavigator.navigate("/user/edit")
    }

    private fun onAppBarOffset(titleBar: BaseTitleBar, layout: AppBarLayout, i: Int) {
        // Styling starts only after a successful load, so an error page keeps the opaque bar set
        // by showEmptyState.
        if (userVm.userDetailResult.value?.isSuccess == true) {
            val total = layout.totalScrollRange
            // percent runs from 0 when expanded to 1 when fully collapsed. halfPercent stays 0 for
            // the first half of the scroll range and rises to 1 over the second half. Example:
            // total 400 and offset -300 give percent 0.75 and halfPercent (300-200)/200 = 0.5.
            // That yields an alpha of 127, and because 0.5 is not below 0.5, the icons turn black.
            val percent = abs(i * 1.0f) / total.toFloat()
            val halfPercent = if (abs(i) * 2 > total) {
                (abs(i / 1f) - total / 2).toFloat() / (total / 2).toFloat()
            } else {
                0f
            }
            val statusBar = halfPercent < 0.5

            var alpha = (255 * halfPercent).toInt()
            if (alpha in 0..255) {
                titleBar.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, alpha))
            }
            titleBar.tvTitleBar?.alpha = halfPercent
            titleBar.run {
                val color = if (statusBar) Color.WHITE else Color.BLACK
                ivBackBar?.setColorFilter(color)
                ivRightMoreBar?.setColorFilter(color)
            }

            // The banner pauses only at full collapse and resumes only at full expansion.
            // In-between offsets leave its state alone.
            if (percent == 1f) {
                banner?.pauseIfPlaying()
            } else if (percent == 0f) {
                banner?.resumeIfPending()
            }

            // The status bar font turns dark at the same point as the icons, once halfPercent
            // reaches 0.5.
            ImmersionBar.with(this)
                .statusBarDarkFont(!statusBar, 0f).navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true).init()
        }
    }

    /**
     * Copies ttno to the clipboard and returns false, so the long click is not reported as
     * consumed.
     */
    private fun onIdLongClick(view: View): Boolean {
        userVm.userDetailResult.value?.data?.let {
            ClipboardHelper.copyText(this, it.ttno)
            AppToast.show("心鸢号复制成功")
        }
        return false
    }

    private fun updateBottomActions() {
        val d = userVm.userDetailResult.value?.data
        // Nothing is shown before the detail loads or on the viewer's own profile.
        if (d == null || d.isSelf) return

        binding.layoutBottom.run {
            visibility = View.VISIBLE
            // After a greeting, a single chat action tagged "chat" remains. Otherwise, the chat
            // icon is shown and the action is tagged "heart". Males get the 搭讪 label with the
            // greet icon, and everyone else gets 心动 with the Lottie heart.
            if (d.isGreet == 1) {
                binding.ivChat.visibility = View.GONE
                binding.lottieHeart.visibility = View.GONE
                binding.layoutUserAction.tag = "chat"
                binding.tvHeartbeat.text = "私信"
                binding.tvHeartbeat.setLeftDrawable(R.drawable.ic_user_bottom_chat)
            } else {
                binding.ivChat.visibility = View.VISIBLE
                binding.layoutUserAction.tag = "heart"
                if (d.isMale) {
                    binding.tvHeartbeat.text = "搭讪"
                    binding.lottieHeart.visibility = View.GONE
                    binding.tvHeartbeat.setLeftDrawable(R.drawable.ic_user_bottom_greet)
                } else {
                    binding.tvHeartbeat.text = "心动"
                    binding.lottieHeart.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun bindNames(data: UserDetailBean) {
        // With a remark, the remark becomes the title and the main name, and the nickname is shown
        // beside it in parentheses. Without one, the nickname is used and the raw name is hidden.
        val nullOrEmpty = data.remark.isNullOrEmpty()
        if (!nullOrEmpty) {
            binding.titleBar.setTitle(data.remark)
            binding.nameTv.setNickname(data.remark ?: "", data.decoration?.colorNickname)
            binding.tvRawName.run {
                visibility = View.VISIBLE
                setNickname("(${data.nickname})", data.decoration?.colorNickname)
            }
        } else {
            binding.titleBar.setTitle(data.nickname)
            binding.tvRawName.visibility = View.GONE
            binding.nameTv.setNickname(data.nickname, data.decoration?.colorNickname)
        }
    }

    private fun setupTopBanner(data: UserDetailBean) {
        val bannerDatas = data.topBannerBean
        // Auto-loop is turned off when the first item has a non-empty background video. It stays
        // on when the list is empty or the first item has no video.
        binding.banner.isAutoLoop(!(bannerDatas.firstOrNull()?.bgVideo?.isNotEmpty() ?: false))
        val adapter = DetailBanner(this, bannerDatas)
        // The adapter observes the activity lifecycle and is kept in banner so other handlers can
        // stop, resume or replay it.
        lifecycle.addObserver(adapter)
        banner = adapter

        // The thumbnail strip is hidden for zero or one banner item.
        binding.rvSmall.visibility = if (bannerDatas.size <= 1) View.GONE else View.VISIBLE
        binding.rvSmall.layoutManager = LinearLayoutManager(this@UserDetailActivity, LinearLayoutManager.HORIZONTAL, false)
        // Tapping a thumbnail moves the banner to position + 1 without animation and stops its
        // playback.
        val adapter2 = UserBannerAdapter(this, bannerDatas.toMutableList()) { position ->
            val banner = binding.banner
            banner.setCurrentItem(position + 1, false)
            this@UserDetailActivity.banner?.stopPlayback()
        }
        binding.rvSmall.adapter = adapter2
        binding.banner.addBannerLifecycleObserver(this)
            .setAdapter(adapter)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // A page change keeps the thumbnail strip in step. The strip scrolls to the page,
                // marks it selected and redraws, and the banner plays the item at that position.
                override fun onPageSelected(position: Int) {
                    Logger.log("test2", "${position.toString()}")
                    binding.rvSmall.smoothScrollToPosition(position)
                    this@UserDetailActivity.banner?.playAt(position, true)
                    adapter2.selectedPosition = position
                    adapter2.notifyDataSetChanged()
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
    }

    private fun showEmptyState() {
        // Hides every content section and shows emptyTv. The title bar turns opaque white with a
        // black back icon and no more button, matching the dark status bar font set below.
        binding.run {
            titleBar.apply {
                tvTitleBar?.alpha = 1f
                setBackgroundColor(Color.WHITE)
                ivBackBar?.setColorFilter(Color.BLACK)
                ivRightMoreBar?.visibility = View.GONE
            }
            layoutTop.visibility = View.GONE
            layoutIndicator.visibility = View.GONE
            vpType.visibility = View.GONE
            tvEditInfo.visibility = View.GONE
            layoutBottom.visibility = View.GONE
            emptyTv.visibility = View.VISIBLE
        }

        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0f)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    private fun bindUserDetail(data: UserDetailBean) {
        // userId is replaced by the loaded uid, even when the page was opened with a ttNo.
        userVm.userId = data.uid
        bindNames(data)

        heartAnim = SoftReference(binding.voiceLottie)
        binding.run {
            ageTv.isSelected = data.isMale
            ageTv.text = data.age.toString()
            levelIv.run {
                visibility = if (data.nobilityLevelIcon.isNotEmpty() && data.isMale == true) View.VISIBLE else View.GONE
                loadImage(data.nobilityLevelIcon)
            }
            vipIv.visibility = if (data.isVip && data.isMale == true) View.VISIBLE else View.GONE
            realPortraitTv.visibility = if (data.isRealPortrait && data.isMale != true) View.VISIBLE else View.GONE
            goddessLevelIv.run {
                visibility = if (data.goddessLevelIcon.isNotEmpty() && data.isMale != true) View.VISIBLE else View.GONE
                loadImage(data.goddessLevelIcon)
            }

            // The voice sign appears only for a positive audio length, labelled in the form 12".
            if (data.audioLength > 0) {
                voiceSignLayout.visibility = View.VISIBLE
                voiceSignTv.text = "${data.audioLength}\""
            } else {
                voiceSignLayout.visibility = View.GONE
            }

            idTv.text = "ID ${data.ttno}"
        }
        // 有靓号时隐藏普通ID
        binding.idTv.visibility =
            if (data.decoration?.prettyNumber != null
                && !data.decoration?.prettyNumber.isNullOrBlank()
            ) View.GONE else View.VISIBLE

        // The pretty-number view always gets the decoration values, which may be null. The plain
        // id above is hidden only when the pretty number is non-blank.
        binding.cuteNumberView.setPrettyNumber(data.decoration?.prettyNumberPic, data.decoration?.prettyNumber)
        binding.honorIv.visibility =
            if (data.decoration?.title?.icon.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.honorIv.loadImage(data.decoration?.title?.icon)
        // 挂件
        binding.pendantIv.visibility =
            if (data.decoration?.pendant.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.pendantIv.loadImage(data.decoration?.pendant)
        heartAnim = SoftReference(binding.voiceLottie)
        // The first tab is always the about page. A feed tab is added only when feedNum is
        // positive, and that count is also stored in userVm.page. With no feeds, the indicator row
        // is hidden.
        if (data.isSelf) tabTitles.add("关于我") else tabTitles.add("关于Ta")
        fragments.add { UserDetailFragment.newInstance(data.uid) }
        if (data.feedNum > 0) {
            userVm.page = data.feedNum
            tabTitles.add("动态(${data.feedNum})")
            fragments.add { LifeRouter.createUserLifeFragment(data.uid, true) }
        } else {
            binding.layoutIndicator.visibility = View.GONE
        }
        // Both the navigator and the pager adapter are notified, because they read the shared
        // lists filled just above.
        binding.tabIndicator.getNavigator().notifyDataSetChanged()
        binding.vpType.adapter?.notifyDataSetChanged()
        updateBottomActions()
        // The LayoutTransition is attached after the first bottom update, so later visibility
        // changes in the bottom bar, such as after a heart is sent, are animated.
        binding.layoutBottom.layoutTransition = LayoutTransition()
    }
}
