package com.melmeren.tk.common.net.entity

/**
 * The week's sign-in days, whether today is done (todaySignIn 1), the days signed in a row and the
 * activity texts.
 */
data class TodaySignInRecord(
    val signInList: List<SignIn> = emptyList(),
    val todaySignIn: Int = 0,
    val continuingTimes: Int = 0,
    val desc: String? = null,
    val activityDesc: String = "",
    /** 1: the home page opens the sign-in dialog by itself. */
    val homeDialog: Int = 0,
)
