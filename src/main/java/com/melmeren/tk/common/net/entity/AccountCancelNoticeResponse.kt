package com.melmeren.tk.common.net.entity

/**
 * Reply of /user/accountCancelNotice and /user/accountCancel. No caller reads a field of it yet.
 */
class AccountCancelNoticeResponse
