/*
 * Shows one ranking board: tab 0 loads the male list and every other index loads the female list.
 * The result reaches the rankList observer, which sends entries after the third to the
 * RecyclerView adapter. The full data goes to renderRankData, which fills the top-three header and
 * the user's own row. The switch sends its setting through the view model. Success reloads the
 * list, and failure resets the switch from the response.
 */
package com.melmeren.tk.home.ui.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melmeren.tk.common.base.BaseFragment
import com.melmeren.tk.common.net.entity.RankTopBean
import com.melmeren.tk.common.net.entity.RankTopData
import com.melmeren.tk.common.net.entity.RankTopSwitchBean
import com.melmeren.tk.common.view.PortraitView
import com.melmeren.tk.home.R
import app.home.binding.HomeUserTopRankBinding
import app.util.NumberFormatter
import home.commend.vm.HomeRankTopViewModel

/**
 * 用户排行榜
 */
class HomeUserTopRankFragment : BaseFragment<HomeUserTopRankBinding>() {

    /**
     * Read from the arguments that newInstance writes. Without arguments it is 0, so the male list
     * loads.
     */
    val tabIndex: Int by lazy { arguments?.getInt("tabIndex") ?: 0 }

    private lateinit var mAdapter: BaseQuickAdapter<RankTopBean, BaseViewHolder>
    private var switchChecked = false

    private val viewModel: HomeRankTopViewModel by viewModels()

    companion object {
        @JvmStatic
        fun newInstance(index: Int) = HomeUserTopRankFragment().apply {
            arguments = Bundle().apply { putInt("tabIndex", index) }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): HomeUserTopRankBinding {
        return HomeUserTopRankBinding.inflate(inflater)
    }

    override fun initView() {
        binding.rvList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mAdapter = RankTopAdapter(R.layout.item_rank_top_list)
        binding.rvList.adapter = mAdapter

        binding.switchBtn.setOnCheckedChangeListener(::onSwitchCheckedChanged)
    }

    override fun initData() {
        // Any non-zero index, such as 1 or 7, takes the female branch.
        when (tabIndex) {
            0 -> viewModel.getMaleRankList()
            else -> viewModel.getFemaleRankList()
        }
    }

    override fun initListener() {
        viewModel.run {
            rankList.observeState(this@HomeUserTopRankFragment) {
                onSuccess {
                    // 前三名在顶部展示，列表从第四名开始
                    val items = if ((it.list?.size ?: 0) > 3) it.list?.subList(3, it.list!!.size) else emptyList()
                    mAdapter.setList(items)
                    // Gets the full list, not the sublist, so the header can read indices 0 to 2.
                    renderRankData(it)
                }
            }
            rankListSwitch.observeState(this@HomeUserTopRankFragment) {
                onSuccess {
                    // Reloads after a switch change, and renderRankData then sets the switch again
                    // from the new data.
                    initData()
                }
                onFailed {
                    // Resets the switch to the value in the failed response; missing data leaves
                    // it unchecked. This programmatic change runs the listener, but isPressed is
                    // false, so no request is sent.
                    binding.switchBtn.isChecked = it.data?.switch == 1
                }
            }
        }
    }

    override fun onAfterInit() {
        initData()
    }

    private fun onSwitchCheckedChanged(button: CompoundButton, check: Boolean) {
        switchChecked = check
        // Only presses send a request. The isChecked assignments in renderRankData and onFailed
        // also run this listener, and without this check they would send requests back to the
        // server.
        if (button.isPressed) {
            if (check) {
                // The tab is sent 1-based, so tab 0 is sent as 1.
                viewModel.setRankListSwitch(RankTopSwitchBean(1, tabIndex + 1))
            } else {
                viewModel.setRankListSwitch(RankTopSwitchBean(0, tabIndex + 1))
            }
        }
    }

    private fun renderRankData(item: RankTopData) {
        binding.run {
            switchBtn.isChecked = item.switch == 1

            // A missing entry leaves that header slot unchanged.
            item.list?.getOrNull(0)?.let {
                // First place gets its own border color; second and third use white.
                ivTop1.setBorderStyle(R.color.color_ffdb26)
                ivTop1.loadPortrait(it.avatar ?: "")
                tvTop1.text = it.nickname ?: ""
            }
            item.list?.getOrNull(1)?.let {
                ivTop2.loadPortrait(it.avatar ?: "")
                ivTop2.setBorderStyle(R.color.white)
                tvTop2.text = it.nickname ?: ""
            }
            item.list?.getOrNull(2)?.let {
                ivTop3.loadPortrait(it.avatar ?: "")
                ivTop3.setBorderStyle(R.color.white)
                tvTop3.text = it.nickname ?: ""
            }


            // A null rank shows "-", while list rows show 0.
            tvMyRankNum.text = "${item.myInfo?.rank ?: "-"}"
            ivMyHead.loadPortrait(item.myInfo?.avatar ?: "")
            tvMyName.text = item.myInfo?.nickname ?: ""
            // A null num is formatted as 0.
            tvMyID.text = "${NumberFormatter.formatCount((item.myInfo?.num ?: 0).toLong())}"
        }
    }

    /**
     * Binds each row's avatar, rank, name and count, using empty text or 0 for null fields.
     */
    private class RankTopAdapter(layoutResId: Int) :
        BaseQuickAdapter<RankTopBean, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: RankTopBean) {
            holder.getView<PortraitView>(R.id.ivHead).loadPortrait(item.avatar ?: "")
            holder.setText(R.id.tvRank, "${item.rank ?: 0}")
            holder.setText(R.id.tvName, item.nickname ?: "")
            holder.setText(R.id.tvNum, "${NumberFormatter.formatCount((item.num ?: 0).toLong())}")
        }
    }
}
