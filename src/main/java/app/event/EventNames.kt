/*
 * Holds string keys as compile-time constants, grouped by blank lines, so code that sends an event
 * and code that reacts to it can share one name instead of repeating the literal. Each entry is a
 * const val, so its value is copied into every caller at compile time. Changing a value therefore
 * takes effect only after each module that uses it is recompiled.
 */
package app.event

/**
 * Event key constants.
 */
object EventNames {

    /**
     * Most values are upper snake case, but postFeedSuccess, giftBox and crashChange hold
     * lower-case values. The property name does not predict the value's casing, so copy the value
     * exactly rather than rebuilding it from the name.
     */
    const val wechatPayResult            = "WECHAT_PAY_RESULT"
    const val dialogPayResult            = "DIALOG_PAY_RESULT"
    const val videoFreeTrialUsed         = "VIDEO_FREE_TRIAL_USED"
    const val h5VipCharge                = "H5_VIP_CHARGE"
    const val buyVipSuccess              = "BUY_VIP_SUCCESS"

    /**
     * This is the only key in this block with a lower-case value; the other feed keys use upper
     * case with a FEED_ or NEW_ prefix.
     */
    const val postFeedSuccess            = "post_feed_success"
    const val newFeed                    = "NEW_FEED"
    const val feedPraise                 = "FEED_PRAISE"
    const val feedLoveBless              = "FEED_LOVE_BLESS"
    const val feedHotBless               = "FEED_HOT_BLESS"
    const val feedPrivate                = "FEED_PRIVATE"
    const val feedComment                = "FEED_COMMENT"
    const val feedDelete                 = "FEED_DELETE"

    const val whoSeeMeClearRead          = "WHO_SEE_ME_CLEAR_READ"
    const val videoViolationsWarn        = "VIDEO_VIOLATIONS_WARN"
    const val videoViolationsLimit       = "VIDEO__VIOLATIONS_LIMIT"
    const val p2pMsgRevokeHint           = "P2P_MSG_REVOKE_HINT"
    const val getImSign                  = "GET_IM_SIGN"
    /**
     * This value is lower case, unlike the other keys in this block.
     */
    const val giftBox                    = "gift_box"

    const val dismissNewMsg              = "DISMISS_NEW_MSG"
    const val chatNinePatchLoad          = "CHAT_NINE_PATCH_LOAD"
    const val storeSendSuccess           = "STORE_SEND_SUCCESS"
    const val pretendPropsUse            = "PRETEND_PROPS_USE"
    const val userIsPay                  = "USER_IS_PAY"
    const val userHeart                  = "USER_HEART"
    const val feedShowImage              = "FEED_SHOW_IMAGE"

    /**
     * No two constants in the object share a value. A new key should keep that rule, because two
     * names with the same value could not be told apart wherever the value is compared.
     */
    const val imLoginSuccess             = "IM_LOGIN_SUCCESS"
    const val reportOpenRed              = "REPORT_OPEN_RED"
    const val imConnectSuccess           = "IM_CONNECT_SUCCESS"
    const val checkHasCall               = "CHECK_HAS_CALL"
    const val imConnectFailed            = "IM_CONNECT_FAILED"
    const val p2pPinEvent                = "P2P_PIN_EVENT"
    const val imUnreadCount              = "IM_UNREAD_COUNT"
    const val userSetRemark              = "USER_SET_REMARK"
    const val imAudioVideoCallFewMinute  = "IM_AUDIO_VIDEO_CALL_FEW_MINUTE"
    const val msgDoubleClick             = "MSG_DOUBLE_CLICK"
    const val imAudioCallAnswer          = "IM_AUDIO_CALL_ANSWER"
    const val newMsgEvent                = "NEW_MSG_EVENT"
    const val imVideoCallAnswer          = "IM_VIDEO_CALL_ANSWER"
    const val vgaToOtherPageEvent        = "VGA_TO_OTHER_PAGE_EVENT"
    const val imDismissAudioVideoNotification = "IM_DISMISS_AUDIO_VIDEO_NOTIFICATION"
    const val reportMessageCancelCheck   = "REPORT_MESSAGE_CANCEL_CHECK"
    const val imNotifyConversationVoice  = "IM_NOTIFY_CONVERSATION_VOICE"
    const val selectAllStatusEvent       = "SELECT_ALL_STATUS_EVENT"

    /**
     * Call-related keys are split between this block and the one above, so search the whole object
     * before adding a new call key.
     */
    const val imAudioCallRefused         = "IM_AUDIO_CALL_REFUSED"
    const val reportSuccess              = "REPORT_SUCCESS"
    const val imCallCancelOrTimeout       = "IM_CALL_CANCEL_OR_TIMEOUT"
    const val logoutEvent                = "LOGOUT_EVENT"
    const val imChangeLoudSpeakMode      = "IM_CHANGE_LOUD_SPEAK_MODE"
    const val filterDegree               = "FILTER_DEGREE"
    const val imReceiveBigGift           = "IM_RECEIVE_BIG_GIFT"
    const val imGetChatInfo              = "IM_GET_CHAT_INFO"
    const val imGetFigureInfo            = "IM_GET_FIGURE_INFO"
    const val homeCurrentSelectItem      = "HOME_CURRENT_SELECT_ITEM"
    const val imFirstGoto1v1             = "IM_FIRST_GOTO_1V1"
    const val imShowContactListPage      = "IM_SHOW_CONTACT_LIST_PAGE"

    const val eventWxLogin               = "EVENT_WX_LOGIN"
    const val bindPhoneSuccess           = "BIND_PHONE_SUCCESS"

    /**
     * This value is lower case, unlike its neighbours, so match it exactly.
     */
    const val crashChange                = "crash_change"
    const val onH5BackPressed            = "ON_H5_BACK_PRESSED"
    const val onIntimacyToP2p            = "ON_INTIMACY_TO_P2P"
    const val invitePeerRealName         = "INVITE_PEER_REAL_NAME"
    const val userDetailPageFollowChanged = "USER_DETAIL_PAGE_FOLLOW_CHANGED"
    const val noReplyDeleteData          = "NO_REPLY_DELETE_DATA"
}
