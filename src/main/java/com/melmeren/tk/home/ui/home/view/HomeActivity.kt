/*
 * Runs the home screen: a ViewPager2 of tab pages driven by a custom bottom bar, plus the startup
 * requests, event-bus listeners and incoming-call notifications that stay active while home is
 * alive. onCreate builds the four fixed pages and selects the restored or requested tab. Later,
 * when the app config arrives, it may insert the entertainment page at position 2. A request for
 * tab 2 made before that page exists is parked in pendingHomePage and replayed. setHomeTab turns
 * incoming page codes into bottom-bar clicks, and the click handler set in initView calls
 * showPage, which maps a tab index to a pager position. A back press may fetch quit info for an
 * unread conversation and show a guide dialog before the task goes to the background.
 */
package com.melmeren.tk.home.ui.home.view

import home.adapter.HomeMenuAdapter
import app.analytics.SensorsTracker
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import badge.BadgeUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.dialog.LikeSelectorDialog
import com.melmeren.tk.common.dialog.UpdateDialog
import com.melmeren.tk.common.dialog.VideoCardDialog
import com.melmeren.tk.common.net.entity.CheckHasCallResponse
import com.melmeren.tk.common.net.entity.HomeInfoBean
import com.melmeren.tk.common.net.entity.ImMessageInfo
import com.melmeren.tk.common.net.entity.ImRecentConversation
import com.melmeren.tk.common.net.entity.QuitInfoResponse
import com.melmeren.tk.common.net.entity.UserBaseInfoResponse
import com.melmeren.tk.home.R
import com.melmeren.tk.home.ui.commend.HomeCommendFragment
import com.melmeren.tk.home.ui.home.dialog.ExitChatGuideDialog
import com.melmeren.tk.home.ui.home.dialog.SignDialog
import com.tencent.imsdk.v2.V2TIMManager
import home.commend.vm.HomeCommendViewModel
import app.home.binding.ActivityHomeBinding
import im.zego.sensetime.SensetimeManager
import log.Logger
import app.user.ActivityStack
import app.user.AudioCallNotifier
import app.user.CallNotificationManager
import app.user.CommonConfigManager
import app.user.PaymentStateStore
import app.user.RedPacketTaskManager
import app.user.RewardManager
import app.user.AppSession
import router.RouteNavigator
import app.bootstrap.SdkInitializer
import app.util.MmkvStore
import app.util.SvgaCache
import util.WebCacheUtil
import home.HomeViewModel
import home.RecentContactViewModel

/**
 * 首页
 *
 */
@Route(path = "/home/homePage")
class HomeActivity : BaseActivity<ActivityHomeBinding>(){
    /**
     * Created in initFragmentAdapter and notified again when the config callback inserts the
     * entertainment page.
     */
    private var pagerAdapter: FragmentStateAdapter? = null
    /**
     * Chosen by moveTaskToBackIfNeeded and read by showExitChatGuide when quit info returns. It is
     * reset to null at the start of every back press.
     */
    private var pendingConversation: ImRecentConversation? = null
    companion object{
        /**
         * hasStoragePermissions returns true only when every entry here is granted.
         */
        private val PERMISSIONS = arrayOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
    }
    /**
     * Holds the bottom-bar tab index once showPage has run. onCreate first stores the raw
     * requested value, and onSaveInstanceState saves this field.
     */
    private var currentPage = 0
    // Tab requested before the recreation page was added to the pager
    private var pendingHomePage: Int? = null
    /**
     * Set only when the config enables the entertainment page. The config callback then re-selects
     * currentPage directly.
     */
    private var recreationTabShown = false
    /**
     * Set by IM_CONNECT_FAILED, so only the first IM_CONNECT_SUCCESS after a failure checks again
     * for a pending call.
     */
    private var reconnectPending = false
    /**
     * Each entry pairs a stable item id with a fragment factory. The id equals the bottom-bar tab
     * index (0, 1, 3, 4, and 2 when entertainment is shown). A size of 4 versus 5 therefore tells
     * whether the entertainment page exists, and ids do not change when position 2 is inserted.
     */
    private val pageItems: MutableList<Pair<Int, () -> Fragment>> = mutableListOf()
    private val imViewModel: PaymentStateStore by viewModels()
    private val viewModel: HomeViewModel by viewModels()
    private val infoViewModel: HomeCommendViewModel by viewModels()
    private val mainViewModel: RecentContactViewModel by viewModels()

    /**
     * APP_BACKGROUND is observed as sticky, so its last value arrives on subscribe. This flag
     * makes the first foreground (false) event skip checkHasCall, which initData already calls.
     */
    private var skipFirstPagerEvent = true

    override fun createBinding(): ActivityHomeBinding {
        return ActivityHomeBinding.inflate(layoutInflater)
    }
    /**
     * Sets dark status-bar text and dark navigation icons over a white navigation bar.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0f)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    private fun hasStoragePermissions(): Boolean {
        return PERMISSIONS.all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions -> onPermissionsResult(permissions) }

    /**
     * Preloads the SVGA cache whatever the grant result.
     */
    private fun onPermissionsResult(permissions: Map<String, Boolean>) {
        val granted = permissions.values.all { it }
        if (granted) {
            SvgaCache.preloadCache()
        } else {
            SvgaCache.preloadCache()
        }
    }
    override fun initView() {
        SensorsTracker.track("homepage_exposure")
        // Tab 2 is shown only when the pager holds five pages. Otherwise it is parked until
        // onCreate's config callback adds the page and replays the request.
        binding.bottomNav
            .onNavItemClick = {
                Logger.log("触发click",it.toString())
                AppSession.instance.currentTab = it
                if (it == 2) {
                    if (pageItems.size == 5) {
                        showPage(it)
                    } else {
                        pendingHomePage = 2
                    }
                } else {
                    showPage(it)
                }
                if (it == 0){
                    // Selecting the first tab also offers the red-packet popup.
                    RedPacketTaskManager.instance.showRedPacketWhenActive(this)
                }
            }

        SvgaCache.preloadCache()
        SensetimeManager.getInstance().copyAssetsFiles(this)
    }

    override fun initData() {
        SdkInitializer.init(application)
        CommonConfigManager.preloadConfigs()
        viewModel.getSlideUserList()
        imViewModel.getUserBaseInfo()
        imViewModel.checkHasCall()
        // The conversation and banner fetches run after 200 ms and the unread count after 500 ms,
        // on the root view's handler. onDestroy removes these callbacks if they are still pending.
        binding.root.postDelayed({
            mainViewModel.fetchConversationList()
            mainViewModel.fetchBannerList(3)
        }, 200)
        binding.root.postDelayed({
            mainViewModel.loadUnreadCount()
        }, 500)
        // These listeners are registered again whenever IM_LOGIN_SUCCESS arrives.
        mainViewModel.registerConversationListener()
        mainViewModel.registerMessageListener()
        viewModel.getRewardList()
        viewModel.getPraiseNewNum()
    }

    override fun initObserve() {
        viewModel.slideUserLiveData.observeState(this) {
            onSuccess { data ->
                if (data.list.isNotEmpty()) {
                    LikeSelectorDialog.show(this@HomeActivity, data.list.toMutableList())
                }
            }
        }
        LiveEventBus.get<Boolean>("APP_BACKGROUND")
            .observeSticky(this) {
                // Each return to the foreground after the first one checks again for a pending
                // call.
                viewModel.onAppBackground(it)
                if (!it) {
                    if (skipFirstPagerEvent) {
                        skipFirstPagerEvent = false
                    } else {
                        imViewModel.checkHasCall()
                    }
                }
            }
        LiveEventBus.get<Boolean>("CHECK_HAS_CALL")
            .observe(this) {
                imViewModel.checkHasCall()
            }
        LiveEventBus.get<Boolean>("IM_LOGIN_SUCCESS")
            .observe(this) {
                mainViewModel.fetchConversationList()
                mainViewModel.loadUnreadCount()
                mainViewModel.registerConversationListener()
                mainViewModel.registerMessageListener()
            }
        LiveEventBus.get<Boolean>("GET_IM_SIGN")
            .observe(this) {
                imViewModel.getImSign()
            }
        // A connection failure only sets a flag; the next IM_CONNECT_SUCCESS uses it to run one
        // call check.
        LiveEventBus.get<Boolean>("IM_CONNECT_FAILED")
            .observe(this) {
                reconnectPending = true
            }
        LiveEventBus.get<Boolean>("IM_CONNECT_SUCCESS")
            .observe(this) {
                if (reconnectPending) {
                    reconnectPending = false
                    imViewModel.checkHasCall()
                }
            }
        LiveEventBus.get<String>("IM_AUDIO_CALL_REFUSED")
            .observe(this) {
                // A refused audio call is reported, then passed to answerOrHangup with an empty
                // first argument and the code 2.
                viewModel.audioRefuseAnswer(it)
                viewModel.answerOrHangup("", it, 2)
            }
        LiveEventBus.get<ImMessageInfo>("IM_AUDIO_CALL_ANSWER")
            .observe(this) {
                showAudioCallAnswer(it)
            }
        LiveEventBus.get<ImMessageInfo>("IM_VIDEO_CALL_ANSWER")
            .observe(this) {
                showVideoCallAnswer(it)
            }
        LiveEventBus.get<String>("IM_DISMISS_AUDIO_VIDEO_NOTIFICATION")
            .observe(this) {
                dismissCallNotification(it)
            }
        LiveEventBus.get<Long>("IM_UNREAD_COUNT")
            .observe(this) {
                setMsgCount(it)
            }
        LiveEventBus.get<Int>("NEW_FEED")
            .observeSticky(this) {
                // The sticky subscription lets a feed count posted before this activity subscribed
                // still reach the bottom bar.
                binding.bottomNav.setFeedCount(it)
            }
        LiveEventBus.get<Int>("REPORT_OPEN_RED")
            .observe(this) { seconds ->
                viewModel.reportOpenRedPacket(seconds)
            }
        imViewModel.userBaseInfoState().observeState(this) {
            onSuccess { openTeenagerModeIfOn(it) }
        }
        // observeForever is not bound to the lifecycle, so it fires even while the activity is
        // stopped. onDestroy must remove it, or the activity would stay referenced.
        imViewModel.hasCallData().observeForever(callCheckObserver)
        viewModel.rewardListLiveData.observeState(this) {
            onSuccess { data ->
                if (data.isNotEmpty()) {
                    RewardManager.setRewards(data.toList())
                    RewardManager.show(this@HomeActivity)
                }
            }
        }
        viewModel.videoCardLiveData.observeState(this) {
            onSuccess { data ->
                if (AppSession.instance.isVideoCardEnabled) {
                    if(!data.list.isNullOrEmpty()){
                        VideoCardDialog.show(this@HomeActivity, data)
                    }
                }
            }
        }
        // Quit info drives the back-press flow. Success shows the exit guide, while failure or
        // error sends the task to the background so the back press still completes.
        viewModel.quitInfoLiveData.observeState(this) {
            onSuccess { bean ->
                showExitChatGuide(bean)
            }
            onFailed { _, _ ->
                moveTaskToBack(true)
            }
            onError {
                moveTaskToBack(true)
            }
        }
        infoViewModel.homeInfo.observeState(this) {
            onSuccess { data ->
                clearWebCacheIfNeeded(data)
            }
        }
        viewModel.signInLiveData.observeState(this) {
            onSuccess { data ->
                if (data.homeDialog == 1) {
                    SignDialog.show(this@HomeActivity, data)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonConfigManager.reportLaunchStage(CommonConfigManager.LaunchStage.HOME)
        // Must run before setHomeTab, which checks pageItems.size to decide whether tab 2 can be
        // shown yet.
        initFragmentAdapter()

        // A restored instance uses the saved tab (default 0). A fresh launch reads HOME_PAGE_KEY
        // from the intent, default 11, which setHomeTab maps to tab 0.
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt("HOME_PAGE_KEY", 0)
            setHomeTab(currentPage)
        } else {
            currentPage = intent?.getIntExtra("HOME_PAGE_KEY", 11) ?: 11
            setHomeTab(currentPage)
        }

        // The audit-mode refresh and video-card request run only through the update dialog's
        // onNext callback.
        UpdateDialog.checkAndShowUpdate(this, onNext = {
            viewModel.refreshAuditMode()
            viewModel.getVideoCard()
        })

        // The callback runs later in lifecycleScope. runCatching keeps any exception thrown inside
        // it from propagating.
        CommonConfigManager.loadAppConfig(lifecycleScope) { config ->
            runCatching {
                binding.bottomNav.setEntertainmentVisible(config.androidShowRecreation == 1)
                if (config.androidShowRecreation == 1) {
                    recreationTabShown = true
                    // Inserting at position 2 shifts the later pages right. Their item ids stay 3
                    // and 4, so containsItem still matches them and the adapter keeps their
                    // fragments.
                    pageItems.add(2, 2 to { EntertainmentFragment.newInstance() })
                }
                pagerAdapter?.notifyDataSetChanged()
                // With nothing parked, the pager jumps straight to currentPage, which now equals
                // the pager position. For example, tab 3 becomes position 3, where it was position
                // 2 before the insert.
                if (recreationTabShown && pendingHomePage == null) {
                    binding.viewPager.setCurrentItem(currentPage, false)
                }
                // A tab-2 request parked before the page existed is replayed here.
                pendingHomePage?.let { setHomeTab(it) }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Uses the same code mapping as a fresh launch: a missing extra means 11, the first tab.
        setHomeTab(intent?.getIntExtra("HOME_PAGE_KEY", 11) ?: 11)
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("HOME_PAGE_KEY", currentPage)
    }
    override fun onBackPressed() {
        moveTaskToBackIfNeeded()
    }

    /**
     * Only conversations with unread messages qualify, apart from the two fixed user ids. When one
     * is found, quit info is requested and the flow continues in the quitInfoLiveData observer.
     * Otherwise the task goes straight to the background.
     */
    fun moveTaskToBackIfNeeded() {
        pendingConversation = null
        if (mainViewModel.recentList.size > 0) {
            val list = ArrayList<ImRecentConversation>()
            list.addAll(mainViewModel.recentList)
            // The sort puts unread conversations last, ordered by ascending timestamp, and the
            // loop keeps the last match. That match is the newest unread conversation: with unread
            // items at times 10 and 30, the one at 30 wins.
            list.sortWith(compareBy({ it.unreadCount > 0 }, { it.timestamp }))
            for (item in list) {
                if (item.unreadCount > 0 && item.userId != "1003" && item.userId != "1001") {
                    pendingConversation = item
                }
            }
            val conversation = pendingConversation
            if (conversation == null) {
                moveTaskToBack(true)
            } else {
                conversation.userId?.let { viewModel.getQuitInfo(it) }
            }
        } else {
            moveTaskToBack(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Call notifications are shown again each time the activity resumes.
        AudioCallNotifier.showNotificationIfAllowed(this)
        CallNotificationManager.showCallNotificationIfNeeded(this)
    }

    /**
     * Removes the forever observer and pending posted callbacks. It also resets HomeMenuAdapter's
     * static positions to -1 so they do not carry over to a later instance.
     */
    override fun onDestroy() {
        imViewModel.hasCallData().removeObserver(callCheckObserver)
        binding.viewPager.handler?.removeCallbacksAndMessages(null)
        binding.root.handler?.removeCallbacksAndMessages(null)
        HomeMenuAdapter.selectedPosition = -1
        HomeMenuAdapter.pendingPosition = -1
        super.onDestroy()
    }

    /**
     * Builds the four fixed pages. Fragments are created only when the adapter calls a factory.
     */
    private fun initFragmentAdapter() {
        pageItems.clear()
        pageItems.add(0 to { HomeCommendFragment.newInstance() })
        pageItems.add(1 to { ARouter.getInstance().build("/life/home").navigation() as Fragment })
        pageItems.add(3 to { MsgFragment.newInstance() })
        pageItems.add(4 to { MineFragment.create() })
        pagerAdapter = object : FragmentStateAdapter(this@HomeActivity) {
            // Matching by stable item id lets FragmentStateAdapter tell which saved fragments
            // still belong to the list after it changes.
            override fun containsItem(itemId: Long): Boolean {
                return pageItems.any { it.first.toLong() == itemId }
            }

            override fun createFragment(position: Int): Fragment {
                return pageItems[position].second()
            }

            override fun getItemCount(): Int = pageItems.size

            override fun getItemId(position: Int): Long {
                return pageItems[position].first.toLong()
            }
        }
        // Child 0 of ViewPager2 is its internal RecyclerView. A cache of 5 keeps up to five page
        // views around instead of rebinding them.
        binding.viewPager[0].apply {
            (this as RecyclerView).setItemViewCacheSize(5)
        }
        binding.viewPager.adapter = pagerAdapter
        // Swiping is disabled, so pages change only through tab selection.
        binding.viewPager.isUserInputEnabled = false

    }
    /**
     * Remaining ring time is 60 minus the seconds elapsed on the IM server clock, never below 5.
     * For a call at 1000, now 1020 gives 40, and now 1070 gives -10, raised to 5. Type 1 uses the
     * audio notifier and type 2 the notifier used for video answers. Other types show nothing, as
     * does a missing top activity.
     */
    private val callCheckObserver: Observer<CheckHasCallResponse> = Observer { data ->
        if (data.uid != null && data.callTime > 0) {
            val now = V2TIMManager.getInstance().serverTime
            var second = 60 - (now - data.callTime).toInt()
            if (second < 5) {
                second = 5
            }
            ActivityStack.instance.topActivity()?.let { activity ->
                if (data.type == 1) {
                    AudioCallNotifier.showCallNotification(
                        activity,
                        callerId = data.uid,
                        callRoomId = data.roomId,
                        callerAvatar = data.avatar,
                        callerName = data.nickName,
                        second = second,
                    )
                } else {
                    if (data.type == 2) {
                        CallNotificationManager.showCallNotification(
                            activity,
                            callerId = data.uid,
                            roomId = data.roomId,
                            avatarUrl = data.avatar,
                            callerName = data.nickName,
                            timeout = second,
                        )
                    }
                }
            }
        }
    }

    /**
     * Clamps negative indexes to 0 and publishes the tab right away. The pager switch is posted,
     * so it runs after the work already queued on the main thread. For example, tab 4 with four
     * pages goes to position 3.
     */
    fun showPage(index: Int) {
        val page = if (index < 0) 0 else index
        currentPage = page
        RewardManager.currentTab = page
        LiveEventBus.get<Int>("HOME_CURRENT_SELECT_ITEM").post(currentPage)
        binding.viewPager.post {
            // Without the recreation page, the tabs after it sit one position earlier
            if (index > 2 && pageItems.size < 5) {
                binding.viewPager.setCurrentItem(index - 1, false)
            } else {
                binding.viewPager.setCurrentItem(index, false)
            }
            // Clears any parked request once a page has actually been selected.
            pendingHomePage = null
        }
    }

    /**
     * Page code 11 or 12 clicks tab 0. Code 100 clicks tab 3 and also asks for the contact list
     * page. Any other value clicks that tab directly. Tab 2 is parked while only four pages exist.
     */
    fun setHomeTab(index: Int) {
        if (pageItems.size == 4 && index == 2) {
            pendingHomePage = index
            return
        }
        if (index == 11 || index == 12) {
            binding.bottomNav.performNavClick(0)
        } else if (index == 100) {
            binding.bottomNav.performNavClick(3)
            LiveEventBus.get<Int>("IM_SHOW_CONTACT_LIST_PAGE").post(1)
        } else if (index == 3) {
            binding.bottomNav.performNavClick(3)
        } else if (index == 2) {
            binding.bottomNav.performNavClick(2)
        } else {
            binding.bottomNav.performNavClick(index)
        }
    }

    private fun showAudioCallAnswer(data: ImMessageInfo) {
        ActivityStack.instance.topActivity()?.also {
            // The receiver remark is used as the caller name when present; otherwise the sender's
            // nickname is used. The notification appears on whatever activity is on top.
            val remark = if (data.cloudCustomBean?.receiverRemark.isNullOrEmpty()) {
                data.nickName
            } else {
                data.cloudCustomBean?.receiverRemark
            }
            AudioCallNotifier.showCallNotification(
                it,
                callerId = data.userId,
                callRoomId = data.customBean?.roomId,
                callerAvatar = data.faceUrl,
                callerName = remark,
            )
        }
    }

    private fun showVideoCallAnswer(data: ImMessageInfo) {
        ActivityStack.instance.topActivity()?.also {
            // Uses the same naming rule as the audio answer, routed to the video-call notifier.
            val remark = if (data.cloudCustomBean?.receiverRemark.isNullOrEmpty()) {
                data.nickName
            } else {
                data.cloudCustomBean?.receiverRemark
            }
            CallNotificationManager.showCallNotification(
                it,
                callerId = data.userId,
                roomId = data.customBean?.roomId,
                avatarUrl = data.faceUrl,
                callerName = remark,
            )
        }
    }

    private fun dismissCallNotification(uid: String) {
        // The same id goes to both notifiers, so a matching audio or video notification is
        // cleared.
        AudioCallNotifier.cancelIfSameCall(uid)
        CallNotificationManager.dismissForRoom(uid)
    }

    private fun setMsgCount(count: Long) {
        // Updates both the bottom-bar message count and the launcher icon badge.
        binding.bottomNav.setMsgCount(count)
        BadgeUtil.setBadgeCount(count.toInt())
    }

    private fun showExitChatGuide(bean: QuitInfoResponse) {
        // Shows nothing if pendingConversation has been reset since the request. The dialog's
        // trailing callback sends the task back after 200 ms.
        val conversation = pendingConversation ?: return
        ExitChatGuideDialog.show(
            this,
            userId = conversation.userId,
            avatar = conversation.faceUrl,
            nickname = conversation.showName,
            hometown = bean.hometown,
            age = bean.age.toString(),
            gender = bean.sex,
        ) {
            binding.bottomNav.postDelayed({ moveTaskToBack(true) }, 200)
        }
    }

    private fun clearWebCacheIfNeeded(data: HomeInfoBean) {
        // The stored version is read with the new version as its default argument. Cache clearing
        // happens only when the value read differs, and the new version is stored either way.
        if (data.version != MmkvStore.getString2("HTML_CACHE_VERSION", data.version)) {
            Logger.log("home", "webview缓存清理，" + data.version)
            WebCacheUtil.clearCache(this)
        } else {
            Logger.log("home", "webview无需缓存清理，" + data.version)
        }
        MmkvStore.putString2("HTML_CACHE_VERSION", data.version)
    }

    private fun openTeenagerModeIfOn(it: UserBaseInfoResponse) {
        val openStatus = AppSession.instance
        // The decision uses the session's teen state, not the fetched user info passed in.
        if (openStatus.isTeenState) {
            RouteNavigator.navigate("/mine/teenagerMode")
        }
    }
}
