/*
 * Holds the editable profile as one flat bean, grouped by the comment headings. The var fields are
 * the ones callers can overwrite on the same object: birthday, height, weight, purpose and the
 * home and now province and city ids. Every other field is fixed once parsed. Missing lists act in
 * two ways: userPhotos and thirdAccount default to empty, while bodyPartSatisfied and
 * bodyPartExpected default to null, so those two need a null check.
 */
package com.melmeren.tk.common.net.entity

/**
 * The user's own profile for the edit page (/user/info, also the reply of /user/edit): every
 * item, the review state of each part (isWarning* rejected, is*Checking under review), the task
 * tips for missing parts, and the tips shown after a save.
 */
data class MyDetailBean(
    val nickname: String? = null,
    val avatar: String? = null,
    val isDefaultAvatar: Boolean = false,
    val sex: Int = 0,
    var birthday: String? = null,
    val star: String? = null,// 星座
    var height: String? = null,
    var weight: String? = null,
    val career: String? = null,
    val annualIncome: String? = null,
    var purpose: String? = null,
    val homeProvince: String? = null,
    val homeCity: String? = null,
    var homeProvinceId: Int = 0,
    var homeCityId: Int = 0,
    val nowProvince: String? = null,
    val nowCity: String? = null,
    var nowProvinceId: Int = 0,
    var nowCityId: Int = 0,
    val sign: String? = null,
    val audio: String? = null,// 语音签名地址
    val audioLength: Int = 0,
    val bgVideo: String? = null,
    val bgVideoImage: String? = null,
    val userPhotos: List<LivePhotoBean> = emptyList(),
    val bodyPartSatisfied: List<String>? = null,
    val bodyPartExpected: List<String>? = null,
    val userInfoPercent: Int = 0,
    val thirdAccount: List<ThirdBean> = emptyList(),

    // 审核状态
    val isRealPortrait: Boolean = false,
    val isWarningPortrait: Boolean = false,
    val isWarningRealPortrait: Boolean = false,
    val isWarningAudioSign: Boolean = false,
    val isWarningVideoCover: Boolean = false,
    val isWarningWish: Boolean = false,
    val isAudioChecking: Boolean = false,
    val isWishChecking: Boolean = false,
    val isVedioCoverChecking: Boolean = false,

    // 任务提示
    val avatarTaskTip: String? = null,
    val userPhotosTaskTip: String? = null,
    val audioTaskTip: String? = null,
    val videoTaskTip: String? = null,
    val basicInfoTaskTip: String? = null,
    val signTaskTip: String? = null,

    // 保存后的提示
    val careerTips: String? = null,
    val userInfoRewardTips: String? = null,

    // 我的页：号码和装扮
    val ttno: String? = null,
    val decoration: DecorationBean? = null,
) {
    // Only sex 1 gives 男; every other value, including the default 0 and any unknown code, gives
    // 女.
    fun sexInfo(): String = if (sex == 1) "男" else "女"
}
