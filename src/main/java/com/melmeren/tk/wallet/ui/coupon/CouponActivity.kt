/*
 * Coupon picker that loads the coupon list through CouponViewModel and shows it once the first
 * non-empty list arrives. The chosen coupon goes back to the caller on the "PICK_COUPON_KEY"
 * LiveEventBus channel, and then the screen finishes. With a selection, confirm first asks the
 * view model to check the coupon and posts it only if the result is valid. Without a selection, it
 * posts null right away. While the list has items, a main-thread handler calls resetSelection on
 * the adapter every second until the activity is destroyed.
 */
package com.melmeren.tk.wallet.ui.coupon

import adapters.CouponAdapter
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.base.BaseActivity
import coupon.CouponViewModel
import app.mine.binding.ActivityTopupCouponBinding
import app.ui.helper.nonDoubleClick

@Route(path = "/wallet/coupon")
class CouponActivity : BaseActivity<ActivityTopupCouponBinding>() {
    val viewModel: CouponViewModel by viewModels()
    var adapter: CouponAdapter? = null
    /**
     * Bound to the main looper, so refreshTask touches the adapter on the UI thread.
     */
    var handler = Handler(Looper.getMainLooper())

    fun scheduleRefresh(delay: Long = 1000) {
        handler.postDelayed(refreshTask, delay)
    }

    // 列表有数据时按间隔重复刷新
    val refreshTask: () -> Unit = {
        adapter?.resetSelection()
        if ((adapter?.data?.size ?: 0) > 0) {
            // The task reposts itself only while the adapter holds at least one item; a null
            // adapter or empty data ends the loop.
            scheduleRefresh()
        }
    }

    override fun createBinding(): ActivityTopupCouponBinding {
        return ActivityTopupCouponBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.tataList.content.recyclerView.layoutManager = LinearLayoutManager(this)
        // 关闭动画
        binding.tataList.content.recyclerView.itemAnimator?.addDuration =
            0
        // Pull-to-refresh and load-more are off; the list is loaded once, from initData.
        binding.tataList.content.refreshLayout.setEnableRefresh(false)
        binding.tataList.content.refreshLayout.setEnableLoadMore(false)
    }

    override fun initData() {
        // 加载优惠券列表
        viewModel.loadCouponList()
    }

    override fun initListener() {
        binding.confirmTv.nonDoubleClick {
            // This is -1 when there is no adapter or nothing is selected, which leads to the null
            // post below.
            val position = adapter?.selectedPosition ?: -1
            val item = if (position > -1) adapter?.data?.get(position) else null
            if (item != null) {
                viewModel.checkCoupon(item.id.toString())
            } else {
                // Posting null tells the listener that no coupon was chosen.
                LiveEventBus.get<Any>("PICK_COUPON_KEY").post(null)
                this@CouponActivity.finish()
            }
        }

        viewModel.checkResult.observeState(this) {
            onSuccess {
                // An invalid result leaves the screen open with nothing posted.
                if (it.isValid()) {
                    // The selection is read again when the result arrives, not taken from the
                    // moment confirm was tapped.
                    val position = adapter?.selectedPosition ?: -1
                    val item = if (position > -1) adapter?.data?.get(position) else null
                    LiveEventBus.get<Any>("PICK_COUPON_KEY").post(item)
                    this@CouponActivity.finish()
                }
            }
        }

        // 观察优惠券列表数据
        viewModel.couponList.observeState(this) {
            onSuccess {
                it.list?.apply {
                    // A null or empty list leaves any existing adapter in place and starts no
                    // refresh loop.
                    if (this.isNotEmpty()) {
                        val items = this.toMutableList()
                        adapter = CouponAdapter(items, binding.tataList)
                        binding.tataList.content.recyclerView.adapter = adapter
                        scheduleRefresh()
                    }
                }
            }
            onError {
                binding.tataList.showError(binding.tataList.content.recyclerView.adapter)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null token removes every pending refresh callback, so the self-rescheduling task
        // cannot run after destroy.
        handler.removeCallbacksAndMessages(null)
    }
}
