/*
 * Shows a paged list of wallet records, filtered by a record category and a time range that are
 * each picked from a popup. The time ranges come from the app config. The screen sets the first
 * range, wires the refresh, load-more and popup listeners, and starts the first load only after
 * that config gives at least one range. Every change of selection updates the view model's filter
 * and reloads from the top. The adapter is redrawn whenever the paging observer fires.
 */
package com.melmeren.tk.wallet.ui.wallet

import android.view.View
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.WalletRecordAdapter
import app.binding.WalletRecordBinding
import app.chatui.createTopPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import app.user.CommonConfigManager
import app.viewmodel.WalletRecordViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.lxj.xpopup.core.BasePopupView
import com.melmeren.tk.common.base.BaseActivity
import com.melmeren.tk.common.net.entity.AssetLogTimeType
import com.melmeren.tk.mine.R
import com.lxj.xpopup.XPopup

@Route(path = "/wallet/record")
class WalletRecordActivity :
    BaseActivity<WalletRecordBinding>() {

    override fun createBinding(): WalletRecordBinding {
        return WalletRecordBinding.inflate(layoutInflater)
    }

    private val viewModel: WalletRecordViewModel by viewModels()
    private var refreshing = false
    /**
     * The index picked in the category popup is sent to the view model and also used to read the
     * label from this list, so the two must stay in the same order.
     */
    private val tabNames = listOf("全部记录", "提现记录", "充值记录", "消费记录", "收益记录", "其他记录")
    /**
     * Filled from the app config; while it is empty, no listeners are wired and nothing loads.
     */
    private val timeTypes = mutableListOf<AssetLogTimeType>()
   private var currentTab = tabNames[0]
     /**
      * The adapter is built lazily from the view model's records, and NONE mode skips locking, so
      * it must only be touched on the main thread.
      */
     private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        WalletRecordAdapter(
            viewModel.records
        )
    }

    override fun initView() {
        binding.recyclerView.content.emptyTv.text = getString(R.string.wallet_empty, currentTab)
        binding.tvTitleBar.text = currentTab
        binding.ivBackBar.setOnClickListener {
            finish()
        }
        val recyclerView = binding.recyclerView.content.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this@WalletRecordActivity)
        recyclerView.adapter = adapter

        // If the config has no time ranges, the list stays empty and the pull gestures are never
        // attached.
        CommonConfigManager.loadAppConfig(lifecycleScope) { config ->
            timeTypes.clear()
            config.assetLogTimeType?.let { timeTypes.addAll(it) }
            if (timeTypes.isNotEmpty()){
                viewModel.setTimeType(timeTypes[0].type)
                // This must come after the non-empty check, because setupListeners reads
                // timeTypes[0].
                setupListeners()
                refresh(true)
            }
        }
    }

    override fun initObserve() {
        // Each paging update redraws the whole list instead of only the changed rows.
        binding.recyclerView.bindPaging(
            this,
            viewModel.pageData,
            viewModel.records
        ) { adapter.notifyDataSetChanged() }
    }

    override fun initData() {
    }

    private fun setupListeners() {
        val smartRefreshLayout = binding.recyclerView.content.refreshLayout
        smartRefreshLayout.setOnLoadMoreListener {
            refresh(false)
        }
        smartRefreshLayout.setOnRefreshListener {
            refresh(true)
        }
        binding.tvRight.text = timeTypes[0].name
        binding.tvTitleBar.setOnClickListener {
            val builder = XPopup.Builder(this)
                .atView(binding.tvTitleBar)
                .setPopupCallback(PopupAnchorListener(binding.ivTitleArrow))
            builder.createTopPopup(this, tabNames) { index ->
                if (viewModel.tabIndex != index) {
                    viewModel.setTabIndex(index)
                    currentTab = tabNames[index]
                    binding.recyclerView.content.emptyTv.text =
                        getString(R.string.wallet_empty, currentTab)
                    binding.tvTitleBar.text = currentTab
                    refresh(true)
                }
            }.show()
        }
        binding.tvRight.setOnClickListener {
            val builder = XPopup.Builder(this)
                .atView(binding.tvTitleBar)
                .setPopupCallback(PopupAnchorListener(binding.ivRightArrow))
            builder.createTopPopup(
                this,
                timeTypes.map { t -> t.name }) { index ->
                if (viewModel.timeType != (timeTypes[index].type)) {
                    viewModel.setTimeType(timeTypes[index].type)
                    binding.tvRight.text = (timeTypes[index].name)
                    refresh(true)
                }
            }.show()
        }
    }

    /**
     * With reset true, it scrolls to the top and clears the no-more-data state, so load-more works
     * again after an earlier end of list; false asks for the next page.
     */
    private fun refresh(reset: Boolean) {
        refreshing = reset
        if (reset) {
            binding.recyclerView.content.recyclerView.scrollToPosition(0)
            binding.recyclerView.content.refreshLayout.resetNoMoreData()
        }
        viewModel.loadRecords(refresh = refreshing)
    }

    // Turns the arrow next to a popup's anchor while the popup is shown.
    inner class PopupAnchorListener(val anchorView: ImageView) :
        SimpleCallback() {
        override fun onShow(popupView: BasePopupView?) {
            anchorView.rotateArrow(true)
        }

        override fun onDismiss(popupView: BasePopupView?) {
            anchorView.rotateArrow(false)
        }
    }

    fun View.rotateArrow(up: Boolean) {
        val pivotX = width / 2f
        val pivotY = height / 2f
        // Showing turns the arrow from 0 to 180 degrees and hiding turns it from 180 to 360, so it
        // keeps spinning the same way and ends where it began. fillAfter holds the final angle.
        val fromDegrees = if (up) 0f else 180f
        val toDegrees = if (up) 180f else 360f
        val rotateAnimation = RotateAnimation(
            fromDegrees, toDegrees,
            pivotX, pivotY
        )
        rotateAnimation.duration = 350
        rotateAnimation.fillAfter = true
        startAnimation(rotateAnimation)
    }
}
