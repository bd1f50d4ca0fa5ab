package com.melmeren.tk.common.net.entity

/**
 * What the app keeps in an IM message's localCustomData: the reply income of the message.
 */
data class LocalCustomBean(var msgIncomeBean: MessageIncomeResponse.MsgIncomeBean? = null)
