/*
 * Builds the H5 page addresses the app opens, each a hash-route fragment appended to
 * ServerConfig.getCurrentH5Url(). Most are private vals computed once, when the object is
 * initialized. A base URL that changes afterwards therefore does not reach them. getKnighthoodUrl
 * and getRecordDetailUrl concatenate on every call instead. The getters simply expose the stored
 * strings.
 */
package app.bootstrap

object WebUrls {
    fun getBackpackUrl(): String = backpackUrl

    fun getKefuUrl(): String = kefuUrl

    fun getLevelInstructionUrl(): String = levelInstructionUrl

    fun getFeedbackUrl(): String = feedbackUrl

    fun getFePermissionUrl(): String = fePermissionUrl

    fun getHelpCenterUrl(): String = helpCenterUrl

    fun getCurrentEquityUrl(): String = currentEquityUrl

    fun getInviteUrl(): String = inviteUrl

    fun getInviteRulesUrl(): String = inviteRulesUrl

    /**
     * Reads the base URL at call time and inserts uid as given, with no encoding. For uid "42"
     * this gives base + "#/nav/knighthood?id=42".
     */
    fun getKnighthoodUrl(uid: String): String {
        return ServerConfig.getCurrentH5Url() + "#/nav/knighthood?id=$uid"
    }

    fun getMallUrl(): String = mallUrl

    fun getAndroidPrivacyPolicyUrl(): String = androidPrivacyPolicyUrl

    fun getSdkContentUrl(): String = sdkContentUrl

    fun getUserServicesUrl(): String = userServicesUrl

    fun getPersonalChecklistUrl(): String = personalChecklistUrl

    fun getPreventScamUrl(): String = preventScamUrl

    fun getAndroidPrivacyPolicyNavUrl(): String = androidPrivacyPolicyNavUrl

    fun getReportRecordUrl(): String = reportRecordUrl

    fun getFortuneListUrl(): String = fortuneListUrl

    /**
     * Also built per call. For assetLogId 7 it gives base + "#/nav/recordDetail?assetLogId=7".
     */
    fun getRecordDetailUrl(assetLogId: Int): String {
        return ServerConfig.getCurrentH5Url() + "#/nav/recordDetail?assetLogId=$assetLogId"
    }

    fun getSdkContentNavUrl(): String = sdkContentNavUrl

    fun getMaleSignInUrl(): String = maleSignInUrl

    fun getTaskUrl(): String = taskUrl

    fun getManifestationUrl(): String = manifestationUrl

    fun getSharingEconomyUrl(): String = sharingEconomyUrl

    /**
     * Returns a key string rather than an address. It is the only stored value here not derived
     * from the H5 base.
     */
    fun getTitleColorWhite(): String = titleColorWhite

    fun getRechargeUrl(): String = rechargeUrl

    fun getCertificationUrl(): String = certificationUrl

    fun getUserServicesNavUrl(): String = userServicesNavUrl

    fun getVipRechargeUrl(): String = vipRechargeUrl

    fun getLevelUrl(): String = levelUrl

    /**
     * These initializers run when WebUrls is first accessed. They come after the functions in
     * source order, but every function only runs once initialization has finished, so none of them
     * sees an unset value.
     */
    private val inviteUrl: String = ServerConfig.getCurrentH5Url() + "#/nav/invite"
    private val inviteRulesUrl: String = ServerConfig.getCurrentH5Url() + "#/nav/invitationRules"
    private val titleColorWhite: String = "TITLE_COLOR_WHITE"
    private val levelUrl: String = ServerConfig.getCurrentH5Url() + "#/nav/level"
    private val levelInstructionUrl: String = ServerConfig.getCurrentH5Url() + "#/nav/levelInstruction"
    private val feedbackUrl: String = ServerConfig.getCurrentH5Url() + "#/nav/feedback"
    private val rechargeUrl: String = ServerConfig.getCurrentH5Url() + "#/nav/recharge"
    private val manifestationUrl: String = ServerConfig.getCurrentH5Url() + "#/nav/manifestation"
    private val sharingEconomyUrl: String = ServerConfig.getCurrentH5Url() + "#/nav/sharingEconomy"
    private val androidPrivacyPolicyNavUrl: String = ServerConfig.getCurrentH5Url() + "#/nav/androidPrivacyPolicy"
    private val sdkContentNavUrl: String = ServerConfig.getCurrentH5Url() + "#/nav/sdkContent"
    private val personalChecklistUrl: String = ServerConfig.getCurrentH5Url() + "#/nav/personalChecklist"
    private val userServicesNavUrl: String = ServerConfig.getCurrentH5Url() + "#/nav/userServices"
    /**
     * These three routes omit the "/nav" segment. Their "/nav" counterparts exist as separate
     * values above, so callers choose between the two forms by getter.
     */
    private val androidPrivacyPolicyUrl: String = ServerConfig.getCurrentH5Url() + "#/androidPrivacyPolicy"
    private val sdkContentUrl: String = ServerConfig.getCurrentH5Url() + "#/sdkContent"
    private val userServicesUrl: String = ServerConfig.getCurrentH5Url() + "#/userServices"
    private val certificationUrl: String = ServerConfig.getCurrentH5Url() + "#/nav/certification"
    private val maleSignInUrl: String = ServerConfig.getCurrentH5Url() + "#nav/maleSignIn"
    private val backpackUrl: String = ServerConfig.getCurrentH5Url() + "#/nav/backpack"
    private val mallUrl: String = ServerConfig.getCurrentH5Url() + "#/nav/mall"
    private val helpCenterUrl: String = ServerConfig.getCurrentH5Url() + "#/nav/helpCenter"
    private val vipRechargeUrl: String = ServerConfig.getCurrentH5Url() + "#/nav/vipRecharge"
    private val taskUrl: String = ServerConfig.getCurrentH5Url() + "#/nav/task"
    /**
     * The query parameter is fixed in the stored string, so every caller gets the same activeName.
     */
    private val currentEquityUrl: String = ServerConfig.getCurrentH5Url() + "#/nav/currentEquity?activeName=3"
    private val fePermissionUrl: String = ServerConfig.getCurrentH5Url() + "#/nav/fePermission"
    private val preventScamUrl: String = ServerConfig.getCurrentH5Url() + "#/nav/preventScam"
    private val fortuneListUrl: String = ServerConfig.getCurrentH5Url() + "#/nav/fortuneList"
    /**
     * Holds three %s-style placeholders filled positionally by a format call, in the order numid,
     * nickname, avatar. The returned string is unusable as a link until it has been formatted.
     */
    private val kefuUrl: String = ServerConfig.getCurrentH5Url() + "#/nav/kefu?numid=%1s&nickname=%2s&avatar=%3s"
    private val reportRecordUrl: String = ServerConfig.getCurrentH5Url() + "#/nav/reportRecord"
}
