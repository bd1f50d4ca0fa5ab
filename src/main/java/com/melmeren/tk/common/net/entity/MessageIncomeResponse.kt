package com.melmeren.tk.common.net.entity

/**
 * The reply income of received messages, one entry per message key.
 */
data class MessageIncomeResponse(val list: List<MsgIncomeBean> = emptyList()) {
    /**
     * incomeState: 0 不显示收益, 1 默认, 3 回复有收益 (income is then the text shown).
     */
    data class MsgIncomeBean(
        val customerMsgKey: String? = null,
        val incomeState: Int = 0,
        val income: String? = null,
    )
}
