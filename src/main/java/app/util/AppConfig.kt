/*
 * Holds the app's configuration: mutable current* fields chosen at startup by ServerConfig's
 * test-environment flag, plus compile-time constants for third-party SDK identifiers, push IDs,
 * keys, notification channel names and storage directory names. The init block runs on the
 * object's first non-constant access, so ServerConfig.instance must be usable by then. Const vals
 * are inlined into callers, so reading them neither triggers nor depends on that init block.
 */
package app.util

import app.bootstrap.ServerConfig

/**
 * 集中管理配置项
 */
object AppConfig {
    /**
     * Both init branches assign every current* field, so these initial values are always
     * overwritten before any caller can read them.
     */
    var currentAppId: String = "APP_ID_INITIAL_PLACEHOLDER"
    var currentSecret: String = ""
    var currentPushIdA: String = "33781"
    var currentPushIdB: String = "33773"
    var currentPushIdC: String = "24538"
    var currentPushIdD: String = "33765"
    var currentPushIdE: String = "33768"
    var currentBuildCode: Long = 0

    // 按运行环境选择配置值
    init {
        // The test and production branches set identical values except currentPushIdC. With
        // isTestEnv true it gets the same value as pushIdMain; otherwise it gets the same value as
        // pushIdBackup.
        if (ServerConfig.instance.isTestEnv) {
            currentAppId = "APP_ID_PLACEHOLDER"
            currentBuildCode = 95350324
            currentSecret = "SHARED_SECRET_PLACEHOLDER"
            currentPushIdA = "33781"
            currentPushIdB = "33773"
            currentPushIdC = "24538"
            currentPushIdD = "33765"
            currentPushIdE = "33768"
        } else {
            currentAppId = "APP_ID_PLACEHOLDER"
            currentBuildCode = 95350324
            currentSecret = "SHARED_SECRET_PLACEHOLDER"
            currentPushIdA = "33781"
            currentPushIdB = "33773"
            currentPushIdC = "24537"
            currentPushIdD = "33765"
            currentPushIdE = "33768"
        }
    }

    // region 第三方 AppKey / Secret / AppID
    const val wechatAppId = "WECHAT_APP_ID_PLACEHOLDER"
    const val qqAppId = "QQ_APP_ID_PLACEHOLDER"
    const val weiboSecret = "WEIBO_SECRET_PLACEHOLDER"
    /**
     * The redirect and callback URIs hold the same address, so changing one without the other
     * makes them diverge.
     */
    const val sinaRedirectUri = "http://sns.whalecloud.com/sina2/callback"
    const val sinaCallbackUri = "http://sns.whalecloud.com/sina2/callback"
    /**
     * Comma-separated permission scopes held as one string.
     */
    const val sinaScopes = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"
    const val sinaAppKey = "SINA_APP_KEY_PLACEHOLDER"
    // endregion

    // region 通知渠道
    const val newMsgChannelId = "new_msg_channel"
    // endregion

    // region 推送 ID
    const val pushIdDefault = "33781"
    /**
     * Several push ID constants share one value in pairs: Default/DefaultAlt, VariantA/VariantB
     * and AltA/AltB. Each constant is inlined separately, so editing one of a pair leaves its
     * partner unchanged.
     */
    const val pushIdDefaultAlt = "33781"
    const val pushIdMain = "24538"
    const val pushIdBackup = "24537"
    const val pushIdVariantA = "33765"
    const val pushIdVariantB = "33765"
    const val pushIdAltA = "33768"
    const val pushIdAltB = "33768"
    // endregion

    // region 配置
    const val buildCode = 95350324
    /**
     * buildCode and buildCodeAlt hold the same number that both init branches assign to
     * currentBuildCode, and nothing but hand editing keeps the three in step.
     */
    const val buildCodeAlt = 95350324
    const val deviceKeySecret = "DEVICE_KEY_SECRET_PLACEHOLDER"
    const val deviceGuid = "DEVICE_GUID_PLACEHOLDER"
    // endregion

    // region 其他配置
    const val appNamespace = "xinyuan"
    const val ossAppId = "OSS_APP_ID_PLACEHOLDER"
    const val tokenKey = "TOKEN_KEY_PLACEHOLDER"
    /**
     * A timeout length in seconds, held as a Long.
     */
    const val timeoutSeconds = 15L
    const val tencentSecret = "TENCENT_SECRET_PLACEHOLDER"
    const val tencentKey = "TENCENT_KEY_PLACEHOLDER"
    // endregion

    // region 厂商
    const val primaryAppId = "APP_ID_PLACEHOLDER"
    const val secondaryAppId = "APP_ID_PLACEHOLDER"
    const val wechatAppIdAlt = "WECHAT_APP_ID_PLACEHOLDER"
    const val qqAppIdAlt = "QQ_APP_ID_ALT_PLACEHOLDER"
    const val huaweiAppId = "HUAWEI_APP_ID_PLACEHOLDER"
    const val honorAppId = "HONOR_APP_ID_PLACEHOLDER"
    const val xiaomiAppId = "XIAOMI_APP_ID_PLACEHOLDER"
    const val vivoAppId = "VIVO_APP_ID_PLACEHOLDER"
    const val meizuAppId = "MEIZU_APP_ID_PLACEHOLDER"
    // endregion

    // region 加密与密钥
    const val encryptedConfig = "Npaz+VNtnbPytNcRdtik/IozIpxmdxMz5VQjjfjdRKsnI5FrjTGeyGaYuYM8VZJnXekHIryAYPNtzxYHtPpYOVlj1g/lVTRdztOinVKIWkAFSQ9FAoUYiVmYXNsNrZjLVQKzlc1piV7arD7JX6jstKigCatkU5ElkpdotYlyeR1+yXwGSmAtcX0ZTuScDxjr6d+ZkIoilhc953MzG38rhBX1puTk2PcHmNjs9486ZaLB/n24zVbFm9YbFRmixg1VJuGE+hT94/yWK/XeRB8j522LSP8mSfkhV9sH1ElIH6LxMQprWfR23Q=="
    const val encryptionKeyA = "ENCRYPTION_KEY_A_PLACEHOLDER"
    const val encryptionKeyB = "ENCRYPTION_KEY_B_PLACEHOLDER"
    const val oppoPushTopic = "comboppopush"
    const val vivoPushTopic = "combvivopush"
    const val meizuPushTopic = "combmeizupush"
    const val xiaomiAppKey = "XIAOMI_APP_KEY_PLACEHOLDER"
    const val honorSecret = "HONOR_SECRET_PLACEHOLDER"
    const val meizuAppKey = "MEIZU_APP_KEY_PLACEHOLDER"
    const val meizuSecret = "MEIZU_SECRET_PLACEHOLDER"
    const val pushIdOppoPrimary = "33773"
    const val pushIdOppoSecondary = "33773"
    const val sharedSecret = "SHARED_SECRET_PLACEHOLDER"
    const val sharedSecretAlt = "SHARED_SECRET_PLACEHOLDER"
    const val hmacKey = "HMAC_KEY_PLACEHOLDER"
    const val rsaPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCGvr8uS4zEbIDvwuRxL+hHkTSl3UgVy/9Hu63PSjbS2B0de2AGqa8YggUpw1HBHEQEnqidNy9w43VsM0DcJjMqfOhG3oLH0HiJX2d16VynIv3kmngkhG1s3ym3HN2tA0fXew7kjD6mgOR8TX3yf0Lqnw7LOd8mSF3gASFGVY6vMwIDAQAB"
    const val highPriorityChannel = "high_system"
    const val streamKeyId = "STREAM_KEY_ID_PLACEHOLDER"
    // endregion

    // region 文件存储目录
    const val AVATAR_DIR = "avatar"
    /**
     * Each directory name is a single relative segment with no path separator.
     */
    const val FEEDBACK_DIR = "feedback"
    const val IM_HISTORY_DIR = "im_history"
    const val FEED_DIR = "feed"
    const val COMMON_WORDS_DIR = "commonwords"
    const val LIVE_DIR = "live"
    const val AUDIO_DIR = "audio"
    const val REPORT_DIR = "report"
    const val USER_VIDEO_COVER_DIR = "user_video_cover"
    /**
     * Unlike the entries above, this is a file-name prefix, not a directory name.
     */
    const val faceunityLogPrefix = "faceunity_log_"
    // endregion
}
