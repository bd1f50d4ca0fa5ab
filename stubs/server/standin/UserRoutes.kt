// Auth and user part of the stand-in backend (the app's own server can't be had): SMS codes that it
// issues and checks, sign-in (phone code or password; one-tap and third-party sign-in have no carrier
// or platform here and are refused), profiles, follows, blacklist, settings, teen mode, check-in,
// reports, IM/COS credentials and the app's config.
package standin

import app.util.PackageUtils
import com.google.gson.JsonObject
import com.melmeren.tk.common.http.entity.HttpError
import com.melmeren.tk.common.net.entity.AlipayAuthSign
import com.melmeren.tk.common.net.entity.AppConfigBean
import com.melmeren.tk.common.net.entity.BlackBean
import com.melmeren.tk.common.net.entity.CodeResponse
import com.melmeren.tk.common.net.entity.EditInfoBean
import com.melmeren.tk.common.net.entity.FriendsFollowFansBean
import com.melmeren.tk.common.net.entity.ImSigResponse
import com.melmeren.tk.common.net.entity.LivePhotoBean
import com.melmeren.tk.common.net.entity.LoginResponse
import com.melmeren.tk.common.net.entity.MyDetailBean
import com.melmeren.tk.common.net.entity.MyInfo
import com.melmeren.tk.common.net.entity.PermissionSetResponse
import com.melmeren.tk.common.net.entity.QuitInfoResponse
import com.melmeren.tk.common.net.entity.RandomNickname
import com.melmeren.tk.common.net.entity.RealPeopleVerifyTokenResponse
import com.melmeren.tk.common.net.entity.SignIn
import com.melmeren.tk.common.net.entity.SignSuccess
import com.melmeren.tk.common.net.entity.ThirdBean
import com.melmeren.tk.common.net.entity.TodaySignInRecord
import com.melmeren.tk.common.net.entity.TrueName
import com.melmeren.tk.common.net.entity.UploadTokenResponse
import com.melmeren.tk.common.net.entity.UserBaseInfoResponse
import com.melmeren.tk.common.net.entity.UserConfigBean
import com.melmeren.tk.common.net.entity.UserOnlineBean
import com.melmeren.tk.common.net.entity.UserOnlineListResponse
import com.melmeren.tk.common.net.entity.VersionBean
import java.security.SecureRandom
import java.util.UUID

private val random = SecureRandom()

/** A Java bean of the app (no constructor taking its values) made from its field values. */
internal inline fun <reified T> Backend.bean(vararg values: Pair<String, Any?>): T = gson.fromJson(gson.toJsonTree(mapOf(*values)), T::class.java)

internal fun Backend.fail(msg: String, code: HttpError = HttpError.VIEW_ERROR): Nothing = throw ApiError(code.code, msg)

internal fun Backend.baseInfo(u: User): UserBaseInfoResponse = bean(
    "uid" to u.uid, "ttno" to u.ttno, "nickname" to u.nickname, "avatar" to url(u.avatar), "avatarStatus" to if (u.realPortrait) 2 else 0,
    "sex" to u.sex, "state" to u.state, "teenState" to if (u.teenPassword != null) 1 else 0, "phone" to u.phone,
    "height" to u.height, "purpose" to u.purpose, "homeProvinceId" to u.homeProvinceId, "homeCityId" to u.homeCityId,
    "nowProvinceId" to u.nowProvinceId, "nowCityId" to u.nowCityId, "isRealName" to (u.realName != null),
    "isRealPortrait" to u.realPortrait, "isVip" to u.isVip, "thirdAccount" to u.third.map { ThirdBean(it.first, it.second) },
)

internal fun Backend.myDetail(u: User) = MyDetailBean(
    ttno = u.ttno, nickname = u.nickname, avatar = url(u.avatar), sex = u.sex, birthday = u.birthday, height = u.height, weight = u.weight,
    career = u.career, annualIncome = u.annualIncome, purpose = u.purpose, homeProvince = province(u.homeProvinceId),
    homeCity = city(u.homeProvinceId, u.homeCityId), homeProvinceId = u.homeProvinceId, homeCityId = u.homeCityId,
    nowProvince = province(u.nowProvinceId), nowCity = city(u.nowProvinceId, u.nowCityId), nowProvinceId = u.nowProvinceId,
    nowCityId = u.nowCityId, sign = u.sign, audio = u.audio?.let { url(it) }, audioLength = u.audioLength, userPhotos = u.photoUrls.map { LivePhotoBean(url(it)) },
    bodyPartSatisfied = u.bodyPartSatisfied, bodyPartExpected = u.bodyPartExpected, userInfoPercent = percent(u),
    thirdAccount = u.third.map { ThirdBean(it.first, it.second) }, isRealPortrait = u.realPortrait,
)

internal fun Backend.province(id: Int) = seed.regions.firstOrNull { it.id == id }?.name

internal fun Backend.city(provinceId: Int, id: Int) = seed.regions.firstOrNull { it.id == provinceId }?.cites?.firstOrNull { it.id == id }?.name

private fun percent(u: User): Int =
    listOf(u.avatar, u.sign.ifEmpty { null }, u.height, u.weight, u.career, u.purpose, u.audio, u.photoUrls.firstOrNull())
        .count { it != null } * 100 / 8

private fun md5(s: String) = java.security.MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

internal fun Backend.userRoutes() {
    // ---- SMS codes and sign-in (input refusals are VIEW_ERROR, which the number page shows under the field) ----
    fun issueCode(phone: String?): CodeResponse {
        if (phone == null || !phone.matches(Regex("1\\d{10}"))) fail("请输入正确的手机号")
        smsCodes[phone] = (100000 + random.nextInt(900000)).toString()
        return CodeResponse(60)
    }
    fun checkCode(phone: String?, code: String?) {
        if (phone == null || code.isNullOrEmpty() || smsCodes[phone] != code) fail("验证码错误")
        smsCodes.remove(phone)
    }
    fun login(u: User): LoginResponse {
        if (u.state == 7) return bean("isPunished" to 1, "punishData" to mapOf("title" to "账号已冻结", "content" to "账号涉嫌违规，已冻结", "userId" to u.uid))
        return bean("token" to issueToken(u), "uid" to u.uid, "nickname" to u.nickname, "avatar" to url(u.avatar),
            "isnew" to if (u.isNew) 1 else 0, "isPunished" to 0, "baseInfo" to baseInfo(u))
    }
    get("/sms/sendfornologin") { c -> issueCode(c.param("phone")) }
    get("/sms/send") { c -> issueCode(c.param("phone") ?: me(c).phone) }
    post("/user/smsVerify") { c ->
        val u = me(c)
        // Type 13: the code the bank sent for a card (/user/verifyWithdrawBankcard); confirming it binds the card.
        val card = pendingCards[u.uid]?.takeIf { c.param("type") == "13" }
        checkCode(card?.first ?: u.phone, c.param("password") ?: c.param("code"))
        card?.let { u.settings.addProperty("bind:bankpay", it.second); pendingCards.remove(u.uid) }
        null
    }
    post("/customer/phonelogin") { c ->
        val phone = c.param("phone")
        checkCode(phone, c.param("code") ?: c.param("password"))
        val u = users.values.firstOrNull { it.phone == phone && !it.cancelled } ?: User(uid = (nextId() + 20000).toString(), phone = phone,
            nickname = "用户${phone!!.takeLast(4)}", sex = 0, isNew = true).also { users[it.uid] = it; it.avatar = "/files/avatar/${it.uid}.png"; welcome(it) }
        login(u)
    }
    post("/customer/login") { c ->
        val account = c.param("account")
        val u = users.values.firstOrNull { (it.phone == account || it.ttno == account) && !it.cancelled }
        if (u?.loginPassword == null || u.loginPassword != c.param("passwordMd5")) fail("账号或密码错误", HttpError.VIEW_INPUT_ERROR)
        login(u)
    }
    post("/customer/onekeyLogin") { fail("本机号码一键登录不可用，请使用验证码登录") }
    post("/customer/thirdLogin") { fail("第三方登录不可用，请使用验证码登录") }
    post("/user/thirdBind") { fail("第三方账号绑定不可用") }
    get("/user/alipayLoginAuthSign") { c -> me(c); AlipayAuthSign("apiname=com.alipay.account.auth&target_id=${UUID.randomUUID()}", UUID.randomUUID().toString()) }
    post("/user/editForNewUser") { c ->
        val u = me(c)
        u.nickname = c.param("nickname")?.ifBlank { null } ?: fail("请输入昵称", HttpError.VIEW_INPUT_ERROR)
        u.sex = c.param("sex")?.toIntOrNull()?.takeIf { it == 1 || it == 2 } ?: fail("请选择性别", HttpError.VIEW_INPUT_ERROR)
        c.param("birthday")?.let { u.birthday = it }
        c.param("avatar")?.ifBlank { null }?.let { u.avatar = it }
        (c.param("inviteCode") ?: c.param("invitationCode"))?.ifBlank { null }?.let { code -> users.values.firstOrNull { it.ttno == code }?.let { u.invitedBy = it.uid } }
        u.isNew = false
        profileChanged(u)
        baseInfo(u)
    }
    get("/user/getRandomNickname") { c ->
        me(c)
        val n = seed.nicknames[random.nextInt(seed.nicknames.size)]
        val path = "/files/avatar/random-${random.nextInt(1000)}.png"
        RandomNickname(avatar = path, fullPathAvatar = url(path), nickname = n)
    }
    post("/user/logout") { c -> tokens.remove(c.token ?: ""); null }
    post("/user/bindPhone") { c ->
        val u = me(c)
        val phone = c.param("phone")
        checkCode(phone, c.param("password"))
        if (users.values.any { it.phone == phone && it !== u && !it.cancelled }) fail("该手机号已绑定其他账号")
        u.phone = phone
        null
    }
    post("/user/setLoginPassword") { c ->
        val pw = c.param("passwordMd5") ?: c.param("password")?.let { md5(it) } ?: fail("请输入密码", HttpError.VIEW_INPUT_ERROR)
        me(c).loginPassword = pw
        null
    }
    post("/user/saveInviteCode") { c ->
        val u = me(c)
        val code = c.param("invitationCode")
        val inviter = users.values.firstOrNull { (it.ttno == code || it.uid == code) && it !== u } ?: fail("邀请码不存在")
        if (u.invitedBy != null) fail("已填写过邀请码")
        u.invitedBy = inviter.uid
        null
    }
    post("/user/accountCancel") { c ->
        val u = me(c)
        u.cancelled = true
        tokens.values.removeAll { it == u.uid }
        mapOf("title" to "账号已注销", "content" to "账号 ${u.ttno} 已于 ${Dates.today()} 注销")
    }
    get("/user/accountCancelNotice") { c -> me(c); emptyMap<String, Any>() }
    get("/user/quit/info") { c -> val u = user(c.param("userId")); QuitInfoResponse(sex = u.sex, age = u.age, hometown = city(u.homeProvinceId, u.homeCityId)) }

    // ---- profile ----
    get("/user/baseinfo") { c -> baseInfo(me(c)) }
    get("/user/info") { c -> myDetail(me(c)) }
    get("/user/getMyInfo") { c ->
        val u = me(c)
        val fans = users.values.filter { u.uid in it.follows }
        MyInfo(
            todaySignInRecord = signRecord(u), friendNum = fans.count { it.uid in u.follows }.toString(),
            followNum = u.follows.size.toString(), fansNum = fans.size.toString(),
            closeFriendNum = closeFriends(u).size.toString(), avatarStatus = if (u.realPortrait) 2 else 0,
            realStatus = if (u.realName != null) 2 else 0, vip = MyInfo.Vip(if (u.isVip) "续费会员" else "开通会员",
                if (u.isVip) "会员有效期至 ${Dates.text(u.vipUntil)}" else "开通会员享专属特权"),
            unread = MyInfo.Unread(0, u.visitors.size), hasRechargeFirst = orders.values.any { it.uid == u.uid && it.paid },
            lastVisitorAvatar = u.visitors.keys.lastOrNull()?.let { url(users[it]?.avatar) }, needFillInviteCode = if (u.invitedBy == null) 1 else 0,
            taskText = "任务中心",
        )
    }
    post("/user/edit") { c ->
        val u = me(c)
        val j = c.json
        fun s(k: String) = j.get(k)?.takeIf { it.isJsonPrimitive }?.asString
        s("nickname")?.let { u.nickname = it }
        s("avatar")?.let { u.avatar = it }
        s("birthday")?.let { u.birthday = it }
        s("height")?.let { u.height = it }
        s("weight")?.let { u.weight = it }
        s("purpose")?.let { u.purpose = it }
        s("career")?.let { u.career = it }
        s("sign")?.let { u.sign = it }
        s("annualIncome")?.let { u.annualIncome = it }
        s("address")?.let { u.audio = it; u.audioLength = s("audioLength")?.toIntOrNull() ?: 0 }
        s("nowProvince")?.toIntOrNull()?.let { u.nowProvinceId = it }
        s("nowCity")?.toIntOrNull()?.let { u.nowCityId = it }
        s("homeProvinceId")?.toIntOrNull()?.let { u.homeProvinceId = it }
        s("homeCityId")?.toIntOrNull()?.let { u.homeCityId = it }
        s("userPhotos")?.let { p -> u.photoUrls = gson.fromJson(p, Array<JsonObject>::class.java).mapNotNull { it.get("photoBig")?.asString }.toMutableList() }
        j.getAsJsonArray("bodyPartSatisfied")?.let { a -> u.bodyPartSatisfied = a.map { it.asString } }
        j.getAsJsonArray("bodyPartExpected")?.let { a -> u.bodyPartExpected = a.map { it.asString } }
        profileChanged(u)
        myDetail(u)
    }
    post("/user/infoCheck") { c ->
        me(c)
        val text = c.param("content") ?: ""
        if (seed.options.getAsJsonArray("bannedWords")?.any { text.contains(it.asString) } == true) fail("内容含有违规信息", HttpError.VIEW_INPUT_ERROR)
        EditInfoBean(c.param("type")?.toIntOrNull() ?: 0, text)
    }
    post("/user/setAavatar") { c -> val u = me(c); u.avatar = c.param("avatar") ?: fail("请上传头像"); profileChanged(u); null }
    get("/user/region") { seed.regions }
    get("/user/career/search") { c ->
        val key = c.param("keyword") ?: ""
        seed.careers.filter { it.contains(key) }
    }
    get("/user/info/listBodyPart") { seed.bodyParts }
    get("/user/generalSettingOption") { gson.fromJson(seed.options, UserConfigBean::class.java) }
    post("/user/setUserRemark") { c ->
        val u = me(c)
        val target = target(c)
        val remark = c.param("remark") ?: ""
        if (remark.isEmpty()) u.remarks.remove(target.uid) else u.remarks[target.uid] = remark
        // showName: the name the app shows for the target from now on (the remark, or the nickname when cleared).
        mapOf("targetUid" to target.uid, "remark" to remark, "showName" to remark.ifEmpty { target.nickname })
    }
    post("/user/reportPoi") { c -> me(c).settings.addProperty("poi", c.body); emptyMap<String, Any>() }
    get("/app/online") { c -> me(c).online = c.param("type") != "1"; null }
    post("/user/onlineUserStatus") { c ->
        val me = me(c)
        val ids = c.json.getAsJsonArray("userIdList")?.map { it.asString } ?: emptyList()
        UserOnlineListResponse(ids.filter { users.containsKey(it) }.map {
            UserOnlineBean(userId = it, online = if (online(it)) 1 else 0, timestamp = System.currentTimeMillis() / 1000, remark = me.remarks[it])
        })
    }

    // ---- follows and blacklist ----
    post("/follow") { c ->
        val u = me(c)
        val t = target(c)
        if (t === u) fail("不能关注自己")
        if (c.param("type") == "0" || c.param("type") == "2") u.follows.remove(t.uid) else u.follows.add(t.uid)
        null
    }
    get("/follow/list") { c ->
        val u = me(c)
        val list = when (c.param("type")) {
            "2" -> users.values.filter { u.uid in it.follows }
            "3" -> users.values.filter { u.uid in it.follows && it.uid in u.follows }
            else -> u.follows.mapNotNull { users[it] }
        }.filter { !it.cancelled }
        page(list.map { FriendsFollowFansBean(uid = it.uid, avatar = url(it.avatar), nickname = it.nickname, isFollowed = if (it.uid in u.follows) 1 else 0) }, c.param("lastId"))
    }
    get("/user/blacklist") { c ->
        val me = me(c)
        me.blacklist.mapNotNull { users[it] }.map { BlackBean(it.uid, it.nickname, url(it.avatar), me.blockedAt[it.uid]?.let { t -> Dates.text(t) }) }
    }
    post("/user/blacklistAdd") { c ->
        val u = me(c)
        val t = target(c)
        if (t === u) fail("不能拉黑自己")
        u.blacklist.add(t.uid)
        u.blockedAt[t.uid] = System.currentTimeMillis()
        u.follows.remove(t.uid)
        null
    }
    post("/user/blacklistRemove") { c -> me(c).blacklist.remove(target(c).uid); null }

    // ---- verification ----
    post("/user/idcardVerify") { c ->
        val u = me(c)
        val id = c.param("idNumber") ?: ""
        val w = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        val ok = id.length == 18 && id.take(17).all { it.isDigit() } &&
            "10X98765432"[id.take(17).mapIndexed { i, ch -> (ch - '0') * w[i] }.sum() % 11] == id.last().uppercaseChar()
        if (!ok || c.param("name").isNullOrBlank()) fail("身份信息有误", HttpError.VIEW_INPUT_ERROR)
        u.realName = c.param("name")
        u.idNumber = id.uppercase()
        null
    }
    get("/user/getHideRealInfo") { c ->
        val u = me(c)
        if (u.realName == null) fail("尚未实名认证", HttpError.VIEW_NEED_REAL_NAME)
        TrueName(trueName = "*" + u.realName!!.drop(1), idNumber = u.idNumber!!.take(3) + "*".repeat(11) + u.idNumber!!.takeLast(4))
    }
    // The face check is a vendor's device service: the token is issued, but no check can pass here.
    get("/ali/realPeopleVerifyToken") { c -> me(c); RealPeopleVerifyTokenResponse(0, UUID.randomUUID().toString()) }
    get("/ali/realPeopleVerifyResult") { c -> me(c); fail("真人认证未通过", HttpError.NOT_HUMAN) }

    // ---- settings ----
    get("/userMessageSetting/info") { c -> permissionSet(me(c)) }
    post("/userMessageSetting/edit") { c ->
        val u = me(c)
        fun price(key: String, dist: String): Int? = c.param(key)?.let { v ->
            seed.prices.getAsJsonArray(dist)?.map { it.asJsonObject }?.firstOrNull { it.get("id").asString == v }?.get("price")?.asInt ?: v.toIntOrNull()
        }
        price("voiceCallPrice", "voice")?.let { u.voicePrice = it }
        price("videoCallPrice", "video")?.let { u.videoPrice = it }
        price("messageChargePrice", "message")?.let { u.messagePrice = it }
        c.param("isEnableVoiceCall")?.toIntOrNull()?.let { u.enableVoice = it }
        c.param("isEnableVideoCall")?.toIntOrNull()?.let { u.enableVideo = it }
        c.json.entrySet().forEach { (k, v) -> u.settings.add(k, v) }
        null
    }
    post("/user/openTeenMode") { c ->
        val u = me(c)
        u.teenPassword = c.param("password") ?: c.param("passwordMd5") ?: fail("请设置密码", HttpError.VIEW_INPUT_ERROR)
        null
    }
    post("/user/closeTeenMode") { c ->
        val u = me(c)
        if (u.teenPassword != null && u.teenPassword != (c.param("password") ?: c.param("passwordMd5"))) fail("密码错误", HttpError.VIEW_INPUT_ERROR)
        u.teenPassword = null
        null
    }

    // ---- check-in: one a day, a week's cycle, diamonds as the reward ----
    get("/checkin/info") { c -> signRecord(me(c)) }
    get("/checkin/exec") { c ->
        val u = me(c)
        if (Dates.today() in u.checkins) fail("今日已签到")
        val day = streak(u) % 7
        val reward = checkinRewards().getOrElse(day) { 0 }
        u.checkins.add(Dates.today())
        record(u, "checkin", reward.toLong(), 0, "签到奖励")
        SignSuccess(title = "签到成功", subTitle = "第${day + 1}天签到", bottomTitle = "获得${reward}钻石")
    }

    // ---- IM and COS credentials, app config, client reports ----
    get("/tecent/usersig") { c -> ImSigResponse(im.issueUserSig(me(c).uid)) }
    get("/tecent/uploadtoken") { c ->
        me(c)
        val t = cos.issueUploadToken()
        UploadTokenResponse(bucket = t.bucket, region = t.region, tmpSecretId = t.tmpSecretId, tmpSecretKey = t.tmpSecretKey,
            sessionToken = t.sessionToken, startTime = t.startTime, expiredTime = t.expiredTime)
    }
    get("/app/config") { gson.fromJson(seed.config, AppConfigBean::class.java) }
    get("/app/version") { c ->
        // The latest published version: the app's own build until a test publishes a newer one.
        val latest = seed.version.get("version")?.asString ?: PackageUtils.getVersionName()
        val current = c.exchange.requestHeaders.getFirst("osv") ?: "0"
        VersionBean(version = latest, title = seed.version.get("title")?.asString, info = seed.version.get("info")?.asString,
            url = url("/h5/#/nav/download"), isUpdate = compareVersions(latest, current) > 0,
            isForce = compareVersions(latest, current) > 0 && seed.version.get("force")?.asBoolean == true)
    }
    for (kind in listOf("/app/log", "/app/easyReport", "/app/report", "/app/feedback", "/app/gather/device")) {
        post(kind) { c ->
            val uid = tokens[c.token ?: ""]
            if (uid == null && kind != "/app/gather/device" && kind != "/app/log") throw ApiError(Backend.UNAUTHORIZED, "登录已失效，请重新登录")
            reports.add(JsonObject().apply { addProperty("kind", kind); addProperty("uid", uid); add("body", if (c.body.isBlank()) JsonObject() else c.json) })
            if (kind == "/app/gather/device") emptyMap<String, Any>() else null
        }
    }
}

internal fun Backend.permissionSet(u: User): PermissionSetResponse {
    fun dist(name: String) = seed.prices.getAsJsonArray(name)?.map { it.asJsonObject } ?: emptyList()
    fun idOf(name: String, price: Int) = dist(name).firstOrNull { it.get("price").asInt == price }?.get("id")?.asString
    return bean(
        "messagePriceDist" to dist("message"), "voicePriceDist" to dist("voice"), "videoPriceDist" to dist("video"),
        "messageChargePriceId" to idOf("message", u.messagePrice), "voiceCallPriceId" to idOf("voice", u.voicePrice),
        "videoCallPriceId" to idOf("video", u.videoPrice), "messageChargePrice" to u.messagePrice.toString(),
        "voiceCallPrice" to u.voicePrice.toString(), "videoCallPrice" to u.videoPrice.toString(),
        "isEnableVoiceCall" to u.enableVoice, "isEnableVideoCall" to u.enableVideo,
        "isEnableFateRecommend" to (u.settings.get("isEnableFateRecommend")?.asInt ?: 1),
        *listOf("isHideLocation", "isHideNobilityLevel", "isHideVisitor", "isInvisible").map { it to (u.settings.get(it)?.asInt ?: 0) }.toTypedArray(),
    )
}

private fun Backend.checkinRewards(): List<Int> = seed.options.getAsJsonArray("checkinRewards")?.map { it.asInt } ?: listOf(5, 5, 10, 10, 15, 15, 30)

/** Days signed in a row, up to yesterday or today. */
private fun streak(u: User): Int {
    var n = 0
    val cal = java.util.Calendar.getInstance()
    val f = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA)
    if (f.format(cal.time) !in u.checkins) cal.add(java.util.Calendar.DAY_OF_YEAR, -1)
    while (f.format(cal.time) in u.checkins) { n++; cal.add(java.util.Calendar.DAY_OF_YEAR, -1) }
    return n
}

internal fun Backend.signRecord(u: User): TodaySignInRecord {
    val s = streak(u)
    val done = if (Dates.today() in u.checkins) (s - 1) % 7 + 1 else s % 7
    return TodaySignInRecord(signInList = checkinRewards().mapIndexed { i, r -> SignIn(num = r, text = "第${i + 1}天", isCheckIn = if (i < done) 1 else 0, pic = null) },
        todaySignIn = if (Dates.today() in u.checkins) 1 else 0, continuingTimes = s, desc = "连续签到${s}天",
        activityDesc = "连续签到7天可领取${checkinRewards().sum()}钻石", homeDialog = if (Dates.today() in u.checkins) 0 else 1)
}

private fun compareVersions(a: String, b: String): Int {
    val x = a.split('.').map { it.toIntOrNull() ?: 0 }
    val y = b.split('.').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(x.size, y.size)) {
        val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
        if (d != 0) return d
    }
    return 0
}
