// Chat and call part of the stand-in backend (the app's own server can't be had): the chat card,
// common words (created, listed, sent as IM messages), close friends by intimacy, message tasks,
// and calls: checks against the callee's settings and the payer's balance, rooms that ring, are
// answered and hung up, billing per started minute (diamonds from the payer, gold to the earner),
// the call log, and the paying state pushed to chat partners (socket code 1015).
package standin

import com.melmeren.tk.common.http.entity.HttpError
import com.melmeren.tk.common.net.entity.CallRecordsResponse
import com.melmeren.tk.common.net.entity.CheckHasCallResponse
import com.melmeren.tk.common.net.entity.CreateRoomResponse
import com.melmeren.tk.common.net.entity.ImChatResponse
import com.melmeren.tk.common.net.entity.ImCloseFriendResponse
import com.melmeren.tk.common.net.entity.MessageIncomeResponse
import com.melmeren.tk.common.net.entity.MessageTaskResponse
import com.melmeren.tk.common.net.entity.TopicP2PFemaleBean
import java.util.UUID

private const val RING_MS = 60_000L

internal fun Backend.wordBean(w: Word, position: Int) = TopicP2PFemaleBean(id = w.id, text = w.text, image = w.image?.let { url(it) },
    audio = w.audio?.let { url(it) }, duration = w.duration, size = w.size, state = 3, position = position)

/** Users [u] has spent diamonds with, closest first (pinned ones on top). */
internal fun Backend.closeFriends(u: User): List<Pair<User, Long>> =
    users.values.filter { it !== u && !it.cancelled }.map { it to intimacy(u.uid, it.uid) }.filter { it.second > 0 }
        .sortedWith(compareByDescending<Pair<User, Long>> { (u.uid to it.first.uid) in closeTop }.thenByDescending { it.second })

/** Who pays for a call between two users: the man, else the caller. */
private fun Backend.payerOf(caller: User, callee: User) = if (callee.isMale && !caller.isMale) callee else caller

private fun priceOf(u: User, type: Int) = if (type == 2) u.videoPrice else u.voicePrice

/**
 * The call signal the server sends as an IM custom message from the caller (type 6 video, 3 voice):
 * subtype 1 ringing, 2 ended after talking (duration s), 3 refused, 4 cancelled, 5 not answered.
 */
private fun Backend.signal(r: CallRoom, subtype: Int, extra: Map<String, Any?> = emptyMap()) {
    im.deliver(r.caller, r.callee, customData = gson.toJson(mapOf("type" to if (r.type == 2) 6 else 3, "subtype" to subtype, "roomId" to r.roomId,
        "title" to if (r.type == 2) "视频通话" else "语音通话") + extra), description = "[通话]")
}

/** A room that rang too long ends as not answered. */
private fun Backend.expire(r: CallRoom) {
    if (r.endedAt == 0L && r.answeredAt == 0L && System.currentTimeMillis() - r.time > RING_MS) {
        r.endedAt = r.time + RING_MS
        r.endReason = "timeout"
        signal(r, 5)
    }
}

/** Ends a room (by [by]); an answered call is billed per started minute, never beyond the payer's balance. */
private fun Backend.end(r: CallRoom, reason: String, by: User) {
    if (r.endedAt != 0L) return
    r.endedAt = System.currentTimeMillis()
    r.endReason = reason
    if (r.answeredAt == 0L) {
        signal(r, if (reason == "timeout") 5 else if (by.uid == r.callee) 3 else 4, mapOf("operatorId" to by.uid))
        return
    }
    signal(r, 2, mapOf("duration" to (r.endedAt - r.answeredAt) / 1000, "operatorId" to by.uid))
    val caller = users.getValue(r.caller)
    val callee = users.getValue(r.callee)
    val payer = payerOf(caller, callee)
    val earner = if (payer === caller) callee else caller
    val minutes = ((r.endedAt - r.answeredAt + 59_999) / 60_000).coerceAtLeast(1)
    val cost = minOf(minutes * r.price, payer.diamond)
    record(payer, "call", -cost, 0, "${if (r.type == 2) "视频" else "语音"}通话 ${earner.nickname}")
    record(earner, "call", 0, cost, "${if (r.type == 2) "视频" else "语音"}通话收益 ${payer.nickname}")
    spends.add(Spend(payer.uid, earner.uid, "call", cost, r.endedAt))
}

/** The room a request names (by roomId, or status as HomeActivity sends it), else the user's open one. */
private fun Backend.room(c: Call): CallRoom = calls[c.param("roomId") ?: ""] ?: calls[c.param("status") ?: ""]
    ?: calls.values.lastOrNull { r -> val me = tokens[c.token ?: ""]; r.endedAt == 0L && (r.caller == me || r.callee == me) } ?: fail("通话不存在")

internal fun Backend.chatRoutes() {
    get("/chat/info") { c ->
        val me = me(c)
        val t = target(c)
        val words = words.filter { it.uid == me.uid }
        ImChatResponse(
            uid = t.uid, nickname = t.nickname, avatar = url(t.avatar), remark = me.remarks[t.uid], sign = t.sign, subDetailInfo = info(t),
            avatarVerify = if (t.realPortrait) 1 else 0, isAllowChat = if (me.uid in t.blacklist || t.uid in me.blacklist) 0 else 1,
            isEnableVoiceCall = t.enableVoice, isEnableVideoCall = t.enableVideo, meBlackTargetUser = if (t.uid in me.blacklist) 1 else 0,
            videoCardDesc = if ((backpack[me.uid]?.get(VIDEO_CARD) ?: 0) > 0) "可使用视频卡" else null,
            commonWords = if (me.isMale) null else words.mapIndexed { i, w -> wordBean(w, i + 1) },
            manChatDailyExpression = if (me.isMale) seed.dailyExpressions else null,
            hasSendChatDailyExpression = if (me.isMale && me.settings.has("daily:${t.uid}")) 1 else 0,
        )
    }
    get("/chat/unread") { c -> val me = me(c); mapOf("fans" to 0, "visitor" to me.visitors.size, "like" to greets.count { it.second == me.uid }) }
    post("/tecent/getMessageIncome") { c ->
        me(c)
        MessageIncomeResponse(c.json.getAsJsonArray("tencentMsgKeyList")?.map { MessageIncomeResponse.MsgIncomeBean(it.asString, 0, null) } ?: emptyList())
    }
    get("/task/messagePage") { c ->
        val me = me(c)
        listOf(
            MessageTaskResponse(title = "完善个人资料", amount = "10钻石", state = if (myDetail(me).userInfoPercent >= 100) 1 else 0, uri = "/mine/editInfo"),
            MessageTaskResponse(title = "完成真人认证", amount = "20钻石", state = if (me.realPortrait) 1 else 0, uri = "/mine/realPortrait"),
            MessageTaskResponse(title = "设置常用语", amount = "5钻石", state = if (words.any { it.uid == me.uid }) 1 else 0, uri = "/im/editTopic"),
        )
    }

    // ---- common words ----
    get("/commonWords") { c -> val me = me(c); mapOf("list" to words.filter { it.uid == me.uid }.mapIndexed { i, w -> wordBean(w, i + 1) }) }
    post("/commonWords/create") { c ->
        val me = me(c)
        val text = c.param("text")?.ifBlank { null }
        val image = c.param("image")?.ifBlank { null }
        val audio = c.param("audio")?.ifBlank { null }
        if (text == null && image == null && audio == null) fail("请输入常用语内容", HttpError.VIEW_INPUT_ERROR)
        val id = c.param("id")?.toIntOrNull()?.takeIf { it > 0 }
        if (id == null) {
            if (words.count { it.uid == me.uid } >= MAX_WORDS) fail("最多设置${MAX_WORDS}条常用语")
            words.add(Word(nextId(), me.uid, text, image, audio, c.param("duration")?.toIntOrNull() ?: 0, c.param("size")))
        } else {
            val w = words.firstOrNull { it.id == id && it.uid == me.uid } ?: fail("常用语不存在")
            w.text = text; w.image = image; w.audio = audio; w.duration = c.param("duration")?.toIntOrNull() ?: 0; w.size = c.param("size")
        }
        null
    }
    post("/commonWords/send") { c ->
        val me = me(c)
        val t = target(c)
        val w = words.firstOrNull { it.id.toString() == c.param("id") && it.uid == me.uid } ?: fail("常用语不存在")
        if (me.uid in t.blacklist) fail("对方已将你拉黑")
        // Like any message, it is paid at the receiver's message price.
        val price = t.messagePrice.toLong()
        if (price > 0) {
            if (me.diamond < price) fail("钻石不足", HttpError.CASH_NOT_ENOUGH_ERROR)
            record(me, "message", -price, 0, "私信 ${t.nickname}")
            record(t, "message", 0, price, "私信收益 ${me.nickname}")
        }
        if (w.text != null) im.deliver(me.uid, t.uid, text = w.text)
        else im.deliver(me.uid, t.uid, customData = gson.toJson(mapOf("type" to 1, "title" to "常用语", "image" to w.image?.let { url(it) },
            "audio" to w.audio?.let { url(it) }, "audioLength" to w.duration)))
        null
    }

    // ---- close friends ----
    get("/user/closefriends") { c ->
        val me = me(c)
        page(closeFriends(me).map { (u, n) ->
            ImCloseFriendResponse(nickname = u.nickname, avatar = url(u.avatar), degree = n.toString(), isTop = if ((me.uid to u.uid) in closeTop) 1 else 0,
                isOnline = if (online(u.uid)) 1 else 0, isVip = u.isVip, uid = u.uid)
        }, c.param("lastId"))
    }
    post("/user/setCloseFriendTop") { c ->
        val me = me(c)
        val key = me.uid to target(c).uid
        if (!closeTop.remove(key)) closeTop.add(key)
        mapOf("isTop" to if (key in closeTop) 1 else 0)
    }

    // ---- calls ----
    get("/chat/checkBeforeCall") { c ->
        val me = me(c)
        val t = user(c.param("targetUid"))
        val type = c.param("type")?.toIntOrNull() ?: 1
        if (t === me) fail("不能呼叫自己")
        if (me.uid in t.blacklist) fail("对方已将你拉黑")
        if ((if (type == 2) t.enableVideo else t.enableVoice) != 1) fail("对方暂未开启${if (type == 2) "视频" else "语音"}通话")
        calls.values.filter { it.caller == me.uid && it.endedAt == 0L && it.answeredAt == 0L }.forEach { end(it, "hangup", me) }
        if (calls.values.onEach { expire(it) }.any { it.endedAt == 0L && (it.caller == t.uid || it.callee == t.uid) }) fail("对方正在通话中")
        val payer = payerOf(me, t)
        val price = priceOf(if (payer === me) t else me, type)
        if (payer.diamond < price) fail("余额不足，需要充值", if (payer === me) HttpError.VIEW_MONEY_BIT_ERROR else HttpError.VIEW_ERROR)
        null
    }
    post("/zego/createRoom") { c ->
        val me = me(c)
        c.param("roomId")?.let { id -> calls[id]?.let { return@post roomReply(it, me) } }
        val t = target(c)
        val type = c.param("type")?.toIntOrNull() ?: 2
        val payer = payerOf(me, t)
        val r = CallRoom(UUID.randomUUID().toString().take(12), me.uid, t.uid, type, priceOf(if (payer === me) t else me, type), System.currentTimeMillis())
        calls[r.roomId] = r
        signal(r, 1)
        roomReply(r, me)
    }
    get("/chat/checkAnswerBeforeCall") { c ->
        val me = me(c)
        val r = calls.values.onEach { expire(it) }.lastOrNull { it.caller == c.param("targetUid") && it.callee == me.uid && it.endedAt == 0L }
            ?: fail("通话已结束")
        val payer = payerOf(users.getValue(r.caller), me)
        if (payer.diamond < r.price) fail("余额不足，需要充值", if (payer === me) HttpError.VIEW_MONEY_BIT_ERROR else HttpError.VIEW_ERROR)
        r.answeredAt = System.currentTimeMillis()
        if (r.price > 0 && payer.diamond < 3L * r.price) push(payer.uid, 1002, mapOf("msg" to "余额仅够通话${payer.diamond / r.price}分钟，请及时充值"))
        roomReply(r, me)
    }
    post("/zego/answerOrHangup") { c ->
        val me = me(c)
        val r = room(c)
        if (c.param("type") == "1" && r.callee == me.uid && r.answeredAt == 0L) r.answeredAt = System.currentTimeMillis() else end(r, "hangup", me)
        null
    }
    post("/zego/refuseCall") { c -> val me = me(c); end(room(c), "refuse", me); null }
    post("/zego/callTimeout") { c -> val me = me(c); end(room(c), "timeout", me); null }
    post("/zego/report") { c ->
        val me = me(c)
        reports.add(com.google.gson.JsonObject().apply { addProperty("kind", "/zego/report"); addProperty("uid", me.uid); add("body", c.json) })
        null
    }
    get("/zego/checkHasCall") { c ->
        val me = me(c)
        val r = calls.values.onEach { expire(it) }.lastOrNull { it.callee == me.uid && it.endedAt == 0L && it.answeredAt == 0L }
        if (r == null) CheckHasCallResponse() else users.getValue(r.caller).let {
            CheckHasCallResponse(uid = it.uid, type = r.type, callTime = r.time / 1000, roomId = r.roomId, avatar = url(it.avatar), nickName = it.nickname)
        }
    }
    get("/zego/calllog") { c ->
        val me = me(c)
        page(calls.values.onEach { expire(it) }.filter { it.endedAt != 0L && (it.caller == me.uid || it.callee == me.uid) }.reversed().map { r ->
            val other = users.getValue(if (r.caller == me.uid) r.callee else r.caller)
            val secs = if (r.answeredAt == 0L) 0 else (r.endedAt - r.answeredAt) / 1000
            CallRecordsResponse(avatar = url(other.avatar), nickname = other.nickname,
                tip = if (r.answeredAt == 0L) (if (r.endReason == "refuse") "已拒绝" else "未接通") else "通话时长 %02d:%02d".format(secs / 60, secs % 60),
                tipRed = if (r.answeredAt == 0L) 1 else 0, time = Dates.text(r.time), type = r.type, subtype = if (r.caller == me.uid) 1 else 2,
                isOnline = if (online(other.uid)) 1 else 0, uid = other.uid)
        }, c.param("lastId"))
    }
    post("/userStatus/reportPaying") { c ->
        val me = me(c)
        val duration = c.param("duration")?.toIntOrNull() ?: 0
        c.json.getAsJsonArray("imUids")?.filter { !it.isJsonNull }?.map { it.asString }?.filter { users.containsKey(it) }?.forEach {
            push(it, 1015, mapOf("userId" to me.uid, "status" to if (duration > 0) 1 else 0, "expireTime" to duration))
        }
        null
    }
}

private const val MAX_WORDS = 10

private fun Backend.roomReply(r: CallRoom, me: User): CreateRoomResponse {
    val other = users.getValue(if (r.caller == me.uid) r.callee else r.caller)
    return CreateRoomResponse(roomId = r.roomId, streamId = "${r.roomId}_${me.uid}", targetNickname = other.nickname,
        newCallPrice = "${r.price}钻石/分钟", tipList = listOf("请文明通话，禁止涉黄涉政等违规内容"))
}
