/*
 * Fetches the tab table when the page starts and again from the reload button, then builds one tab
 * per table entry on a ViewPager through bindFragments. A success hides the no-network view and
 * rebinds the tabs. A failure shows that view and leaves any tabs already bound.
 */
package com.melmeren.tk.home.ui.home.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.home.binding.EntertainmentBinding
import app.ui.helper.nonDoubleClick
import com.melmeren.tk.common.base.BaseFragment
import com.melmeren.tk.common.extension.bindFragments
import home.EntertainmentViewModel

/**
 * 首页「娱乐」标签（配置 androidShowRecreation 为 1 时出现）：按 /entertainment/table 的标签分页，
 * 每页是一个 [EntertainmentListFragment]
 */
class EntertainmentFragment : BaseFragment<EntertainmentBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): EntertainmentFragment = EntertainmentFragment()
    }

    private val viewModel: EntertainmentViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EntertainmentBinding {
        return EntertainmentBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        getBinding().noNetworkLayout.reloadBtn.nonDoubleClick { viewModel.getTable() }
    }

    override fun initData() {
        viewModel.getTable()
    }

    override fun initListener() {
        viewModel.tableState.observeState(viewLifecycleOwner) {
            onSuccess { table ->
                val binding = getBinding()
                binding.noNetworkLayout.root.visibility = View.GONE
                binding.tabEntertainmentFragment.bindFragments(
                    fragment = this@EntertainmentFragment,
                    viewPager = binding.vpType,
                    fragments = table.list.map { tab -> { EntertainmentListFragment.newInstance(tab.type) } },
                    titleList = table.list.map { it.title },
                )
            }
            onFailed { _, _ -> getBinding().noNetworkLayout.root.visibility = View.VISIBLE }
        }
    }
}
