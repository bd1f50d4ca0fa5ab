package com.melmeren.tk.common.net.entity

/**
 * Reply of /user/verifyWithdrawBankcard. Both values may be absent; showPosition names the field a
 * failure points at ("cardNo", "mobile" or "trueName").
 */
data class BankcardResp(
    val countDown: Int? = null,
    val showPosition: String? = null
)
