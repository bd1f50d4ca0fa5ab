/*
 * Names the numeric business error codes, with each constant carrying its code.
 */
package com.melmeren.tk.common.http.entity

/**
 * Business error codes the server puts in an [ApiResponse]'s code (0 is success). Callers compare
 * a response's code with [code]; the stand-in backend answers with the same numbers.
 */
enum class HttpError(val code: Int) {
    /**
     * The codes run from 1001 to 1012, one per constant. This enum defines no lookup from a number
     * back to a constant, so a new server code needs a new entry.
     */
    VIEW_ERROR(1001),               // 提示错误，msg 直接展示
    VIEW_INPUT_ERROR(1002),         // 输入错误
    VIEW_MONEY_BIT_ERROR(1003),     // 余额不足，需要充值
    VIEW_MONEY_ENOUGH_ERROR(1004),  // 余额不足
    VIEW_NEED_REAL_NAME(1005),      // 需要实名认证
    CASH_NOT_ENOUGH_ERROR(1006),    // 钻石不足
    INVALID_USER(1007),             // 用户已失效
    INVALID_BY_USER(1008),          // 用户已注销
    INVITE_TIMEOUT(1009),           // 邀请码已过期
    SEND_COMMON_WORDS(1010),        // 需先发送常用语
    NOT_HUMAN(1011),                // 非真人
    SEX_ERROR(1012),                // 性别不符
}
