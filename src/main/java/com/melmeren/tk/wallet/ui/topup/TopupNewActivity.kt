/*
 * Drives a purchase. initData asks TopupViewModel for the balance and goods. The goods response
 * fills the adapter, reselects the product at adapter.selectedPosition and builds the payment
 * radio buttons once. The choices live on the view model (goods, coupon, payType), and the pay
 * button either exchanges with gold or requests payment info with the coupon. A coupon arrives
 * through LiveEventBus key PICK_COUPON_KEY after /wallet/coupon is opened, and it is cleared after
 * a successful payment.
 */
package com.melmeren.tk.wallet.ui.topup

import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melmeren.tk.common.net.entity.CouponBean
import com.melmeren.tk.common.net.entity.GoodsBean
import com.melmeren.tk.common.widget.BaseTitleBar
import com.melmeren.tk.mine.R
import com.melmeren.tk.wallet.ui.BaseWalletActivity
import app.mine.binding.ActivityTopupBinding
import app.ui.adapter.GoodsAdapter
import app.ui.helper.nonDoubleClick
import app.ui.helper.numberToPx
import router.RouteNavigator
import topup2.TopupViewModel

/**
 * 充值页（/wallet/topup，INFO_KEY = 来源页）：余额、商品、优惠券、支付方式（微信 / 支付宝 / 金币兑换）
 */
@Route(path = "/wallet/topup")
class TopupNewActivity : BaseWalletActivity<ActivityTopupBinding>() {

    val viewModel by viewModels<TopupViewModel>()
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        GoodsAdapter(this, mutableListOf()) { selectGoods(it) }
    }

    override val titleBar: BaseTitleBar get() = binding.titleBar
    override val recyclerView: RecyclerView get() = binding.recyclerView
    override val scrollView: NestedScrollView get() = binding.scrollView

    override fun createBinding() = ActivityTopupBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        binding.recyclerView.adapter = adapter
        viewModel.bindCouponItem(binding)
    }

    override fun initData() {
        viewModel.getBalance()
        viewModel.getGoodsList()
    }

    private fun selectGoods(goods: GoodsBean) {
        // goods is set before bindPayOption so the view model holds the product whose options are
        // being bound.
        viewModel.goods = goods
        viewModel.bindPayOption(binding, goods)
    }

    override fun initListener() {
        binding.titleBar.setIvBackClick { finish() }
        binding.itemCoupon.nonDoubleClick { RouteNavigator.navigate("/wallet/coupon") }
        // A null event clears the coupon; the item is redrawn in both cases.
        LiveEventBus.get<CouponBean?>("PICK_COUPON_KEY").observe(this) {
            viewModel.coupon = it
            viewModel.bindCouponItem(binding)
        }
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            viewModel.payType = group.findViewById<android.view.View>(checkedId)?.tag as? String
        }
        binding.payBtn.nonDoubleClick {
            val goods = viewModel.goods ?: return@nonDoubleClick
            // The gold option is recognised by its id and uses neither payType nor the coupon.
            if (binding.radioGroup.checkedRadioButtonId == R.id.itemGoldPay) {
                viewModel.exchange(goods.id)
            } else {
                viewModel.requestPayInfo(this, goods.id, viewModel.coupon)
            }
        }
        viewModel.balanceResult.observeState(this) {
            onSuccess {
                binding.diamondAmountTv.text = it.diamond
                binding.goldAmountTv.text = it.amount
            }
        }
        viewModel.goodsResult.observeState(this) {
            onSuccess { response ->
                adapter.updateList(response.products)
                // getOrNull handles a kept position that lies past the end of a shorter new list;
                // in that case the view model keeps its previous goods.
                response.products.getOrNull(adapter.selectedPosition)?.let { selectGoods(it) }
                // Buttons are built only when the group is empty, so later goods results do not
                // add them again. A null from createPlatformButton skips that platform.
                if (binding.radioGroup.childCount == 0) {
                    response.platforms?.forEach { platform ->
                        val button = createPlatformButton(platform) ?: return@forEach
                        // Each row is full width and 54 converted to pixels high.
                        binding.radioGroup.addView(button, RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 54.numberToPx()))
                        // The change listener was set earlier in initListener, so checking the
                        // default also sets payType.
                        if (platform.type == response.defaultPay) binding.radioGroup.check(button.id)
                    }
                }
                // Balance is requested again after every goods result, in addition to the request
                // from initData.
                viewModel.getBalance()
            }
        }
        viewModel.payStateResult.observeState(this) {
            onSuccess {
                // After a successful payment the used coupon is dropped and its item is redrawn
                // empty.
                viewModel.coupon = null
                viewModel.bindCouponItem(binding)
            }
        }
    }
}
