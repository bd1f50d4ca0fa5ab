/*
 * Shows a bottom sheet with three ranking tabs in a view pager, tied to the given host fragment.
 * The companion show builds it through XPopup. onCreate then binds the inflated layout and calls
 * setupTabs, which passes bindFragments the host fragment, the pager, a list of fragment factories
 * and a list of matching titles. The first two tabs are HomeUserTopRankFragment with arguments 0
 * and 1, and the third is HomeUserTopRankFragment2.
 */
package com.melmeren.tk.home.ui.home.dialog

import androidx.fragment.app.Fragment
import com.lxj.xpopup.core.BottomPopupView
import com.melmeren.tk.common.base.BaseFragment
import com.melmeren.tk.common.extension.bindFragments
import com.melmeren.tk.home.R
import com.melmeren.tk.home.ui.home.view.HomeUserTopRankFragment
import com.melmeren.tk.home.ui.home.view.HomeUserTopRankFragment2
import app.user.AppSession
import app.binding.DialogHomeTopRankBinding
import com.lxj.xpopup.XPopup

/**
 * requireContext throws if the fragment is not attached, so the popup may only be built while it
 * is attached.
 */
internal class HomeTopRankPopup(val fragment: Fragment) : BottomPopupView(fragment.requireContext()) {

    private lateinit var binding: DialogHomeTopRankBinding

    override fun onCreate() {
        super.onCreate()
        binding = DialogHomeTopRankBinding.bind(popupImplView)
        setupTabs()
    }

    private fun setupTabs() {
        // The entries are lambdas, so building the list creates no fragments. Both lazy locals are
        // first read in the bindFragments call below.
        val fragmentTabs by lazy {
            listOf<() -> BaseFragment<*>>(
                { HomeUserTopRankFragment.newInstance(0) },
                { HomeUserTopRankFragment.newInstance(1) },
                { HomeUserTopRankFragment2.newInstance() }
            )
        }
        // Titles match fragmentTabs by index, so both lists must keep the same length and order.
        val tabTitles by lazy {
            listOf("男神榜", "女神榜", "亲密榜")
        }
        binding.magicIndicator.bindFragments(
            fragment = fragment,
            viewPager = binding.viewPager,
            fragments = fragmentTabs,
            titleList = tabTitles,
            normalTextSize = 14f, selectedTextSize = 14f,
            onPageSelected = {
            }
        )
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_home_top_rank

    companion object {
        fun show(fragment: Fragment) {
            XPopup.Builder(fragment.context)
                .asCustom(HomeTopRankPopup(fragment))
                .show()
        }
    }
}
