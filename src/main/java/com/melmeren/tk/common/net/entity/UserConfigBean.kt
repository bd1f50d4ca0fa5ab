package com.melmeren.tk.common.net.entity

/**
 * The general options (/user/getGeneralSettingOption): voice-sign prompts, report reasons, the
 * choices of the profile filters (height, dating purpose, assets) and the feedback page's contact
 * text.
 */
data class UserConfigBean(
    val audioGuideTipOption: List<String> = emptyList(),
    val reportReasonOption: List<String> = emptyList(),
    val heightOption: List<String> = emptyList(),
    val datingPurposeOption: List<String> = emptyList(),
    val assetsOptionSelect: List<String> = emptyList(),
    val feedbackContactUs: String? = null,
)
