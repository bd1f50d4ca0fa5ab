/*
 * Exchanges gold for a chosen product. ExchangeViewModel.load fills state with the balance and
 * product list, and the adapter reports the tapped GoodsBean into selected. The exchange button
 * sends that product's id. Every successful state, whether it comes from loading or from an
 * exchange, redraws the balance and the list.
 */
package com.melmeren.tk.wallet.ui.exchange

import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.mine.binding.ActivityExchangeBinding
import app.shop.GoodsAdapter
import app.ui.helper.nonDoubleClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.melmeren.tk.common.net.entity.GoodsBean
import com.melmeren.tk.common.util.AppToast
import com.melmeren.tk.common.widget.BaseTitleBar
import com.melmeren.tk.mine.R
import com.melmeren.tk.wallet.ui.BaseWalletActivity
import viewmodel.ExchangeViewModel

/**
 * 金币兑换钻石（/wallet/exchange，提现页的兑换入口）：金币余额、可兑换的钻石商品，选中后兑换
 */
@Route(path = "/wallet/exchange")
class ExchangeActivity : BaseWalletActivity<ActivityExchangeBinding>() {

    val viewModel by viewModels<ExchangeViewModel>()
    private var selected: GoodsBean? = null
    /**
     * Created on first use on the main thread; its click callback is the only writer of selected
     * besides the state observer.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { GoodsAdapter(emptyList()) { selected = it } }

    override val titleBar: BaseTitleBar get() = binding.titleBar
    override val recyclerView: RecyclerView get() = binding.recyclerView
    override val scrollView: NestedScrollView get() = binding.scrollView

    override fun createBinding() = ActivityExchangeBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        binding.recyclerView.adapter = adapter
        binding.titleBar.setIvBackClick { finish() }
    }

    override fun initData() {
        viewModel.load()
    }

    override fun initListener() {
        binding.exchangeTv.nonDoubleClick {
            // Nothing happens until a product has been tapped.
            val goods = selected ?: return@nonDoubleClick
            // canExchange decides this locally. When it is false only a toast is shown and no
            // request is made.
            if (goods.canExchange()) viewModel.exchange(goods.id) else AppToast.show(getString(R.string.gold_not_enough))
        }
        viewModel.state.observeState(this) {
            onSuccess { response ->
                binding.balanceTv.text = response.amount
                // 兑换后余额变了，选中的商品按新数据重新取
                selected = response.products.firstOrNull { it.id == selected?.id }
                adapter.list = response.products
                adapter.notifyDataSetChanged()
            }
        }
    }
}
