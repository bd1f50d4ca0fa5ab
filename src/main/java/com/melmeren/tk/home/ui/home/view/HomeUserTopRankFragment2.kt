/*
 * Shows a ranking of pairs, each with a male and a female avatar and nickname. The fragment asks
 * the view model for the degree rank list and, on success, puts the first three entries into fixed
 * header slots and the rest into a RecyclerView through RankTopAdapter. The header also shows the
 * viewer's own rank entry. The switch sends a new setting through setRankListSwitch: success
 * reloads the list, and failure resets the switch from the returned data.
 */
package com.melmeren.tk.home.ui.home.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.binding.HomeUserTopRank2Binding
import app.util.NumberFormatter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melmeren.tk.common.base.BaseFragment
import com.melmeren.tk.common.net.entity.DegreeRankTopBean
import com.melmeren.tk.common.net.entity.DegreeRankTopData
import com.melmeren.tk.common.net.entity.RankTopSwitchBean
import com.melmeren.tk.common.view.PortraitView
import com.melmeren.tk.home.R
import home.commend.vm.HomeRankTopViewModel

class HomeUserTopRankFragment2 : BaseFragment<HomeUserTopRank2Binding>() {
    /**
     * Scoped to this fragment, so the list and switch results survive configuration changes with
     * it.
     */
    private val viewModelLazy by viewModels<HomeRankTopViewModel>()
    private lateinit var mAdapter: BaseQuickAdapter<DegreeRankTopBean, BaseViewHolder>
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = HomeUserTopRank2Binding.inflate(inflater)

    private fun getViewModel() = viewModelLazy

    override fun initData() {
        getViewModel().getDegreeRankList()
    }

    override fun initListener() {
        getViewModel().degreeRankList.observeState(this){
            onSuccess {
                //前三名显示在顶部，其余放入列表
                val subList =  if((it.list?.size?:0)>3) it.list?.subList(3,it.list!!.size) else emptyList()
                // mAdapter is lateinit and is set in initView, so initView must run before the
                // first success arrives, or this access throws.
                mAdapter.setList(subList)
                bindRankData(it)
            }
        }
        getViewModel().rankListSwitch.observeState(this){
            onSuccess {
                // The new switch state can change the ranking, so it is fetched again.
                getViewModel().getDegreeRankList()

            }
            onFailed {
                // A switch value of 1 means checked, and any other value or null means unchecked.
                // The listener ignores this change because the button is not pressed.
                binding.switchBtn.setChecked(it.data?.switch==1)
            }
        }
    }

    override fun initView() {
        binding.rvList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mAdapter = RankTopAdapter(R.layout.item_rank_top_list2)
        binding.rvList.adapter = mAdapter

        binding.switchBtn.setOnCheckedChangeListener { buttonView, isChecked ->
            if(buttonView.isPressed) {
                getViewModel()
                    .setRankListSwitch(if (isChecked) RankTopSwitchBean(1, 3) else RankTopSwitchBean(0, 3))
            }
        }
    }

    override fun onAfterInit() {
        initData()
    }

    /**
     * Each header slot is filled only if its entry exists, so a list of 2 leaves the third slot as
     * it was. The first place gets a gold border and the others white.
     */
    private fun bindRankData(data: DegreeRankTopData) {
        binding.apply {
            //第一
            data.list?.getOrNull(0)?.let {
                ivLeftHeadTop1.setBorderStyle(R.color.color_ffdb26);
                ivLeftHeadTop1.loadPortrait(it.maleAvatar ?: "");
                ivRightHeadTop1.setBorderStyle(R.color.color_ffdb26)
                ivRightHeadTop1.loadPortrait(it.femaleAvatar ?: "");
                tvTop1.text = "${it.maleNickname ?: ""}&${it.femaleNickname ?: ""}";
            }
            //第二
            data.list?.getOrNull(1)?.let {
                ivLeftHeadTop2.setBorderStyle(R.color.white);
                ivLeftHeadTop2.loadPortrait(it.maleAvatar ?: "");
                ivRightHeadTop2.setBorderStyle(R.color.white)
                ivRightHeadTop2.loadPortrait(it.femaleAvatar ?: "");
                tvTop2.text = "${it.maleNickname ?: ""}&${it.femaleNickname ?: ""}";
            }
            //第三
            data.list?.getOrNull(2)?.let {
                ivLeftHeadTop3.setBorderStyle(R.color.white);
                ivLeftHeadTop3.loadPortrait(it.maleAvatar ?: "");
                ivRightHeadTop3.setBorderStyle(R.color.white);
                ivRightHeadTop3.loadPortrait(it.femaleAvatar ?: "");
                tvTop3.text = "${it.maleNickname ?: ""}&${it.femaleNickname ?: ""}";
            }
            //我的
            tvMyRankNum.text = "${data.myInfo?.rank ?: "-"}";
            ivMyHead.loadPortrait(data.myInfo?.avatar ?: "");
            tvMyName.text = data.myInfo?.nickname ?: "";
            tvMyID.text = "${NumberFormatter.formatCount((data.myInfo?.num ?: 0).toLong())}";
            //规则
            tvRankTip.visibility = View.GONE;
        }
    }

    /**
     * Binds list rows, which start at the fourth-ranked pair. A null rank shows 0.
     */
    class RankTopAdapter(layoutResId: Int) : BaseQuickAdapter<DegreeRankTopBean, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: DegreeRankTopBean) {
            holder.getView<PortraitView>(R.id.ivHead).loadPortrait(item.maleAvatar ?: "")
            holder.getView<PortraitView>(R.id.ivHead).setBorderStyle(R.color.white)
            holder.getView<PortraitView>(R.id.ivHead2).setBorderStyle(R.color.white)
            holder.getView<PortraitView>(R.id.ivHead2).loadPortrait(item.femaleAvatar ?: "")

            holder.setText(R.id.tvRank, "${item.rank ?: 0}")
            holder.setText(R.id.tvName, item.maleNickname ?: "")
            holder.setText(R.id.tvName2, item.femaleNickname ?: "")
            holder.setText(R.id.tvNum, NumberFormatter.formatCount((item.num ?: 0).toLong()))
        }
    }

    companion object {

        /**
         * Lets Java callers use newInstance without going through Companion.
         */
        @JvmStatic
        fun newInstance() = HomeUserTopRankFragment2()
    }
}
