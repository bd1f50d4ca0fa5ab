package com.melmeren.tk.common.net.entity

/**
 * The withdrawal page: the gold balance, the products to withdraw, the bound platforms, the tips
 * for binding each kind of account, and whether a phone is bound and the real name verified
 * (0 = no). needAudit shows dialogContent after an application.
 */
data class TellerDrawPage(
    val amount: String? = null,
    val products: List<Product> = emptyList(),
    val platforms: List<Platform> = emptyList(),
    val needAudit: Boolean = false,
    val dialogContent: String = "",
    val bindWeixinTip: String = "",
    val bindAlipayTip: String = "",
    val bindBankCardTip: String = "",
    val mobileHasBind: Int = 0,
    val idcardVerify: Int = 0,
)
