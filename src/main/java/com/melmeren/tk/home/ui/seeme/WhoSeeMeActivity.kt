/*
 * Pages through /visitor with a cursor held in lastId, calling the user API directly through
 * BaseRepo in the activity's lifecycle scope. load(true) resets the cursor and replaces the list,
 * while load(false) continues from the stored cursor and appends. Each response also updates the
 * title count and the refresh layout's no-more-data state. The inner adapter reads visitors and
 * isVip directly, so what a row shows depends on membership at bind time.
 */
package com.melmeren.tk.home.ui.seeme

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseRepo
import app.bootstrap.WebUrls
import app.mine.binding.ItemWhoSeeMeListBinding
import app.mine.binding.WhoSeeMeBinding
import app.net.ApiClient
import app.ui.helper.launch
import app.ui.helper.nonDoubleClick
import app.user.AppNavigator
import app.user.AppSession
import com.alibaba.android.arouter.facade.annotation.Route
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.net.entity.WhoSeeMeResponse
import router.RouteNavigator

/**
 * 谁看过我（/see/me）：/visitor 分页。会员看得到来访者并可进入其主页；非会员只看到模糊的条目和开通会员入口
 */
@Route(path = "/see/me")
class WhoSeeMeActivity : BaseActivity<WhoSeeMeBinding>() {

    private val repository = BaseRepo()
    private val visitors = mutableListOf<WhoSeeMeResponse.Visitor>()
    /**
     * Null requests the first page; otherwise it holds the cursor returned by the last successful
     * response.
     */
    private var lastId: Int? = null
    /**
     * A getter, so each read sees the session's current membership rather than the value at
     * creation.
     */
    private val isVip get() = AppSession.instance.isVip

    override fun createBinding(): WhoSeeMeBinding = WhoSeeMeBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.tvTitleBar?.text = "谁看过我"
        // Set only here, unlike the rows, which check isVip on every bind.
        binding.becomeMemberLayout.visibility = if (isVip) View.GONE else View.VISIBLE
        binding.tvBecomeMember.nonDoubleClick { AppNavigator.openWebPage(WebUrls.getVipRechargeUrl()) }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = VisitorAdapter()
        binding.refreshLayout.setOnRefreshListener { load(true) }
        binding.refreshLayout.setOnLoadMoreListener { load(false) }
        binding.noNetworkView.reloadBtn.nonDoubleClick { load(true) }
    }

    override fun initData() {
        load(true)
    }

    private fun load(first: Boolean) {
        if (first) lastId = null
        lifecycleScope.launch({ repository.request { ApiClient.userApi.getVisitor(lastId) } }, {
            // Both finish calls run on every response, whichever of refresh or load-more started
            // it.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            // The no-network view appears only when the request failed and no visitors are shown,
            // so a failure never hides rows already loaded.
            binding.noNetworkView.root.visibility = if (it.isSuccess || visitors.isNotEmpty()) View.GONE else View.VISIBLE
            val data = it.data
            // On failure, visitors and lastId stay as they were, so the next load-more retries the
            // same cursor.
            if (it.isSuccess && data != null) {
                if (first) visitors.clear()
                visitors.addAll(data.list)
                lastId = data.lastId
                // A null or 0 cursor marks the last page: lastId 37 keeps load-more open, while
                // lastId 0 closes it.
                binding.refreshLayout.setNoMoreData(data.lastId == null || data.lastId == 0)
                // The count comes from the response's total, not from the number of rows shown.
                binding.titleBar.tvTitleBar?.text = "谁看过我(${data.total})"
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        })
    }

    private inner class VisitorHolder(val binding: ItemWhoSeeMeListBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class VisitorAdapter : RecyclerView.Adapter<VisitorHolder>() {
        override fun getItemCount() = visitors.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VisitorHolder(ItemWhoSeeMeListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: VisitorHolder, position: Int) {
            val visitor = visitors[position]
            holder.binding.run {
                ivPortrait.loadPortrait(visitor.avatar)
                // Members see who came; others get the blurred row that leads to the membership page.
                llContent.visibility = if (isVip) View.VISIBLE else View.GONE
                llContentBlurry.visibility = if (isVip) View.GONE else View.VISIBLE
                tvNickName.text = visitor.nickname
                tvContent.text = visitor.info
                tvTime.text = visitor.time
                tvTimeBlurry.text = visitor.time
                root.nonDoubleClick {
                    if (isVip) RouteNavigator.navigate("/home/userDetail", visitor.userId)
                    else AppNavigator.openWebPage(WebUrls.getVipRechargeUrl())
                }
            }
        }
    }
}
