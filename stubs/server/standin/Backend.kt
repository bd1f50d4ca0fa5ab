// The stand-in backend (the app's own server can't be had): one entry point that serves every
// endpoint of the app's Retrofit interfaces (app/api/*.kt), the Socket.IO push channel, the H5
// pages and generated pictures on one loopback port, with the IM and COS stand-ins' server parts.
// State is in memory, seeded from standin-seed.json; replies are built from the app's own beans.
// The app finds it through the `tk.server` setting (ServerConfig); tests drive it through the
// Kotlin methods at the end of the class (SMS codes, paying orders, pushes, IM messages).
package standin

import com.google.gson.JsonObject
import com.melmeren.tk.common.http.entity.HttpError
import com.melmeren.tk.common.net.entity.PageBean
import java.util.UUID

class Backend(seedResource: String = "/standin-seed.json") {
    val server = StandInServer()
    val im = ImStandIn(server)
    val cos = CosStandIn(server)
    private val socket = PushChannel(this)
    internal val gson get() = server.gson
    internal val lock = Any()
    internal val seed = loadSeed(gson, seedResource)

    internal val users = LinkedHashMap<String, User>()
    internal val tokens = HashMap<String, String>()
    internal val smsCodes = HashMap<String, String>()
    internal val feeds = ArrayList<Feed>()
    internal val words = ArrayList<Word>()
    internal val paperTapes = ArrayList<PaperTape>()
    internal val orders = LinkedHashMap<String, Order>()
    internal val calls = LinkedHashMap<String, CallRoom>()
    internal val assets = ArrayList<AssetRecord>()
    internal val spends = ArrayList<Spend>()
    internal val reports = ArrayList<JsonObject>()
    internal val greets = HashSet<Pair<String, String>>()
    internal val closeTop = HashSet<Pair<String, String>>()
    internal val backpack = HashMap<String, MutableMap<Int, Int>>()
    /** Coupons per user: (id, extra diamonds, expiry in s); a used one is removed. */
    internal val coupons = HashMap<String, MutableList<Triple<Int, Int, Long>>>()
    /** Bank cards waiting for their SMS code: uid -> (the card's phone, the card's name). */
    internal val pendingCards = HashMap<String, Pair<String, String>>()
    /** Flowers sent: message key -> (from, to, not yet received). */
    internal val flowers = HashMap<String, Triple<String, String, Boolean>>()
    private var lastId = 1000

    val baseUrl: String get() = server.baseUrl

    init {
        seed.users.forEach { u ->
            users[u.uid] = u
            u.avatar = "/files/avatar/${u.uid}.png"
            u.photoUrls = (1..u.photos).map { "/files/photo/${u.uid}-$it.png" }.toMutableList()
            welcome(u)
        }
        seed.feeds.forEach { f ->
            val id = nextId()
            val feed = Feed(id, f.uid, f.content, (1..f.pics).map { "/files/feed/$id-$it.png" }, null, f.topicId,
                System.currentTimeMillis() - (seed.feeds.size - feeds.size) * 3_600_000L)
            f.comments.forEach { feed.comments.add(Comment(nextId(), feed.id, it.uid, it.content, null, feed.time + 60_000)) }
            feeds.add(0, feed)
        }
        // The app's own send codes: 120001 the sender blocked the receiver, 120002 the receiver blocked the sender, 120004 too few diamonds.
        im.beforeSend = { from, to ->
            synchronized(lock) {
                if (to in (users[from]?.blacklist ?: emptySet())) throw ApiError(120001, "你已将对方拉黑")
                if (from in (users[to]?.blacklist ?: emptySet())) throw ApiError(120002, "对方已将你拉黑")
                // The receiver's message price (her message setting) is paid by the sender; 120004 when he can't.
                val payer = users[from]; val earner = users[to]; val price = earner?.messagePrice?.toLong() ?: 0
                if (payer != null && earner != null && price > 0) {
                    if (payer.diamond < price) throw ApiError(120004, "钻石不足")
                    record(payer, "message", -price, 0, "私信 ${earner.nickname}")
                    record(earner, "message", 0, price, "私信收益 ${payer.nickname}")
                }
            }
        }
        userRoutes()
        homeRoutes()
        feedRoutes()
        chatRoutes()
        walletRoutes()
        h5Routes()
    }

    /** Starts the HTTP routes and Socket.IO on [port] (0: a free one) of 127.0.0.1. */
    fun start(port: Int = 0): Backend {
        server.attach("http://127.0.0.1:${socket.start(port)}")
        synchronized(lock) { users.values.forEach { profileChanged(it) } }
        return this
    }

    fun stop() = socket.stop()

    // ---- for tests (there is no phone, no payment channel and no admin) ----

    /** The SMS code last issued for [phone], or null. */
    fun lastSmsCode(phone: String): String? = synchronized(lock) { smsCodes[phone] }

    /** The billing stand-in's only way to pay: sets order [sn] paid and credits what it bought. */
    fun markOrderPaid(sn: String): Boolean = synchronized(lock) { orders[sn]?.let { settle(it) } ?: false }

    /** The number of the order [uid] placed last (a test has no payment channel that would tell it), or null. */
    fun lastOrderOf(uid: String): String? = synchronized(lock) { orders.values.lastOrNull { it.uid == uid }?.sn }

    /** Sends a Socket.IO "message" {code, data} to every connection of [uid]. */
    fun pushEvent(uid: String, code: Int, data: Any?) = socket.push(uid, code, data)

    /** An IM text (or custom JSON) message from [from] to [to], received at the app's next poll. */
    fun deliverImMessage(from: String, to: String, text: String? = null, customData: String? = null): String =
        im.deliver(from, to, text, customData)

    /** A user's balances as (diamond, gold). */
    fun balanceOf(uid: String): Pair<Long, Long> = synchronized(lock) { users.getValue(uid).let { it.diamond to it.gold } }

    /** The uid a login token belongs to. */
    fun uidOfToken(token: String?): String? = synchronized(lock) { tokens[token ?: ""] }

    /** Publishes app [version] (what GET /app/version answers); [force] makes updating to it forced. */
    fun publishVersion(version: String, force: Boolean = false) = synchronized(lock) {
        seed.version.addProperty("version", version)
        seed.version.addProperty("force", force)
    }

    /** The reports users filed (user reports, feedback, client events), newest last. */
    fun reports(): List<JsonObject> = synchronized(lock) { reports.toList() }

    // ---- shared helpers of the route files ----

    internal fun get(path: String, handler: (Call) -> Any?) = server.route("GET", path) { c -> synchronized(lock) { handler(c) } }

    internal fun post(path: String, handler: (Call) -> Any?) = server.route("POST", path) { c -> synchronized(lock) { handler(c) } }

    internal fun nextId() = ++lastId

    /** The signed-in user; a missing or unknown token answers [UNAUTHORIZED]. */
    internal fun me(c: Call): User =
        tokens[c.token ?: ""]?.let { users[it] }?.takeIf { !it.cancelled } ?: throw ApiError(UNAUTHORIZED, "登录已失效，请重新登录")

    internal fun user(uid: String?): User =
        users[uid ?: ""]?.takeIf { !it.cancelled } ?: throw ApiError(HttpError.INVALID_USER.code, "用户不存在")

    /** The other user a request names, under whichever key its caller uses. */
    internal fun target(c: Call): User =
        user(listOf("toUserId", "toUid", "targetUid", "targetId", "targetUserId", "userId", "uid", "ufrom").firstNotNullOfOrNull { c.param(it) })

    /** The URL of a stored picture path: one served here (/files/...), else an uploaded COS key (/app/...). */
    internal fun url(path: String?): String = when {
        path.isNullOrEmpty() -> ""
        listOf("/files/", "/h5/", "/im/", "/cos/").any { path.startsWith(it) } -> baseUrl + path
        path.startsWith("/") -> cos.urlOf(path)
        else -> path
    }

    internal fun issueToken(u: User): String = UUID.randomUUID().toString().replace("-", "").also { tokens[it] = u.uid }

    internal fun profileChanged(u: User) = im.setProfile(u.uid, u.nickname, url(u.avatar))

    internal fun record(u: User, kind: String, diamond: Long, gold: Long, text: String) {
        u.diamond += diamond
        u.gold += gold
        assets.add(AssetRecord(nextId(), u.uid, kind, diamond, gold, text, System.currentTimeMillis()))
    }

    /** Offset paging: lastId is where the next page starts, 0 at the end. */
    internal fun <T> page(all: List<T>, lastId: String?, size: Int = 20): PageBean<T> {
        val from = (lastId?.toIntOrNull() ?: 0).coerceAtLeast(0)
        val part = all.drop(from).take(size)
        return PageBean(part, if (from + part.size < all.size) from + part.size else 0)
    }

    internal fun push(uid: String, code: Int, data: Any?) = socket.push(uid, code, data)

    internal fun online(uid: String) = socket.isConnected(uid) || users[uid]?.online == true

    companion object {
        /** What an unauthorised call gets: the app names no logged-out code, so an HTTP-like 401 in the envelope. */
        const val UNAUTHORIZED = 401
    }
}

/** Starts the stand-in backend: `standin.BackendKt [port]` (default 8866, what tk.server defaults to). */
fun main(args: Array<String>) {
    val backend = Backend().start(args.firstOrNull()?.toIntOrNull() ?: 8866)
    println("stand-in backend at ${backend.baseUrl}")
    Thread.currentThread().join()
}
