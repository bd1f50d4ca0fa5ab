package app.analytics

// ================= 埋点事件名 =================
object EventNames {
    // 登录注册页面
    const val EXPOSE_PERSONAL_INFORMATION = "exposure_personal_information"//个人资料页

    //outter
    const val EXPOSURE_ONE_CLICK_LOGIN = "exposure_oneclicklogin" //登录 / 注册 频次
    /**
     * These values are sent to the analytics server as event names. Renaming a value starts a new
     * event instead of continuing the old one.
     */
    const val CONSENT_AGREEMENT_CHECK = "consent_agreement_check" //登录 / 注册 频次
    const val PRIVACY_CLAUSE = "privacy_clause" //登录 / 注册 频次

    //inner
    const val REGISTER = "register" //注册成功
    /**
     * trackAuthResult sends exactly one of REGISTER or LOGIN per result, choosing by res.isNew().
     */
    const val LOGIN = "login" //登录成功
    const val IMPROVE_PERSONAL_DATA = "improve_personaldata" //完善资料


    //home
    const val EXPOSURE_HOMEPAGE = "exposure_homepage"//首页曝光次数
    const val DURATION_HOME = "duration_home" // 首页访问时长

    //我的首页-首要弹窗
    const val EXPOSURE_FLOWER_POPUP = "exposure_flower_popup"//赠花弹窗曝光数
    const val GIFT_FLOWER_POPUP = "gift_flower_popup"//赠花弹窗-赠花次数

    //大厅
    const val CONDITION_FILTERING = "condition_filtering" //条件筛选使用频次／视频｜轰趴
    const val EXPOSURE_ENTERTAINMENT = "exposure_entertainment" //大厅总曝光量
    const val EXPOSURE_VIDEO_ENTERTAINMENT = "exposure_video_entertainment" //大厅-视频 曝光量
    const val EXPOSURE_VOICE_ENTERTAINMENT = "exposure_voice_entertainment" // 大厅-轰趴（语音） 曝光量
    const val DURATION_ENTERTAINMENT = "duration_entertainment" //大厅-访问时长
    const val CLICK_USER_NUM_ENTERTAINMENT = "click_usernum_entertainment" //大厅-头像点击总量
    const val VIDEO_VOICE_ENTERTAINMENT = "video_voice_entertainment" //视频｜轰趴 占比
    const val FLOWER_ENTERTAINMENT = "flower_entertainment"//大厅-赠花

}
