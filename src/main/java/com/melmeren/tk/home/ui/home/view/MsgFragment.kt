/*
 * Hosts a three-tab pager of contacts, close friends and call records under a tab indicator, and
 * reacts to app-wide LiveEventBus events and the activity-shared MsgViewModel. initView lays out
 * and binds the tabs, and initListener subscribes to events. For non-male users it also wires the
 * fast-match button, whose label follows web, socket, background and MatchCallManager2 state. Bus
 * events and the reward observer only record state that the public reward-dialog methods read
 * later, so those methods do nothing until that state has arrived.
 */
package com.melmeren.tk.home.ui.home.view

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.melmeren.tk.common.base.BaseDialog
import com.melmeren.tk.common.base.BaseFragment
import com.melmeren.tk.common.dialog.FullnessInfoAdvantageDialog
import com.melmeren.tk.common.dialog.TakeOffSingleDialog
import com.melmeren.tk.common.extension.bindFragments
import com.melmeren.tk.common.net.entity.H5Bean
import com.melmeren.tk.common.net.entity.MatchSocketBean
import com.melmeren.tk.common.net.entity.RewardListResponse
import com.melmeren.tk.home.R
import app.bootstrap.WebUrls
import app.home.binding.MsgFragmentBinding
import app.ui.helper.getStatusBarHeight
import app.ui.helper.nonDoubleClick
import home.MsgViewModel
import home.RecentContactViewModel
import app.user.AppNavigator
import app.user.CommonConfigManager
import app.user.MatchCallManager2
import app.user.AppSession
import router.RouteNavigator
import app.util.MmkvStore

@SensorsDataFragmentTitle(title = "消息页")
class MsgFragment : BaseFragment<MsgFragmentBinding>() {

    /**
     * Activity-scoped, so sibling fragments in the same activity share its unread flags and reward
     * state.
     */
    val msgViewModel: MsgViewModel by activityViewModels()
    private val contactViewModel: RecentContactViewModel by activityViewModels()
    /**
     * Factories rather than instances let the pager create each tab when needed; their order must
     * match tabTitles and the index checks in setupTabs.
     */
    private val fragmentFactories: List<() -> BaseFragment<*>> by lazy {
        listOf(
            { RecentContactFragment.newInstance() },
            { CloseFriendFragment.newInstance() },
            { CallRecordsFragment.newInstance() }
        )
    }
    /**
     * Lazy because getString needs the fragment to be attached to a context.
     */
    private val tabTitles: List<String> by lazy {
        listOf(
            getString(R.string.nav_msg),
            getString(R.string.nav_close_friend),
            getString(R.string.call_records)
        )
    }

    private var rewardList: List<RewardListResponse>? = null
    private var firstGotoReceived: Boolean = false
    private var hasReachedStatusThree: Boolean = false
    /**
     * Last position received on HOME_CURRENT_SELECT_ITEM; showMaleRewardDialog proceeds only when
     * it is 3.
     */
    private var homeSelectedItem: Int = 0

    /**
     * Held in a field because observeForever is not lifecycle-bound, and onDestroy must remove
     * this same instance.
     */
    private val appBackgroundObserver = Observer<Boolean> {
        updateMatchButton(it)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): MsgFragmentBinding = MsgFragmentBinding.inflate(inflater)

    override fun initData() {

    }

    override fun initView() {
        // The button shows only when the user is not male and the loaded config enables female
        // fast match; otherwise it is GONE.
        CommonConfigManager.loadAppConfig(lifecycleScope) { bean ->
            binding.matchTv.visibility = if (!AppSession.instance.isMale && bean.isFemaleFastMatchShow)
                    View.VISIBLE else View.GONE
        }
        (binding.magicIndicator.layoutParams as ConstraintLayout.LayoutParams)
            .also { params -> context?.let { params.topMargin = it.getStatusBarHeight() } }
            .let(binding.magicIndicator::setLayoutParams)
        setupTabs()
        binding.ivDegreeFilter.nonDoubleClick { view ->
            onClearLowIntimacyClick(view)
        }
    }

    private fun setupTabs() {
        // Text grows from 14f to 20f on the selected tab; the callback below runs on every page
        // change.
        binding.magicIndicator.bindFragments(
            fragment = this,
            viewPager = binding.viewPager,
            fragments = fragmentFactories,
            titleList = tabTitles,
            normalTextSize = 14f,
            selectedTextSize = 20f,
            onPageSelected = { index ->
                binding.ivDegreeFilter.visibility = if (index == 0) View.VISIBLE else View.GONE
                val selectedFragment = childFragmentManager.findFragmentByTag("f$index")
                when (index) {
                    // Opening the call-records tab hides its red dot until the next unread update
                    // sets it again.
                    2 -> binding.viewCallRed.visibility = View.GONE
                    else -> if (selectedFragment is RecentContactFragment) {
                        // The child is found by the tag "f" plus the index, so tab 0 is "f0"; if
                        // no fragment has that tag or it is another type, nothing is called.
                        selectedFragment.onTabSelected()
                    }
                }
            }
        )
    }

    private fun onClearLowIntimacyClick(view: View) {
        val context = requireContext()
        val content = "确定要一键清除亲密度低于100的会话记录吗？"
        // On confirm, FilterDegreeSender posts 1 on FILTER_DEGREE; the clearing itself is left to
        // whatever observes that key.
        BaseDialog.create(context, contentTxt = content, confirmTxt = "确定", onConfirm = FilterDegreeSender)
    }

    override fun initListener() {
        // The match button and its three event subscriptions exist only for non-male users.
        if (!AppSession.instance.isMale) {
            binding.matchTv.nonDoubleClick {
                onChatEntryClick(it)
            }
            // These two observers are tied to the activity lifecycle, not to this fragment.
            LiveEventBus.get<H5Bean>("WEB_ACTION_KEY").observe(requireActivity()) { updateMatchButtonFromWeb(it) }
            LiveEventBus.get<MatchSocketBean>("MATCH_ACTION_KEY").observe(requireActivity()) { onMatchCancelled(it) }
            LiveEventBus.get<Boolean>("APP_BACKGROUND").observeForever(appBackgroundObserver)
        }
        LiveEventBus.get<Int>("HOME_CURRENT_SELECT_ITEM").observe(this) { onHomeItemSelected(it) }
        LiveEventBus.get<Boolean>("IM_FIRST_GOTO_1V1").observe(this) { onFirstGotoReceived(it) }
        LiveEventBus.get<Int>("IM_SHOW_CONTACT_LIST_PAGE").observe(this) { onShowContactList(it) }
        // Only a successful result is stored; other states leave the previous rewardList in place.
        msgViewModel.rewardState.observeState(this) {
            onSuccess { setRewardList(it) }
        }
        msgViewModel.getUnreadLiveData().observe(this) {
            // Each flag maps directly to one red dot: true shows it and false hides it.
            binding.viewLikeRed.visibility = if(it.relation) View.VISIBLE else View.GONE
            binding.viewCallRed.visibility = if(it.video) View.VISIBLE else View.GONE
        }
        binding.ivLikeList.nonDoubleClick {
            openContactRelation(it)
        }
    }

    private fun onChatEntryClick(view: View) {
        AppNavigator.openWebPage(WebUrls.getFePermissionUrl())
    }

    private fun updateMatchButtonFromWeb(bean: H5Bean) {
        if (bean.isMatchCall()) {
            // Only match-call actions change the label; other H5 actions are ignored.
            binding.matchTv.text = if (bean.isMatching) "速配中..." else "开启速配"
        }
    }

    private fun onMatchCancelled(bean: MatchSocketBean) {
        if (bean.isCancelMatch()) binding.matchTv.text = "开启速配"
    }

    private fun onHomeItemSelected(position: Int) {
        homeSelectedItem = position
        when {
            // The flag flips once, on the first time position 3 arrives.
            position == 3 && !hasReachedStatusThree -> {
                hasReachedStatusThree = true
            }
        }
    }

    private fun onFirstGotoReceived(first: Boolean) {
        // Any post sets the flag, whether the value is true or false.
        firstGotoReceived = true
    }

    private fun onShowContactList(index: Int) {
        binding.viewPager.setCurrentItem(index, false)
    }

    private fun openContactRelation(view: View) {
        RouteNavigator.navigate("/contact/relation")
    }

    private fun setRewardList(list: List<RewardListResponse>?) {
        rewardList = list
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume so the unread dots and rewards stay current.
        msgViewModel.refresh()
    }

    override fun onStart() {
        super.onStart()
        // Re-derives the label from MatchCallManager2 on each start rather than relying on events
        // received while stopped.
        binding.matchTv.text= if(MatchCallManager2.matchActive) "速配中..." else "开启速配"
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get<Boolean>("APP_BACKGROUND").removeObserver(appBackgroundObserver)
    }

    fun showFemaleRewardDialog() {
        val user = AppSession.instance
        // Only non-male users who are not real-portrait verified get this dialog.
        if (user.isMale || user.isRealPortraitVerified) {
            return
        }
        // Skipped if the stored time falls today; the default of 0 is never today, so a first run
        // goes ahead.
        if (DateUtils.isToday(MmkvStore.getLong2("FEMALE_MSG_PERFECT_GUIDE", 0))) {
            return
        }
        // Shows the first item of the first reward's data; for example, with [r0(data=[a, b])] it
        // shows a, while an empty list, empty data or a null activity shows nothing.
        rewardList?.takeIf{it.isNotEmpty() && !it[0].data.isNullOrEmpty()}
            ?.let { it[0].data?.get(0) }
            ?.let { bean -> activity?.run { FullnessInfoAdvantageDialog.show(this, bean) } }
    }

    private fun updateMatchButton(background: Boolean) {
        // Going to the background resets the label; coming back (false) leaves it as it is.
        if (background) {
            binding.matchTv.text = "开启速配"
        }
    }

    fun showMaleRewardDialog() {
        if (!AppSession.instance.isMale) {
            return
        }
        // Once this stored flag is true, the male dialog never shows again.
        if (MmkvStore.getBoolean2("MALE_MSG_PERFECT_GUIDE", false)) {
            return
        }
        // Both guards must pass: home item 3 selected and IM_FIRST_GOTO_1V1 received at least
        // once.
        homeSelectedItem.takeIf { it == 3 }
            ?: return
        firstGotoReceived.takeIf { it }
            ?: return
        rewardList?.takeIf{it.isNotEmpty() && !it[0].data.isNullOrEmpty()}
            ?.let { it[0].data?.get(0) }
            ?.let { bean -> activity?.run { TakeOffSingleDialog.show(this, bean) } }
    }

    /**
     * A singleton implementing the function type, so the same instance is passed as onConfirm
     * every time.
     */
    private object FilterDegreeSender : () -> Unit {
        override fun invoke() {
            LiveEventBus.get<Int>("FILTER_DEGREE").post(1)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): MsgFragment {
            return MsgFragment()
        }
    }
}
