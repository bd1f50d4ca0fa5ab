/*
 * Shows the diamond and gold balances from TopupViewModel.balanceResult and opens the top-up,
 * withdrawal and record pages. A failed balance request replaces the content group with a
 * no-network layout whose reload button asks again. A later success switches the two back.
 */
package com.melmeren.tk.wallet.ui.wallet

import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.melmeren.tk.common.base.BaseActivity
import app.mine.binding.WalletBinding
import app.user.AppNavigator
import app.ui.helper.nonDoubleClick
import router.RouteNavigator
import topup2.TopupViewModel

/**
 * 钱包（/wallet/index，我的-钱包）：钻石与金币余额，钻石去充值，金币去提现，右上角进收支记录
 */
@Route(path = "/wallet/index")
class WalletActivity : BaseActivity<WalletBinding>() {

    private val viewModel by viewModels<TopupViewModel>()

    override fun createBinding() = WalletBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setIvBackClick { finish() }
        binding.titleBar.setRightMoreClick { RouteNavigator.navigate("/wallet/record") }
    }

    override fun initListener() {
        // "wallet" is the source value handed to the top-up page.
        binding.topupDiamond.nonDoubleClick { AppNavigator.openTopUpPage("wallet") }
        binding.topupGold.nonDoubleClick { AppNavigator.openWalletTeller() }
        // The retry goes through the same observer, so success restores the content without
        // further code.
        binding.noNetworkLayout.reloadBtn.nonDoubleClick { viewModel.getBalance() }
        viewModel.balanceResult.observeState(this) {
            onSuccess {
                binding.groupContent.visibility = View.VISIBLE
                binding.noNetworkLayout.root.visibility = View.GONE
                binding.diamondAmount.text = it.diamond
                binding.goldAmount.text = it.amount
            }
            onFailed { _, _ ->
                binding.groupContent.visibility = View.GONE
                binding.noNetworkLayout.root.visibility = View.VISIBLE
            }
        }
    }

    /** 充值或提现回来后刷新余额 */
    override fun onResume() {
        super.onResume()
        // onResume also runs when the page is first shown, so the first balance request comes from
        // here too.
        viewModel.getBalance()
    }
}
