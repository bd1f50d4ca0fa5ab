// Home part of the stand-in backend (the app's own server can't be had): the people lists, user
// pages (a view records a visitor), greetings and likes, ranks from the money records, the
// make-friend filter, fast match (pushes an offer, socket code 1008), banners, rewards, paper tapes
// and the entertainment list.
package standin

import com.melmeren.tk.common.http.entity.HttpError
import com.melmeren.tk.common.net.entity.BannerBean
import com.melmeren.tk.common.net.entity.BannerResponse
import com.melmeren.tk.common.net.entity.BaseInfo
import com.melmeren.tk.common.net.entity.CityInfoBean
import com.melmeren.tk.common.net.entity.DegreeRankTopBean
import com.melmeren.tk.common.net.entity.DegreeRankTopData
import com.melmeren.tk.common.net.entity.EntertainInfo
import com.melmeren.tk.common.net.entity.FastHeartResponse
import com.melmeren.tk.common.net.entity.HomeEntertainmentUser
import com.melmeren.tk.common.net.entity.HomeFilterBean
import com.melmeren.tk.common.net.entity.HomeInfoBean
import com.melmeren.tk.common.net.entity.HomeListBean
import com.melmeren.tk.common.net.entity.HomeMenuBean
import com.melmeren.tk.common.net.entity.LikeFemaleBean
import com.melmeren.tk.common.net.entity.ListBean
import com.melmeren.tk.common.net.entity.MatchSwitchBean
import com.melmeren.tk.common.net.entity.RankTopBean
import com.melmeren.tk.common.net.entity.RankTopData
import com.melmeren.tk.common.net.entity.RankTopSwitchBean
import com.melmeren.tk.common.net.entity.RewardBean
import com.melmeren.tk.common.net.entity.RewardListResponse
import com.melmeren.tk.common.net.entity.TipsCountBean
import com.melmeren.tk.common.net.entity.TipsResponse
import com.melmeren.tk.common.net.entity.UserBean
import com.melmeren.tk.common.net.entity.UserDetailBanner
import com.melmeren.tk.common.net.entity.UserDetailBean
import com.melmeren.tk.common.net.entity.UserPic
import com.melmeren.tk.common.net.entity.VideoCardResponse

/** The users [me] may see: the other sex (anyone while [me] has none), not blacklisted either way. */
internal fun Backend.visible(me: User): List<User> = users.values.filter {
    it !== me && !it.cancelled && !it.isNew && (me.sex == 0 || it.sex != me.sex) && it.uid !in me.blacklist && me.uid !in it.blacklist
}.sortedByDescending { online(it.uid) }

internal fun Backend.info(u: User) = listOfNotNull("${u.age}岁", city(u.homeProvinceId, u.homeCityId), u.height, u.career).joinToString(" | ")

internal fun Backend.homeItem(u: User, me: User) = HomeListBean(
    userId = u.uid, nickname = u.nickname, avatar = url(u.avatar), isMale = u.isMale, isVip = u.isVip, isRealPortrait = u.realPortrait,
    isOnline = online(u.uid), sign = u.sign, info = info(u), picList = u.photoUrls.map { UserPic(url(it)) }, audioLength = u.audioLength,
    greet = if (me.uid to u.uid in greets) 1 else 0,
)

internal fun Backend.detail(u: User, me: User) = UserDetailBean(
    uid = u.uid, ttno = u.ttno, nickname = u.nickname, avatar = url(u.avatar), remark = me.remarks[u.uid], age = u.age, isMale = u.isMale,
    isVip = u.isVip, isRealPortrait = u.realPortrait, isSelf = u === me, audio = u.audio?.let { url(it) }, audioLength = u.audioLength,
    sign = u.sign, feedNum = feeds.count { it.uid == u.uid }, bodyPartSatisfied = u.bodyPartSatisfied, bodyPartExpected = u.bodyPartExpected,
    baseinfo = listOfNotNull(BaseInfo("年龄", "${u.age}岁"), u.height?.let { BaseInfo("身高", it) }, u.weight?.let { BaseInfo("体重", it) },
        u.career?.let { BaseInfo("职业", it) }, city(u.homeProvinceId, u.homeCityId)?.let { BaseInfo("家乡", it) },
        u.annualIncome?.let { BaseInfo("年收入", it) }),
    topBannerBean = (listOfNotNull(u.avatar) + u.photoUrls).map { UserDetailBanner(url(it)) },
    isAudioCall = u.enableVoice == 1, isVideoCall = u.enableVideo == 1, voiceCallPrice = "${u.voicePrice}钻石/分钟",
    videoCallPrice = "${u.videoPrice}钻石/分钟", isFollow = u.uid in me.follows, isGreet = if (me.uid to u.uid in greets) 1 else 0,
    inMyBlackList = if (u.uid in me.blacklist) 1 else 0, shareTitle = "来认识一下${u.nickname}", sharedSubtitle = u.sign,
    sharePic = url(u.avatar), shareUrl = "$baseUrl/h5/#/nav/share?id=${u.uid}",
)

/** A greeting: remembered, and sent to the other user as an IM message. */
internal fun Backend.greet(me: User, t: User) {
    if (me.uid in t.blacklist) fail("对方已将你拉黑")
    if (greets.add(me.uid to t.uid)) im.deliver(me.uid, t.uid, text = "你好，很高兴认识你")
}

/** Diamonds the two spent on each other (gifts, calls): the pair's intimacy. */
internal fun Backend.intimacy(a: String, b: String): Long =
    spends.filter { (it.from == a && it.to == b) || (it.from == b && it.to == a) }.sumOf { it.diamonds }

internal fun Backend.homeRoutes() {
    get("/home/userList") { c ->
        val me = me(c)
        val f = me.filter
        val list = visible(me).filter { u ->
            (f.get("homeProvinceId")?.asInt ?: 0).let { it == 0 || it == u.homeProvinceId } &&
                (f.get("homeCityId")?.asInt ?: 0).let { it == 0 || it == u.homeCityId }
        }.let { if (c.param("type") == "2" || c.param("page") == "2") it.sortedByDescending { u -> u.uid } else it }
        val p = page(list.map { homeItem(it, me) }, c.param("lastId"))
        val banners = seed.banners.filter { it.location == 1 }
        mapOf("list" to p.list, "lastId" to p.lastId, "banner" to banners.firstOrNull()?.let { url("/files/banner/${it.id}.png") }, "bannerList" to banners.map { banner(it) })
    }
    get("/home/getHomeInfo") { c ->
        val me = me(c)
        val pct = myDetail(me).userInfoPercent
        HomeInfoBean(listOf(HomeMenuBean(1), HomeMenuBean(2), HomeMenuBean(3)), isShowDiamond = !me.isMale, taskDiamond = "${me.diamond}",
            isShowEdit = pct < 100, userInfoRewardTitle = "完善资料", userInfoRewardText = "资料完成度$pct%，完善后可获得奖励",
            version = seed.version.get("h5")?.asString ?: "1")
    }
    get("/home/userInfo") { c ->
        val me = me(c)
        // The app sends ids of 17 characters or fewer as ttno (its server's uids are longer); the seed's uids are short.
        val u = c.param("targetUid")?.let { user(it) } ?: users.values.firstOrNull { (it.ttno == c.param("ttno") || it.uid == c.param("ttno")) && !it.cancelled }
            ?: fail("用户不存在", HttpError.INVALID_USER)
        if (u.cancelled) fail("用户已注销", HttpError.INVALID_BY_USER)
        if (u !== me) { u.visitors.remove(me.uid); u.visitors[me.uid] = System.currentTimeMillis() }
        detail(u, me)
    }
    get("/home/recommend") { c -> val me = me(c); visible(me).take(6).map { detail(it, me) }.toMutableList() }
    get("/home/slideUserList") { c ->
        val me = me(c)
        ListBean(visible(me).filter { me.uid to it.uid !in greets && "flop:${it.uid}" !in me.settings.keySet() }
            .map { LikeFemaleBean(userId = it.uid, nickname = it.nickname, avatar = url(it.avatar), info = info(it)) })
    }
    post("/home/search") { c ->
        val me = me(c)
        val key = c.param("ttno") ?: ""
        val u = visible(me).firstOrNull { it.ttno == key || it.uid == key } ?: fail("未找到该用户")
        UserBean(uid = u.uid, avatar = url(u.avatar), nickname = u.nickname)
    }
    get("/home/getCityInfo") { c -> CityInfoBean(me(c).homeProvinceId == 0) }
    get("/home/getMakeFriendCond") { c -> gson.fromJson(me(c).filter, HomeFilterBean::class.java) }
    post("/home/editMakeFriendCond") { c -> me(c).filter = c.json; null }
    post("/gift/batchGreet") { c ->
        val me = me(c)
        val ids = c.json.getAsJsonArray("ids")?.map { it.asString } ?: emptyList()
        if (ids.isEmpty()) fail("请选择要打招呼的人", HttpError.VIEW_INPUT_ERROR)
        ids.forEach { greet(me, user(it)) }
        // No greeting animation (SVGA) is seeded, so there is no effect to play.
        FastHeartResponse(emptyList(), myDetail(me).userInfoPercent >= 100)
    }

    // ---- fast match: switching it on offers a matching user at once ----
    post("/fastMatch/manSwitch") { c ->
        val me = me(c)
        me.matching = c.param("manState") == "1"
        val type = c.param("fastMatchType")?.toIntOrNull() ?: 1
        if (me.matching) offerMatch(me, type)
        MatchSwitchBean(me.matching)
    }
    post("/fastMatch/restartManSwitch") { c -> val me = me(c); me.matching = true; offerMatch(me, 1); null }

    // ---- ranks: gold earned (female), diamonds spent (male), intimacy of pairs ----
    fun rank(c: Call, male: Boolean): RankTopData {
        val me = me(c)
        val score = { u: User -> assets.filter { it.uid == u.uid }.sumOf { if (male) -minOf(it.diamond, 0) else maxOf(it.gold, 0) }.toInt() }
        val ranked = users.values.filter { it.isMale == male && !it.cancelled && it.rankSwitch == 1 }.sortedByDescending(score)
        val list = ranked.take(20).mapIndexed { i, u -> RankTopBean(avatar = url(u.avatar), nickname = u.nickname, rank = i + 1, num = score(u)) }
        val myRank = ranked.indexOf(me).takeIf { it >= 0 }?.plus(1)
        return RankTopData(list = list, myInfo = RankTopBean(avatar = url(me.avatar), nickname = me.nickname, rank = myRank, num = score(me)), switch = me.rankSwitch)
    }
    get("/money/femaleRankList") { c -> rank(c, false) }
    get("/money/maleRankList") { c -> rank(c, true) }
    get("/money/degreeRankList") { c ->
        val me = me(c)
        val pairs = users.values.filter { it.isMale }.flatMap { m -> users.values.filter { it.sex == 2 }.map { m to it } }
            .map { Triple(it.first, it.second, intimacy(it.first.uid, it.second.uid)) }.filter { it.third > 0 }.sortedByDescending { it.third }
        DegreeRankTopData(pairs.take(20).mapIndexed { i, (m, f, n) ->
            DegreeRankTopBean(maleAvatar = url(m.avatar), maleNickname = m.nickname, femaleAvatar = url(f.avatar), femaleNickname = f.nickname, rank = i + 1, num = n.toInt())
        }, RankTopBean(avatar = url(me.avatar), nickname = me.nickname, rank = null, num = pairs.filter { it.first === me || it.second === me }.sumOf { it.third }.toInt()))
    }
    post("/money/setRankListSwitch") { c ->
        val me = me(c)
        c.param("switch")?.toIntOrNull()?.let { me.rankSwitch = it }
        RankTopSwitchBean(me.rankSwitch, c.param("type")?.toIntOrNull())
    }

    // ---- likes: a greeting is a like ----
    fun liker(u: User, me: User) = mapOf("userId" to u.uid, "nickname" to u.nickname, "avatar" to url(u.avatar), "info" to info(u), "isOnline" to if (online(u.uid)) 1 else 0)
    get("/like/likeMeList") { c ->
        val me = me(c)
        me.settings.addProperty("likeSeen", greets.count { it.second == me.uid })
        page(greets.filter { it.second == me.uid }.mapNotNull { users[it.first] }.map { liker(it, me) }, c.param("lastId"))
    }
    get("/like/myLikeList") { c ->
        val me = me(c)
        page(greets.filter { it.first == me.uid }.mapNotNull { users[it.second] }.map { liker(it, me) }, c.param("lastId"))
    }
    get("/like/newLikeMeTotal") { c ->
        val me = me(c)
        mapOf("total" to greets.count { it.second == me.uid } - (me.settings.get("likeSeen")?.asInt ?: 0))
    }
    post("/like/flop") { c -> val me = me(c); me.settings.addProperty("flop:${target(c).uid}", System.currentTimeMillis()); null }

    // ---- banners, rewards, tasks ----
    get("/home/getBannerList") { c -> me(c); val loc = c.param("location")?.toIntOrNull() ?: 0; BannerResponse(seed.banners.filter { it.location == loc }.map { banner(it) }) }
    get("/home/getRewardList") { c ->
        val me = me(c)
        val rewards = ArrayList<RewardListResponse>()
        if (!me.settings.has("registerReward")) {
            me.settings.addProperty("registerReward", true)
            val award = seed.options.get("registerReward")?.asLong ?: 0
            record(me, "reward", award, 0, "注册奖励")
            rewards.add(RewardListResponse(1, listOf(RewardBean(title = "注册奖励", diamondText = "${award}钻石", button = "收下")), award))
        }
        if (myDetail(me).userInfoPercent < 100) rewards.add(RewardListResponse(3, listOf(RewardBean(title = "完善资料领奖励", button = "去完善"))))
        rewards.toMutableList()
    }
    get("/home/getMsgListWindows") { c ->
        val me = me(c)
        if (me.isMale) mutableListOf() else mutableListOf(RewardListResponse(4, visible(me).take(2).map {
            RewardBean(userId = it.uid, avatar = url(it.avatar), nickname = it.nickname, subTitle = info(it), extInfo = it.sign, avatarVerify = if (it.realPortrait) 1 else 0)
        }))
    }
    get("/home/getFigureApplyInfo") { c -> val me = me(c); mapOf("status" to if (me.realPortrait) 2 else 0, "avatar" to url(me.avatar)) }
    get("/home/inviteRealVerify") { c ->
        val me = me(c)
        val t = user(c.param("targetUid"))
        im.deliver(me.uid, t.uid, text = "邀请你完成真人认证，认证后更容易获得关注哦")
        null
    }
    get("/backpack/videoCard/receive") { c ->
        val me = me(c)
        if (me.settings.has("videoCard")) fail("视频卡已领取")
        me.settings.addProperty("videoCard", Dates.today())
        backpack.getOrPut(me.uid) { HashMap() }.merge(VIDEO_CARD, 1, Int::plus)
        VideoCardResponse(status = "领取成功", list = listOf(VideoCardResponse.Item(title = "视频卡", content = "可免费视频通话1分钟", status = "已放入背包")))
    }
    get("/task/dialog1rmb") { c ->
        me(c)
        val id = c.param("taskId")?.toIntOrNull() ?: 0
        mapOf("taskId" to id, "title" to "新人任务", "content" to "充值1元即可获得${seed.options.get("firstRechargeAward")?.asInt ?: 0}钻石")
    }
    get("/visitor") { c ->
        val me = me(c)
        val p = page(me.visitors.entries.reversed().mapNotNull { (uid, t) -> users[uid]?.let { liker(it, me) + ("time" to Dates.text(t)) } }, c.param("lastId"))
        mapOf("list" to p.list, "lastId" to p.lastId, "total" to me.visitors.size)
    }

    // ---- paper tapes (notes to strangers): each user gets the tapes of others one by one, a free number a day ----
    post("/paperTape/createPaperTape") { c ->
        val me = me(c)
        val text = c.param("content")?.ifBlank { null } ?: fail("请输入内容", HttpError.VIEW_INPUT_ERROR)
        paperTapes.add(PaperTape(nextId(), me.uid, text, System.currentTimeMillis()))
        null
    }
    // With an id: that tape (a user card's). Without: the oldest one of another user not yet handed to me, which uses a free read.
    get("/paperTape/getPaperTape") { c ->
        val me = me(c)
        val tape = c.param("id")?.toIntOrNull()?.let { id -> paperTapes.firstOrNull { it.id == id } ?: fail("纸条不存在") } ?: run {
            val read = me.settings.get("tapes:${Dates.today()}")?.asInt ?: 0
            if (read >= FREE_TAPES) fail("今日免费拆阅次数已用完")
            val next = paperTapes.firstOrNull { it.uid != me.uid && me.uid !in it.handedTo && users[it.uid]?.cancelled == false } ?: fail("暂时没有新纸条")
            me.settings.addProperty("tapes:${Dates.today()}", read + 1)
            next
        }
        tape.handedTo.add(me.uid)
        val author = user(tape.uid)
        TipsResponse(id = tape.id, content = tape.content, userId = author.uid, nickname = author.nickname, avatar = url(author.avatar),
            audio = author.audio?.let { url(it) }, audioLength = author.audioLength)
    }
    post("/paperTape/replyPaperTape") { c ->
        val me = me(c)
        val tape = paperTapes.firstOrNull { "${it.id}" == c.param("id") } ?: fail("纸条不存在")
        tape.replies.add(TapeReply(me.uid, c.param("content"), System.currentTimeMillis()))
        im.deliver(me.uid, tape.uid, text = c.param("content") ?: "")
        null
    }
    get("/paperTape/getFreePaperTapeNum") { c -> val me = me(c); TipsCountBean(FREE_TAPES - (me.settings.get("tapes:${Dates.today()}")?.asInt ?: 0)) }

    // ---- entertainment: users who take calls ----
    get("/entertainment/table") { c -> me(c); mapOf("list" to listOf(mapOf("type" to 1, "title" to "视频"), mapOf("type" to 2, "title" to "语音"))) }
    // /feed/listNew type 3 lists the people one follows; that tab recommends users while empty.
    get("/feed/table") { c -> me(c); mapOf("list" to listOf(mapOf("type" to 1, "title" to "推荐"), mapOf("type" to 3, "title" to "关注", "needRecommend" to 1))) }
    get("/entertainment/list") { c ->
        val me = me(c)
        val type = c.param("type")?.toIntOrNull() ?: 1
        page(visible(me).filter { if (type == 2) it.enableVoice == 1 else it.enableVideo == 1 }.map {
            HomeEntertainmentUser(userId = it.uid, nickname = it.nickname, avatar = url(it.avatar), enableCall = 1, isOnline = if (online(it.uid)) 1 else 0,
                type = type, videoCardDesc = if ((backpack[me.uid]?.get(VIDEO_CARD) ?: 0) > 0) "可使用视频卡" else null)
        }, c.param("lastId"))
    }
    get("/entertainment/info") { c ->
        val me = me(c)
        val u = user(c.param("targetUserId"))
        EntertainInfo(EntertainInfo.Info(price = "${u.videoPrice}钻石/分钟", videoCardDesc = if ((backpack[me.uid]?.get(VIDEO_CARD) ?: 0) > 0) "可使用视频卡" else null))
    }
}

internal const val VIDEO_CARD = -1
private const val FREE_TAPES = 3

internal fun Backend.banner(b: Banner) = BannerBean(id = b.id, title = b.title, image = url("/files/banner/${b.id}.png"), router = b.router, url = url(b.url).ifEmpty { null })

/** Offers [me] a user of the other sex who takes this kind of call (socket code 1008). */
private fun Backend.offerMatch(me: User, type: Int) {
    val u = visible(me).firstOrNull { if (type == 2) it.enableVoice == 1 else it.enableVideo == 1 } ?: return
    push(me.uid, 1008, mapOf("fastMatchLogId" to nextId(), "fastMatchType" to type, "userId" to u.uid, "nickname" to u.nickname,
        "avatar" to url(u.avatar), "extInfo" to info(u), "price" to "${if (type == 2) u.voicePrice else u.videoPrice}钻石/分钟",
        "isRealPortrait" to u.realPortrait, "isShowCard" to ((backpack[me.uid]?.get(VIDEO_CARD) ?: 0) > 0)))
}
