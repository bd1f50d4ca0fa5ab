// Feed part of the stand-in backend (the app's own server can't be had): the life feed with its
// topics, hot and love cards, posts, praise and comments with their counts, the praise log and the
// new-praise count (also pushed, socket code 1010), private feeds and recommended users.
package standin

import com.melmeren.tk.common.http.entity.HttpError
import com.melmeren.tk.common.net.entity.FeedComment
import com.melmeren.tk.common.net.entity.FeedHot
import com.melmeren.tk.common.net.entity.FeedLove
import com.melmeren.tk.common.net.entity.FeedNewBean
import com.melmeren.tk.common.net.entity.FeedTopic
import com.melmeren.tk.common.net.entity.HotBlessData
import com.melmeren.tk.common.net.entity.LifeMoment
import com.melmeren.tk.common.net.entity.ListBean
import com.melmeren.tk.common.net.entity.LoveBlessData
import com.melmeren.tk.common.net.entity.PageBean
import com.melmeren.tk.common.net.entity.Pic
import com.melmeren.tk.common.net.entity.PraiseLog
import com.melmeren.tk.common.net.entity.RecommendUserBean

internal fun Backend.topic(id: Int?): FeedTopic? = seed.topics.firstOrNull { it.id == id }?.let {
    FeedTopic(id = it.id, title = it.title, useCount = "${feeds.count { f -> f.topicId == it.id }}人参与", pic = url("/files/topic/${it.id}.png"))
}

internal fun Backend.moment(f: Feed, me: User): LifeMoment {
    val u = users.getValue(f.uid)
    return LifeMoment(
        id = f.id, uid = u.uid, nickname = u.nickname, avatar = url(u.avatar), sex = u.sex, age = u.age, isMale = u.isMale, isVip = u.isVip,
        avatarStatus = if (u.realPortrait) 1 else 0, isOnline = if (online(u.uid)) 1 else 0, isFollowed = if (u.uid in me.follows) 1 else 0,
        time = Dates.text(f.time), type = if (f.video != null) 2 else 1, content = f.content, pic = f.pics.map { Pic(smallPic = url(it)) },
        video = f.video?.let { url(it) }, videoFirst = f.pics.firstOrNull()?.let { url(it) }, topic = topic(f.topicId),
        isAllowOtherSee = f.visible, praiseState = if (me.uid in f.praises) 1 else 0, praiseCount = f.praises.size,
        commentNum = f.comments.size, greet = if (me.uid to u.uid in greets) 1 else 0,
    )
}

private fun Backend.hot(h: HotCard, me: User) = FeedHot(hotId = h.id, hotTitle = h.title, hotContent = h.content,
    hotImages = (1..h.pics).map { Pic(smallPic = url("/files/hot/${h.id}-$it.png")) }, hotCount = h.hot.toString(), haveAddHot = if (me.uid in h.blessed) 1 else 0)

private fun Backend.love(l: LoveCard, me: User): FeedLove {
    val a = users.getValue(l.uid)
    val b = users.getValue(l.targetUid)
    return FeedLove(loveId = l.id, loveUserAvatar = url(a.avatar), loveUserNickname = a.nickname, loveTargetUserAvatar = url(b.avatar),
        loveTargetUserNickname = b.nickname, loveTitle = l.title, loveContent = l.content,
        lovePicList = (1..l.pics).map { Pic(smallPic = url("/files/love/${l.id}-$it.png")) }, loveHotNum = l.hot, bless = if (me.uid in l.blessed) 1 else 0)
}

/** Feeds [me] may see, newest first. */
private fun Backend.readable(me: User) = feeds.filter { f ->
    (f.visible == 1 || f.uid == me.uid) && f.uid !in me.blacklist && users[f.uid]?.let { me.uid !in it.blacklist && !it.cancelled } == true
}

private fun Backend.feed(c: Call, key: String = "id"): Feed =
    c.param(key)?.toIntOrNull()?.let { id -> feeds.firstOrNull { it.id == id } } ?: fail("动态不存在")

/** New praise and comments by others on [u]'s feeds that [u] has not seen in the praise log. */
private fun Backend.newPraiseNum(u: User) = feeds.filter { it.uid == u.uid }.sumOf { f ->
    f.praises.keys.count { it != u.uid && it !in f.praiseSeen } + f.comments.count { it.uid != u.uid && "c${it.id}" !in f.praiseSeen }
}

private fun Backend.notifyAuthor(f: Feed, by: User) {
    if (f.uid != by.uid) push(f.uid, 1010, mapOf("num" to newPraiseNum(users.getValue(f.uid))))
}

internal fun Backend.feedRoutes() {
    get("/feed/listNew") { c ->
        val me = me(c)
        val topicId = c.param("feedTopicId")?.toIntOrNull()
        val type = c.param("type")?.toIntOrNull() ?: 1
        val list = readable(me).filter { topicId == null || it.topicId == topicId }
            .filter { type != 3 || it.uid in me.follows }.map { FeedNewBean(1, moment(it, me)) }.toMutableList()
        if (type == 1 && topicId == null) {
            seed.loveCards.firstOrNull()?.let { list.add(minOf(2, list.size), FeedNewBean(2, love = love(it, me))) }
            seed.hotCards.forEachIndexed { i, h -> list.add(minOf(4 + 4 * i, list.size), FeedNewBean(3, hot = hot(h, me))) }
            seed.banners.filter { it.location == 2 }.takeIf { it.isNotEmpty() }?.let { list.add(0, FeedNewBean(4, bannerList = it.map { b -> banner(b) })) }
        }
        page(list, c.param("lastId"))
    }
    get("/feed/info") { c -> val me = me(c); moment(feed(c).takeIf { it.visible == 1 || it.uid == me.uid } ?: fail("动态不可见"), me) }
    get("/feed/otherlist") { c ->
        val me = me(c)
        page(readable(me).filter { it.uid == c.param("uid") }.map { moment(it, me) }, c.param("lastId"))
    }
    get("/feed/mylist") { c -> val me = me(c); page(feeds.filter { it.uid == me.uid }.map { moment(it, me) }, c.param("lastId")) }
    post("/feed/post") { c ->
        val me = me(c)
        val pics = c.json.getAsJsonArray("photoList")?.map { it.asString } ?: emptyList()
        val content = c.param("content") ?: ""
        val video = c.param("videoUrl")?.ifBlank { null }
        if (content.isBlank() && pics.isEmpty() && video == null) fail("请输入内容或选择图片", HttpError.VIEW_INPUT_ERROR)
        val f = Feed(nextId(), me.uid, content, pics, video, c.param("topicId")?.toIntOrNull()?.takeIf { topic(it) != null }, System.currentTimeMillis())
        feeds.add(0, f)
        mapOf("id" to f.id)
    }
    post("/feed/delete") { c ->
        val me = me(c)
        val f = feed(c)
        if (f.uid != me.uid) fail("只能删除自己的动态")
        feeds.remove(f)
        null
    }
    post("/feed/updateFeedSee") { c ->
        val f = feed(c, "contentId")
        if (f.uid != me(c).uid) fail("只能设置自己的动态")
        f.visible = if (c.param("isOtherSee") == "0") 0 else 1
        null
    }
    post("/feed/praise") { c ->
        val me = me(c)
        val f = feed(c)
        if (c.param("contentPraiseType") == "0") f.praises.remove(me.uid)
        else if (f.praises.putIfAbsent(me.uid, System.currentTimeMillis()) == null) notifyAuthor(f, me)
        mapOf("id" to f.id, "praiseState" to if (me.uid in f.praises) 1 else 0, "praiseCount" to f.praises.size)
    }
    post("/feed/comment") { c ->
        val me = me(c)
        val f = feed(c, "contentId")
        val text = c.param("content")?.ifBlank { null } ?: fail("请输入评论内容", HttpError.VIEW_INPUT_ERROR)
        val parent = c.param("replyId")?.toIntOrNull()?.let { id -> f.comments.firstOrNull { it.id == id } ?: fail("评论不存在") }
        val comment = Comment(nextId(), f.id, me.uid, text, parent?.id, System.currentTimeMillis())
        f.comments.add(comment)
        notifyAuthor(f, me)
        mapOf("id" to comment.id, "commentNum" to f.comments.size)
    }
    post("/feed/commentdelete") { c ->
        val me = me(c)
        val id = c.param("id")?.toIntOrNull()
        val f = feeds.firstOrNull { f -> f.comments.any { it.id == id } } ?: fail("评论不存在")
        val comment = f.comments.first { it.id == id }
        if (comment.uid != me.uid && f.uid != me.uid) fail("只能删除自己的评论")
        f.comments.remove(comment)
        mapOf("id" to comment.id, "commentNum" to f.comments.size)
    }
    get("/feed/commentlist") { c ->
        val f = feed(c)
        f.comments.map { cm ->
            val u = users.getValue(cm.uid)
            FeedComment(id = cm.id, uid = u.uid, parentId = cm.parentId ?: 0,
                parentNickname = cm.parentId?.let { p -> f.comments.firstOrNull { it.id == p }?.let { users[it.uid]?.nickname } },
                content = cm.content, avatar = url(u.avatar), nickname = u.nickname, sex = u.sex, age = u.age, time = Dates.text(cm.time))
        }
    }
    get("/feed/praiseNewNum") { c -> mapOf("num" to newPraiseNum(me(c))) }
    // type 2: comments; otherwise praise. Reading the log marks it seen.
    get("/feed/praiseLog") { c ->
        val me = me(c)
        val comments = c.param("type") == "2"
        val mine = feeds.filter { it.uid == me.uid }
        val logs = mine.flatMap { f ->
            if (comments) f.comments.filter { it.uid != me.uid }.map { Triple(f, it.uid, it.time) to ("c${it.id}" to it.content) }
            else f.praises.filter { it.key != me.uid }.map { (uid, t) -> Triple(f, uid, t) to (uid to "赞了你的动态") }
        }.sortedByDescending { it.first.third }
        val result = page(logs.map { (who, what) ->
            val (f, uid, t) = who
            val u = users.getValue(uid)
            PraiseLog(uid = uid, avatar = url(u.avatar), nickname = u.nickname, sex = u.sex, age = u.age, isVip = u.isVip, content = what.second,
                time = Dates.text(t), feedId = f.id.toString(), feedFirstPic = f.pics.firstOrNull()?.let { url(it) },
                isVideo = if (f.video != null) 1 else 0, isRead = if (what.first in f.praiseSeen) 1 else 0)
        }, c.param("lastId"))
        logs.forEach { (who, what) -> who.first.praiseSeen.add(what.first) }
        result
    }
    get("/feed/topics") { c -> me(c); seed.topics.mapNotNull { topic(it.id) } }
    get("/feed/topicInfo") { c -> topic(c.param("feedTopicId")?.toIntOrNull()) ?: fail("话题不存在") }
    get("/feed/recommendUserList") { c ->
        val me = me(c)
        ListBean(visible(me).filter { it.uid !in me.follows }.take(10).map {
            RecommendUserBean(age = it.age, avatar = url(it.avatar), nickname = it.nickname, recommendIconType = if (it.realPortrait) 1 else 0,
                recommendTitle = if (it.realPortrait) "真人认证" else "为你推荐", sex = it.sex, userId = it.uid, decoration = null)
        })
    }
    get("/feed/hotDetail") { c -> val me = me(c); seed.hotCards.firstOrNull { it.id.toString() == c.param("id") }?.let { hot(it, me) } ?: fail("内容不存在") }
    get("/feed/loveDetail") { c -> val me = me(c); seed.loveCards.firstOrNull { it.id.toString() == c.param("id") }?.let { love(it, me) } ?: fail("内容不存在") }
    get("/feed/loveList") { c ->
        val me = me(c)
        val p: PageBean<FeedLove> = page(seed.loveCards.map { love(it, me) }, c.param("lastId"))
        mapOf("list" to p.list, "lastId" to p.lastId)
    }
    post("/feed/hotBless") { c ->
        val me = me(c)
        val h = seed.hotCards.firstOrNull { it.id.toString() == c.param("id") } ?: fail("内容不存在")
        if (!h.blessed.add(me.uid)) fail("已经加过热度了")
        h.hot++
        HotBlessData(h.id, 1, h.hot.toString())
    }
    post("/feed/loveBless") { c ->
        val me = me(c)
        val l = seed.loveCards.firstOrNull { it.id.toString() == c.param("id") } ?: fail("内容不存在")
        if (!l.blessed.add(me.uid)) fail("已经祝福过了")
        l.hot++
        LoveBlessData(l.id, l.hot, 1)
    }
}
