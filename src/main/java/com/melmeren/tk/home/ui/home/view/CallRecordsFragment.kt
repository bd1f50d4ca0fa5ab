/*
 * Loads call records page by page through CallRecordsViewModel into a fragment-owned list that the
 * adapter reads directly. Pull-to-refresh, the reload button and initData ask for the first page,
 * and load-more asks for the next. A single LiveData observer merges each response into the list
 * and settles the refresh layout, the empty view and the no-network view. The adapter's two
 * callbacks either open the other user's page or call them back.
 */
package com.melmeren.tk.home.ui.home.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.home.adapters.CallRecordsAdapter
import app.home.binding.FragmentCallRecordsBinding
import app.ui.helper.nonDoubleClick
import app.user.AppRouter
import app.user.CallManager
import com.melmeren.tk.common.base.BaseFragment
import com.melmeren.tk.common.net.entity.CallRecordsResponse
import com.melmeren.tk.common.net.entity.TTCallSourceType
import home.CallRecordsViewModel
import router.RouteNavigator

/**
 * 消息页「通话记录」：分页列表，点击打开对方主页，点击通话图标按原类型（语音 / 视频）回拨
 */
class CallRecordsFragment : BaseFragment<FragmentCallRecordsBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): CallRecordsFragment = CallRecordsFragment()
    }

    private val viewModel: CallRecordsViewModel by viewModels()
    /**
     * The adapter holds this same list, so it is changed in place and followed by a notify;
     * replacing it would detach the adapter from the data.
     */
    private val records = mutableListOf<CallRecordsResponse>()
    private var adapter: CallRecordsAdapter? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCallRecordsBinding {
        return FragmentCallRecordsBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        val binding = getBinding()
        binding.rvContact.layoutManager = LinearLayoutManager(requireContext())
        adapter = CallRecordsAdapter(requireContext(), records,
            { RouteNavigator.navigate("/home/userDetail", it.uid) },
            { callBack(it) })
        binding.rvContact.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { viewModel.callRecords(true) }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.callRecords(false) }
        binding.noNetworkLayout.reloadBtn.nonDoubleClick { viewModel.callRecords(true) }
        binding.btnChat.nonDoubleClick { AppRouter.openHomePage() }
    }

    override fun initData() {
        viewModel.callRecords(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        viewModel.callRecordsLiveData.observe(viewLifecycleOwner) { response ->
            val binding = getBinding()
            binding.refreshLayout.finishRefresh()
            val page = response.data
            if (response.isSuccess && page != null) {
                // Only a refresh clears the list; a load-more response is appended to what is
                // already shown.
                if (viewModel.refreshing) records.clear()
                records.addAll(page.list)
                adapter?.notifyDataSetChanged()
                // When the view model reports isFirstPage after this load, load-more is closed
                // with no more data; otherwise it is finished and stays open for the next page.
                if (viewModel.isFirstPage()) binding.refreshLayout.finishLoadMoreWithNoMoreData()
                else binding.refreshLayout.finishLoadMore()
            } else {
                binding.refreshLayout.finishLoadMore(false)
            }
            // A failure while records are already shown keeps the list and hides both states. For
            // example, a successful refresh returning an empty list shows llEmpty, and a failed
            // first load shows the no-network view.
            binding.noNetworkLayout.root.visibility =
                if (!response.isSuccess && records.isEmpty()) View.VISIBLE else View.GONE
            binding.llEmpty.visibility = if (response.isSuccess && records.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /** Calls back with the record's type: 2 video, otherwise voice. */
    private fun callBack(record: CallRecordsResponse) {
        // Uses the record's own uid, nickname and avatar, and tags the call as started from the
        // message view.
        CallManager.instance.startCall(
            activity, record.type == 2, record.uid, record.nickname, record.avatar, TTCallSourceType.messageView
        )
    }
}
