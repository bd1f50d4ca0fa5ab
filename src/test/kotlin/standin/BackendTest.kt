/*
 * Runs a fresh Backend for each test and talks to it with OkHttp and a Socket.IO client, as the
 * app would. Each test signs in through the SMS-code flow and checks that one call's effect shows
 * in later calls. The areas covered are accounts, follows and blacklist, feed praise and comments,
 * gift and call billing, recharge orders and socket pushes. The last test checks that every
 * Retrofit endpoint declared in the app's API interfaces gets an answer.
 */
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.socket.client.IO
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.http.GET
import retrofit2.http.POST
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The stand-in backend over HTTP and Socket.IO: its rules keep state across calls. */
class BackendTest {
    /**
     * Replaced in start for every test, so no state carries over between tests.
     */
    private lateinit var backend: Backend
    private val http = OkHttpClient()

    @Before
    fun start() {
        backend = Backend().start()
    }

    @After
    fun stop() = backend.stop()

    /**
     * Sends a GET, or a POST with body as JSON when a body is given, and adds the bearer token if
     * there is one. It parses the reply as a JSON object; use closes the response.
     */
    private fun call(path: String, token: String? = null, body: Any? = null): JsonObject {
        val request = Request.Builder().url(backend.baseUrl + path)
        token?.let { request.header("Authorization", "Bearer $it") }
        body?.let { request.post(Gson().toJson(it).toRequestBody("application/json".toMediaType())) }
        return http.newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun JsonObject.code() = get("code").asInt
    private fun JsonObject.data() = getAsJsonObject("data")

    /**
     * Requests an SMS code, reads it back from the backend instead of from a phone, and logs in
     * with it under the password key, returning the token.
     */
    private fun signIn(phone: String): String {
        assertEquals(0, call("/sms/sendfornologin?type=1&phone=$phone&deviceId=d").code())
        val code = backend.lastSmsCode(phone)!!
        return call("/customer/phonelogin", body = mapOf("phone" to phone, "password" to code)).data().get("token").asString
    }

    @Test
    fun smsSignInCreatesAUserWhoseTokenAuthorises() {
        val phone = "13912345678"
        // Without a token, the backend answers with code 401 in the JSON body.
        assertEquals(401, call("/user/baseinfo").code())
        call("/sms/sendfornologin?type=1&phone=$phone")
        val code = backend.lastSmsCode(phone)!!
        // A wrong code, the right one with x in front, is refused.
        assertNotEquals(0, call("/customer/phonelogin", body = mapOf("phone" to phone, "code" to "x$code")).code())
        val login = call("/customer/phonelogin", body = mapOf("phone" to phone, "code" to code)).data()
        assertEquals(1, login.get("isnew").asInt)
        val token = login.get("token").asString
        assertEquals(0, call("/user/editForNewUser", token, mapOf("nickname" to "新人", "sex" to 2, "birthday" to "2001-02-03")).code())
        assertEquals("新人", call("/user/baseinfo", token).data().get("nickname").asString)
        // The code is used up; a new one finds the same user, no longer new.
        assertNotEquals(0, call("/customer/phonelogin", body = mapOf("phone" to phone, "code" to code)).code())
        call("/sms/sendfornologin?type=1&phone=$phone")
        val second = call("/customer/phonelogin", body = mapOf("phone" to phone, "code" to backend.lastSmsCode(phone))).data()
        // The same uid with isnew 0: the phone maps to one user.
        assertEquals(login.get("uid").asString, second.get("uid").asString)
        assertEquals(0, second.get("isnew").asInt)
    }

    @Test
    fun followsAndBlacklistPersist() {
        val token = signIn("13800000004")
        // Following 10003 puts it in 10004's follows and puts 10004 in 10003's fans.
        assertEquals(0, call("/follow", token, mapOf("toUserId" to "10003", "type" to 1)).code())
        val follows = call("/follow/list?type=1", token).data().getAsJsonArray("list").map { it.asJsonObject.get("uid").asString }
        assertTrue("10003" in follows)
        val fans = call("/follow/list?type=2", signIn("13800000003")).data().getAsJsonArray("list").map { it.asJsonObject.get("uid").asString }
        assertTrue("10004" in fans)
        call("/user/blacklistAdd", token, mapOf("toUserId" to "10003"))
        assertEquals("10003", call("/user/blacklist", token).getAsJsonArray("data")[0].asJsonObject.get("uid").asString)
        // Blacklisting removes the follow as well, leaving the follow list empty.
        assertEquals(0, call("/follow/list?type=1", token).data().getAsJsonArray("list").size())
        // The remove call takes toUid, not toUserId.
        call("/user/blacklistRemove", token, mapOf("toUid" to "10003"))
        assertEquals(0, call("/user/blacklist", token).getAsJsonArray("data").size())
    }

    @Test
    fun feedPostsPraiseAndCommentsCount() {
        val author = signIn("13800000005")
        val reader = signIn("13800000001")
        val unseen = call("/feed/praiseNewNum", author).data().get("num").asInt
        val id = call("/feed/post", author, mapOf("content" to "新动态", "topicId" to 3)).data().get("id").asInt
        call("/feed/praise", reader, mapOf("id" to id, "contentPraiseType" to 1))
        call("/feed/comment", reader, mapOf("contentId" to id, "content" to "赞"))
        val feed = call("/feed/info?id=$id", author).data()
        assertEquals(1, feed.get("praiseCount").asInt)
        assertEquals(1, feed.get("commentNum").asInt)
        // The praise and the comment each add one to the author's unseen count, giving unseen + 2.
        assertEquals(unseen + 2, call("/feed/praiseNewNum", author).data().get("num").asInt)
        call("/feed/praiseLog", author)
        call("/feed/praiseLog?type=2", author)
        // Reading both praise log types resets the count to 0.
        assertEquals(0, call("/feed/praiseNewNum", author).data().get("num").asInt)
        assertEquals("赞", call("/feed/commentlist?id=$id", author).getAsJsonArray("data")[0].asJsonObject.get("content").asString)
    }

    @Test
    fun giftsMoveBalanceAndCallsCheckIt() {
        val sender = signIn("13800000001")
        val balance = call("/gift/sendGift", sender, mapOf("toUserId" to "10002", "giftId" to 3, "giftNumber" to 2)).data()
        // Example: 10001 pays for two of gift 3 and ends at 368 diamonds and 0 gold, while 10002
        // gains 132 gold on its 1200.
        assertEquals("368", balance.get("diamond").asString)
        assertEquals(368L to 0L, backend.balanceOf("10001"))
        assertEquals(1200L + 132L, backend.balanceOf("10002").second)
        // With 368 diamonds left, gift 5 is refused with code 1006.
        assertEquals(1006, call("/gift/sendGift", sender, mapOf("toUserId" to "10002", "giftId" to 5, "giftNumber" to 1)).code())
        assertEquals(0, call("/chat/checkBeforeCall?targetUid=10002&type=2", sender).code())
        // The same call check fails with code 1003 for 10004, whose diamonds start at 0, as the
        // recharge test shows.
        assertEquals(1003, call("/chat/checkBeforeCall?targetUid=10002&type=2", signIn("13800000004")).code())
    }

    @Test
    fun answeredCallsAreBilledAndLogged() {
        val caller = signIn("13800000001")
        val callee = signIn("13800000002")
        val room = call("/zego/createRoom", caller, mapOf("targetUid" to "10002", "type" to 2)).data().get("roomId").asString
        // The callee finds the room through checkHasCall; the IM history between the two users
        // also holds a base64 custom message naming the room with subtype 1.
        assertEquals(room, call("/zego/checkHasCall", callee).data().get("roomId").asString)
        val signals = backend.im.history("10002", "10001").mapNotNull { it.getAsJsonObject("custom")?.get("data")?.asString }
        assertTrue(signals.map { String(Base64.getDecoder().decode(it)) }.any { room in it && "\"subtype\":1" in it })
        assertEquals(room, call("/chat/checkAnswerBeforeCall?targetUid=10001&type=2", callee).data().get("roomId").asString)
        call("/zego/answerOrHangup", caller, mapOf("status" to "2", "roomId" to room, "type" to 2))
        // After answerOrHangup with status 2, 10001 holds 450 diamonds and 0 gold, 10002 holds
        // 1250 gold, and the callee's call log records subtype 2.
        assertEquals(450L to 0L, backend.balanceOf("10001"))
        assertEquals(1250L, backend.balanceOf("10002").second)
        assertEquals(2, call("/zego/calllog", callee).data().getAsJsonArray("list")[0].asJsonObject.get("subtype").asInt)
    }

    @Test
    fun rechargeOrderStaysUnpaidUntilTheTestPaysIt() {
        val token = signIn("13800000004")
        val sn = call("/recharge/order", token, mapOf("id" to 2, "payType" to "alipay")).data().get("sn").asString
        // The order stays unpaid and the balance unchanged until markOrderPaid; after that, goods
        // 2 credits 320 diamonds.
        assertEquals(false, call("/recharge/orderQuery?sn=$sn", token).data().get("isPaySuccess").asBoolean)
        assertEquals("0", call("/money/balance", token).data().get("diamond").asString)
        assertTrue(backend.markOrderPaid(sn))
        assertEquals(true, call("/recharge/orderQuery?sn=$sn", token).data().get("isPaySuccess").asBoolean)
        assertEquals("320", call("/money/balance", token).data().get("diamond").asString)
    }

    @Test
    fun socketPushesThePayingState() {
        val token = signIn("13800000002")
        val messages = LinkedBlockingQueue<String>()
        // The token and os travel in the query string; the websocket-only transport skips long
        // polling.
        val socket = IO.socket("${backend.baseUrl}/?token=$token&os=1", IO.Options().apply { transports = arrayOf("websocket") })
        socket.on("message") { messages.add(it[0].toString()) }
        val connected = LinkedBlockingQueue<Boolean>()
        socket.on("connect") { connected.add(true) }
        socket.connect()
        try {
            assertTrue(connected.poll(10, TimeUnit.SECONDS) == true)
            val acked = LinkedBlockingQueue<Any>()
            // The ack proves the server handled the emit before the HTTP call that is meant to
            // cause a push.
            socket.emit("userOnlineNotice", arrayOf(JSONObject().put("type", 0))) { acked.add(it.firstOrNull() ?: "") }
            assertTrue(acked.poll(10, TimeUnit.SECONDS) != null)
            // 10001 reporting that it is paying for 10002 must push to 10002 a message with code
            // 1015 that names 10001.
            call("/userStatus/reportPaying", signIn("13800000001"), mapOf("imUids" to listOf("10002"), "duration" to 30))
            val push = JSONObject(messages.poll(10, TimeUnit.SECONDS)!!)
            assertEquals(1015, push.getInt("code"))
            assertEquals("10001", push.getJSONObject("data").getString("userId"))
        } finally {
            // Closing the socket in finally keeps a failed assertion from leaving it open.
            socket.close()
        }
    }

    @Test
    fun everyEndpointOfTheAppAnswers() {
        val token = signIn("13800000001")
        val apis = listOf("CallApi", "EntertainmentApi", "FeedApi", "GiftApi", "HomeApi", "LikeApi", "LoginApi", "PaperTapeApi", "UserApi", "UserApi2", "WalletApi")
        // Reflects over the app.api interfaces and takes each method's GET or POST path; methods
        // with neither annotation are skipped.
        val broken = apis.flatMap { Class.forName("app.api.$it").declaredMethods.toList() }.mapNotNull { m ->
            val get = m.getAnnotation(GET::class.java)?.value
            val path = get ?: m.getAnnotation(POST::class.java)?.value ?: return@mapNotNull null
            // POSTs send an empty JSON object and GETs send no body, with paths used exactly as
            // written. Only a 500, or a 404 whose msg starts with no such endpoint, counts as
            // broken; any other code means the endpoint answered.
            val reply = call(path, token, if (get == null) emptyMap<String, Any>() else null)
            "$path ${reply.code()} ${reply.get("msg")}".takeIf { reply.code() == 500 || reply.code() == 404 && reply.get("msg").asString.startsWith("no such endpoint") }
        }
        assertEquals(emptyList<String>(), broken)
        // The /h5/ page must be served and must contain dealMessage, the bridge call the web tests
        // depend on.
        assertTrue(http.newCall(Request.Builder().url(backend.baseUrl + "/h5/").build()).execute().use { it.body!!.string().contains("dealMessage") })
    }
}
