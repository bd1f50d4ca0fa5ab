// IM part of the stand-in backend: stands in for Tencent Cloud IM's servers (the V2TIM client
// stand-in in stubs/android/com/tencent/imsdk/v2 talks to these routes). Messages are kept per
// conversation in memory; each user has a queue of events that the client polls. The backend issues
// userSigs here (GET /tecent/usersig) and delivers messages from its seeded users with deliver().
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Base64
import java.util.UUID

/**
 * Keeps one-to-one chat for the IM routes in memory: all messages sit in one list numbered by a
 * rising seq, and each user has a UserState with an event queue, read and cleared marks, pins and
 * per-user deleted ids, all guarded by one lock. Both the send route and deliver() go through
 * store(), which appends the message and queues a "msg" event for the receiver and "conv" events
 * for both sides. Clients fetch these by polling with a cursor into their own event list, not over
 * a pushed connection as the real service does. Every message leaves through view(), which copies
 * the stored JSON and adds the viewer's fields.
 */
class ImStandIn(private val server: StandInServer) {
    private class Msg(val id: String, val seq: Long, val from: String, val to: String, val time: Long, val content: JsonObject) {
        var revoked = false
    }

    private class UserState {
        val events = ArrayList<JsonObject>()
        val readUpTo = HashMap<String, Long>()
        val clearedUpTo = HashMap<String, Long>()
        val pinned = HashSet<String>()
        val deleted = HashSet<String>()
    }

    private val lock = Any()
    private val sigs = HashMap<String, String>()
    private val profiles = HashMap<String, Pair<String?, String?>>()
    private val messages = ArrayList<Msg>()
    private val users = HashMap<String, UserState>()
    private val files = HashMap<String, ByteArray>()

    /** The app server's check before a message is delivered (as the IM's before-send callback): throws ApiError to refuse. */
    var beforeSend: (from: String, to: String) -> Unit = { _, _ -> }

    init {
        server.route("POST", "/im/login") { c ->
            val user = user(c)
            if (c.param("userID") != user) throw ApiError(70001, "userSig does not belong to ${c.param("userID")}")
            synchronized(lock) { mapOf("serverTime" to System.currentTimeMillis(), "cursor" to state(user).events.size) }
        }
        server.route("GET", "/im/poll") { c ->
            val user = user(c)
            synchronized(lock) {
                val events = state(user).events
                val after = (c.param("after")?.toIntOrNull() ?: 0).coerceIn(0, events.size)
                val list = JsonArray().also { a -> events.subList(after, events.size).forEach { a.add(it) } }
                mapOf("events" to list, "cursor" to events.size, "unread" to totalUnread(user))
            }
        }
        server.route("POST", "/im/send") { c ->
            val user = user(c)
            val to = c.param("to")?.takeIf { it.isNotEmpty() } ?: throw ApiError(6017, "no receiver")
            val content = c.json.deepCopy().apply { remove("to") }
            beforeSend(user, to)
            synchronized(lock) { view(store(user, to, content), user) }
        }
        server.route("POST", "/im/file") { c ->
            user(c)
            val bytes = Base64.getDecoder().decode(c.param("data") ?: throw ApiError(6017, "no data"))
            val id = UUID.randomUUID().toString() + "_" + (c.param("name") ?: "file")
            synchronized(lock) { files[id] = bytes }
            mapOf("url" to "${server.baseUrl}/im/file?id=$id", "size" to bytes.size)
        }
        server.route("GET", "/im/file") { c ->
            val bytes = synchronized(lock) { files[c.param("id")] } ?: throw ApiError(404, "no such file")
            Reply(200, "application/octet-stream", bytes)
        }
        server.route("GET", "/im/history") { c ->
            val user = user(c)
            val peer = c.param("peer") ?: throw ApiError(6017, "no peer")
            val count = c.param("count")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val seq = c.param("seq")?.toLongOrNull()
            synchronized(lock) {
                val visible = visible(user, peer)
                if (c.param("newer") == "true") visible.filter { seq == null || it.seq > seq }.take(count).map { view(it, user) }
                else visible.filter { seq == null || it.seq < seq }.takeLast(count).reversed().map { view(it, user) }
            }
        }
        server.route("POST", "/im/read") { c ->
            val user = user(c)
            val peer = c.param("peer") ?: throw ApiError(6017, "no peer")
            synchronized(lock) {
                state(user).readUpTo[peer] = messages.lastOrNull { it.between(user, peer) }?.seq ?: 0L
                event(peer, "receipt") { addProperty("userID", user); addProperty("timestamp", now()) }
                conversationEvent(user, peer, false)
            }
            null
        }
        server.route("POST", "/im/revoke") { c ->
            val user = user(c)
            synchronized(lock) {
                val m = messages.firstOrNull { it.id == c.param("msgID") } ?: throw ApiError(6017, "no such message")
                if (m.from != user) throw ApiError(6017, "only the sender may revoke a message")
                // Revoking has no time limit here, while the real service by default refuses to
                // revoke a message older than two minutes.
                m.revoked = true
                event(m.to, "revoke") { addProperty("msgID", m.id) }
                conversationEvent(m.to, m.from, false)
                conversationEvent(m.from, m.to, false)
            }
            null
        }
        server.route("POST", "/im/delete") { c ->
            val user = user(c)
            val ids = c.json.getAsJsonArray("msgIDs")?.map { it.asString } ?: emptyList()
            synchronized(lock) {
                state(user).deleted.addAll(ids)
                messages.filter { it.id in ids }.map { if (it.from == user) it.to else it.from }.distinct()
                    .forEach { conversationEvent(user, it, false) }
            }
            null
        }
        server.route("POST", "/im/pin") { c ->
            val user = user(c)
            val peer = c.param("peer") ?: throw ApiError(6017, "no peer")
            synchronized(lock) {
                if (c.param("pin") == "true") state(user).pinned.add(peer) else state(user).pinned.remove(peer)
                conversationEvent(user, peer, false)
            }
            null
        }
        server.route("POST", "/im/deleteConversation") { c ->
            val user = user(c)
            val peer = c.param("peer") ?: throw ApiError(6017, "no peer")
            synchronized(lock) {
                state(user).clearedUpTo[peer] = messages.lastOrNull { it.between(user, peer) }?.seq ?: 0L
                state(user).pinned.remove(peer)
            }
            null
        }
        server.route("GET", "/im/conversations") { c ->
            val user = user(c)
            val from = (c.param("nextSeq")?.toIntOrNull() ?: 0).coerceAtLeast(0)
            val count = c.param("count")?.toIntOrNull()?.takeIf { it > 0 } ?: 100
            synchronized(lock) {
                val all = conversations(user)
                val page = all.drop(from).take(count)
                mapOf("list" to page, "nextSeq" to from + page.size, "isFinished" to (from + page.size >= all.size))
            }
        }
        server.route("GET", "/im/unread") { c -> val user = user(c); synchronized(lock) { totalUnread(user) } }
        server.route("GET", "/im/users") { c ->
            user(c)
            synchronized(lock) {
                (c.param("ids") ?: "").split(',').filter { it.isNotEmpty() }.map {
                    mapOf("userID" to it, "nickName" to (profiles[it]?.first ?: it), "faceUrl" to profiles[it]?.second)
                }
            }
        }
    }

    /** A new userSig for userId (what GET /tecent/usersig returns); the IM login accepts only issued ones. */
    fun issueUserSig(userId: String): String {
        // A random token remembered in sigs, unlike the real service's userSig, which is a signed
        // ticket with an expiry checked against the app's secret key; here an issued sig stays
        // valid until the server stops, and nothing is checked but its presence in the map.
        val sig = "sig-" + UUID.randomUUID().toString().replace("-", "")
        synchronized(lock) { sigs[sig] = userId }
        return sig
    }

    /** The name and picture other users see in messages and conversations from userId. */
    fun setProfile(userId: String, nickName: String?, faceUrl: String?) {
        synchronized(lock) { profiles[userId] = nickName to faceUrl }
    }

    /**
     * A message from [from] (e.g. a seeded user of the backend) to [to]: text, or a custom message
     * ([customData] is the JSON the app puts in V2TIMCustomElem.data), optionally with cloud data,
     * sent now or [secondsAgo] earlier. The receiver's client gets it through its listeners at its
     * next poll. Returns the msgID.
     */
    fun deliver(
        from: String,
        to: String,
        text: String? = null,
        customData: String? = null,
        description: String? = null,
        cloudCustomData: String? = null,
        secondsAgo: Long = 0,
    ): String {
        val content = JsonObject()
        content.addProperty("msgID", UUID.randomUUID().toString())
        content.addProperty("cloudCustomData", cloudCustomData)
        if (customData != null) {
            content.addProperty("elemType", 2)
            content.add("custom", JsonObject().apply {
                addProperty("data", Base64.getEncoder().encodeToString(customData.toByteArray()))
                addProperty("description", description)
            })
        } else {
            content.addProperty("elemType", 1)
            content.addProperty("text", text ?: "")
        }
        return synchronized(lock) { store(from, to, content, now() - secondsAgo).id }
    }

    /** The conversation of [userId] with [peer] as [userId] sees it, oldest first (as JSON objects of the wire format). */
    fun history(userId: String, peer: String): List<JsonObject> = synchronized(lock) { visible(userId, peer).map { view(it, userId) } }

    private fun user(c: Call): String = synchronized(lock) { sigs[c.token] } ?: throw ApiError(70001, "userSig invalid")

    private fun state(user: String) = users.getOrPut(user) { UserState() }

    private fun now() = System.currentTimeMillis() / 1000

    private fun Msg.between(a: String, b: String) = (from == a && to == b) || (from == b && to == a)

    private fun visible(user: String, peer: String): List<Msg> {
        val s = state(user)
        val cleared = s.clearedUpTo[peer] ?: 0L
        return messages.filter { it.between(user, peer) && it.seq > cleared && it.id !in s.deleted }
    }

    private fun store(from: String, to: String, content: JsonObject, time: Long = now()): Msg {
        val id = content.get("msgID")?.takeIf { !it.isJsonNull }?.asString ?: UUID.randomUUID().toString()
        if (messages.any { it.id == id }) throw ApiError(6017, "duplicate msgID")
        val receiverIsNew = visible(to, from).isEmpty()
        val senderIsNew = visible(from, to).isEmpty()
        val m = Msg(id, (messages.lastOrNull()?.seq ?: 0L) + 1, from, to, time, content)
        messages.add(m)
        if (to != from) event(to, "msg") { add("message", view(m, to)) }
        conversationEvent(to, from, receiverIsNew)
        if (to != from) conversationEvent(from, to, senderIsNew)
        return m
    }

    private fun event(user: String, type: String, fill: JsonObject.() -> Unit) {
        state(user).events.add(JsonObject().apply { addProperty("type", type); fill() })
    }

    private fun conversationEvent(user: String, peer: String, isNew: Boolean) {
        val conv = conversation(user, peer) ?: return
        event(user, "conv") { addProperty("isNew", isNew); add("conversation", server.gson.toJsonTree(conv)) }
    }

    private fun unread(user: String, peer: String): Int {
        val read = state(user).readUpTo[peer] ?: 0L
        return visible(user, peer).count { it.from == peer && it.seq > read && !it.revoked }
    }

    private fun totalUnread(user: String): Long = peers(user).sumOf { unread(user, it).toLong() }

    private fun peers(user: String) = messages.mapNotNull { if (it.from == user) it.to else if (it.to == user) it.from else null }.distinct()

    private fun conversation(user: String, peer: String): Map<String, Any?>? {
        val last = visible(user, peer).lastOrNull() ?: return null
        return mapOf(
            "conversationID" to "c2c_$peer",
            "userID" to peer,
            "showName" to (profiles[peer]?.first ?: peer),
            "faceUrl" to profiles[peer]?.second,
            "unreadCount" to unread(user, peer),
            "pinned" to (peer in state(user).pinned),
            "lastMessage" to view(last, user),
        )
    }

    private fun conversations(user: String): List<Map<String, Any?>> =
        peers(user).mapNotNull { conversation(user, it) }
            .sortedWith(compareByDescending<Map<String, Any?>> { it["pinned"] as Boolean }
                .thenByDescending { (it["lastMessage"] as JsonObject).get("seq").asLong })

    /** A message as [viewer] sees it: userID is the other user, read marks from the viewer's side. */
    private fun view(m: Msg, viewer: String): JsonObject {
        val peer = if (m.from == viewer) m.to else m.from
        return m.content.deepCopy().apply {
            addProperty("msgID", m.id)
            addProperty("seq", m.seq)
            addProperty("sender", m.from)
            addProperty("userID", peer)
            addProperty("timestamp", m.time)
            addProperty("isSelf", m.from == viewer)
            addProperty("isRead", m.from == viewer || m.seq <= (state(viewer).readUpTo[peer] ?: 0L))
            addProperty("isPeerRead", m.from == viewer && m.seq <= (state(peer).readUpTo[viewer] ?: 0L))
            addProperty("status", if (m.revoked) 6 else 2)
            addProperty("nickName", profiles[m.from]?.first ?: m.from)
            addProperty("faceUrl", profiles[m.from]?.second)
        }
    }
}
