package com.melmeren.tk.common.net.entity

/**
 * Reply of /user/verifyWithdrawBankcard. Both values may be absent.
 */
data class BankcardResp(
    val countDown: Int? = null,
    val showPosition: Int? = null
)
