package com.melmeren.tk.common.net.entity

/**
 * One reward entry: a recommended user (userId, avatar, nickname, subTitle, extInfo,
 * avatarVerify 1 for a real portrait) or a reward dialog's texts (tip, title, icon, amountText,
 * amountTextDesc, diamondText, button).
 */
data class RewardBean(
    val userId: String = "",
    val avatar: String? = null,
    val nickname: String? = null,
    val subTitle: String? = null,
    val extInfo: String? = null,
    val avatarVerify: Int = 0,
    val tip: String? = null,
    val title: String? = null,
    val icon: String? = null,
    val amountText: String? = null,
    val amountTextDesc: String? = null,
    val diamondText: String? = null,
    val button: String? = null,
) {
    fun avatarVerify(): Boolean = avatarVerify == 1

    /** A video call to the recommended user. */
    fun getCallBean(): AudioVideoCallBean = AudioVideoCallBean(1, userId, "", avatar, nickname)
}
