/*
 * Builds the home recommend screen: a collapsing app bar with a search box, rank and sign-in
 * buttons and a menu grid, above a two-tab pager of CommendListFragment pages. It shares the
 * activity-scoped HomeCommendViewModel. initData requests city info, each onResume requests home
 * info, and the homeInfo observer sizes the app bar and grid from the recommend modules. A search
 * submitted from the keyboard goes to searchUser, and its user result opens the detail route. For
 * male sessions, the view model's matching state and a bus event keep the menu adapter's selection
 * in step.
 */
package com.melmeren.tk.home.ui.commend

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.melmeren.tk.common.base.BaseFragment
import com.melmeren.tk.common.extension.bindFragments
import com.melmeren.tk.common.extension.setPaddings
import com.melmeren.tk.common.net.entity.MatchSocketBean
import com.melmeren.tk.home.R
import com.melmeren.tk.home.ui.home.dialog.HomeTopRankPopup
import com.melmeren.tk.home.ui.home.dialog.SignDialog
import home.adapter.HomeMenuAdapter
import app.home.binding.FragmentHomeCommendBinding
import app.ui.helper.getStatusBarHeight
import app.ui.helper.numberToPx
import app.ui.helper.nonDoubleClick
import app.user.AppSession
import app.user.CommonConfigManager
import router.RouteNavigator
import app.util.StatusBarUtil
import home.commend.vm.HomeCommendViewModel
import android.view.inputmethod.EditorInfo

@SensorsDataFragmentTitle(title = "首页")
class HomeCommendFragment : BaseFragment<FragmentHomeCommendBinding>() {

    /**
     * Paired with tabTitles by index, so the first tab (same-city title) builds newInstance(1) and
     * the second builds newInstance(0).
     */
    val fragmentFactories: List<() -> CommendListFragment> by lazy {
        listOf(
            { CommendListFragment.newInstance(1) },
            { CommendListFragment.newInstance(0) }
        )
    }
    val tabTitles: List<String> by lazy {
        listOf(
            getString(R.string.nav_same_city),
            getString(R.string.nav_commend)
        )
    }
    var commendAdapter: HomeMenuAdapter? = null

    companion object {
        @JvmStatic
        fun newInstance(): HomeCommendFragment {
            return HomeCommendFragment()
        }
    }

    /**
     * activityViewModels gives every fragment in the same activity one shared instance, so tab
     * pages and this host see the same state.
     */
    val viewModel by activityViewModels<HomeCommendViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeCommendBinding {
        return FragmentHomeCommendBinding.inflate(inflater)
    }

    override fun initView() {
        StatusBarUtil.applyTransparent(binding.root)
        val param = binding.appBar.layoutParams
        // Starting height is 44 via numberToPx plus the status bar height; the homeInfo observer
        // replaces it once data arrives.
        param.height = 44.numberToPx() + requireActivity().getStatusBarHeight()
        binding.recyclerView.itemAnimator?.changeDuration = 0
        commendAdapter = HomeMenuAdapter(viewModel)
        // Top padding equal to the status bar height keeps app bar content below the transparent
        // status bar; it is 0 while no context is attached.
        binding.appBar.setPadding(0, context?.let { it.getStatusBarHeight() } ?: 0, 0, 0)
        binding.recyclerView.setPaddings(9)
        binding.recyclerView.itemAnimator?.changeDuration = 0
        binding.recyclerView.adapter = commendAdapter
        setupMagicIndicatorViewPager()
        binding.etSearch.setOnEditorActionListener { _, actionId, event ->
            Log.e("setOnEditorActionListener:", actionId.toString())
            // A null event means the IME action fired rather than a hardware key.
            if ((event == null) && (actionId == EditorInfo.IME_ACTION_SEARCH)) {
                viewModel.searchUser(binding.etSearch.text.toString().trim())
            }
            // Returning false leaves the editor's default action handling in place.
            false
        }
        val appConfigData = CommonConfigManager.getAppConfigValue()
        // Shown only when the config switch equals 1; a null config hides the rank button.
        binding.tvRankTop.isVisible = appConfigData?.consumeRankListSwitch == 1
        binding.tvRankTop.nonDoubleClick {
            HomeTopRankPopup.show(this)
        }
    }

    private fun setupMagicIndicatorViewPager() {
        binding.magicIndicator.bindFragments(
            fragment = this,
            viewPager = binding.viewPager,
            fragments = fragmentFactories,
            titleList = tabTitles,
            normalTextSize = 14f,
            selectedTextSize = 20f,
        ) { position ->
            if (position == 0) {
                // Only the first (same-city) tab checks this; a missing cityInfo value or data
                // counts as false, so no hometown dialog appears.
                val cityInfo = viewModel.cityInfo.value?.data
                val needSelected = (cityInfo?.isSettingsHometown ?: false)
                if (needSelected) {
                    HometownDialog.show(binding.root.context)
                }
            }
        }
    }

    override fun initData() {
        // The cityInfo value loaded here is read later by the tab-selection callback.
        viewModel.getCityInfo()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the homeInfo observer can fire many times.
        viewModel.getHomeInfo()
    }

    override fun initListener() {
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            if (binding.toolbarLayout.visibility == View.VISIBLE) {
                // offset is 0 when expanded and -totalScrollRange when collapsed; with a range of
                // 300 and offset -150 this gives 0.5, so the header alpha is 0.5 and the
                // background alpha is 127.
                val offsetAlpha = kotlin.math.abs(offset * 1.0f) / appBarLayout.totalScrollRange

                // Toolbar渐变背景
                val alpha = (1 - offsetAlpha)
                binding.clHeadLayout.alpha = alpha

                binding.appBar.background.alpha = ((1 - offsetAlpha) * 255).toInt()
                // When over 90% collapsed (alpha below 0.1), the root switches from the home image
                // to plain white.
                binding.root.setBackgroundResource(if (alpha < 0.1f) R.color.white else R.mipmap.bg_home_first)
            }
        })

        //筛选
        binding.filterIv.nonDoubleClick {
            RouteNavigator.navigate("/home/filter")
        }
        //签到
        binding.signIv.nonDoubleClick {
            context?.let { it1 ->
                SignDialog.show(it1)
            }
        }

        // Result of searchUser; navigation happens only when the found user has a non-null userId.
        viewModel.user.observeState(this) {
            onSuccess { user ->
                user.userId?.let { userId -> RouteNavigator.navigate("/home/userDetail", userId) }
            }
        }
        viewModel.homeInfo.observeState(this) {
            onSuccess { data ->
                val statusBarHeight = requireActivity().getStatusBarHeight()
                // True when at least one recommend module exists; a null list counts as 0.
                val showMods = data.recommendModule?.size ?: 0 > 0
                // The layout manager and the adapter's homeInfo are set only on the first success.
                // Spans equal the module count, falling back to 4 when null or 0, so 3 modules
                // give 3 columns.
                if (binding.recyclerView.layoutManager == null) {
                    val spanCount = data.recommendModule?.size ?: 4
                    val gridLayoutManager = GridLayoutManager(requireContext(), if (spanCount != 0) spanCount else 4)
                    binding.recyclerView.layoutManager = gridLayoutManager
                    commendAdapter?.homeInfo = data
                }
                binding.toolbarLayout.isVisible = showMods
                if (!binding.toolbarLayout.isVisible) {
                    // Without modules, the bar shrinks back to the 44 plus status bar height from
                    // initView, with an opaque white background.
                    binding.appBar.layoutParams.height = 44.numberToPx() + requireActivity().getStatusBarHeight()
                    binding.appBar.setBackgroundResource(R.color.white)
                } else {
                    // The 231 app bar height is the 187 toolbar height plus 44, plus the status
                    // bar.
                    binding.appBar.layoutParams.height =
                        (if (showMods) 215.numberToPx() + 16.numberToPx() else 146.numberToPx()) + statusBarHeight
                    binding.toolbarLayout.layoutParams.height =
                        if (showMods) 171.numberToPx() + 16.numberToPx() else 102.numberToPx()
                    (binding.shadowIv.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        it.topMargin = (if (showMods) 171 else 86).numberToPx()
                    }
                    binding.appBar.setBackgroundResource(R.color.transparent)
                }

                // The binding is handed to the view model, which fills the banner and tip views
                // from its own state.
                viewModel.bindDiamondBanner(binding)
                viewModel.bindEditTips(binding)
            }
        }
        viewModel.cityInfo.observeState(this) {
            // Left empty; the observed value is only read on tab selection.
            onSuccess { }
        }
        //设置匹配状态
        if (AppSession.instance.isMale) {
            // Registered only for male sessions; isMatching from the switch result sets the menu
            // selection.
            viewModel.matchSwitch.observeState(this) {
                onSuccess { data ->
                    commendAdapter?.updateSelection(data.isMatching)
                }
            }

            LiveEventBus.get<Any>("MATCH_ACTION_KEY").observe(this, Observer<Any> {
                // Events on this key are treated as MatchSocketBean payloads; only a cancel clears
                // the selection, and any other event leaves it unchanged.
                val bean = (it as MatchSocketBean)
                if (bean.isCancelMatch) {
                    commendAdapter?.updateSelection(false)
                }
            })
        }
    }
}
