/*
 * Lets a test act as both sides of a call. networkUp gives the active network the internet
 * capability. A CallPeer takes a token for its uid from the shared backend once, when it is built,
 * under the backend's lock; the uid must already be among the backend's users, or getValue throws.
 * answer sends the backend's answer check first, and only after that logs a new engine into the
 * room and publishes. leave logs out only if answer made an engine, and does nothing otherwise.
 */
package testsupport

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.entity.ZegoEngineProfile
import im.zego.zegoexpress.entity.ZegoUser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The device's network reaches the internet (Robolectric's reports no capabilities); the app checks it before a call. */
fun networkUp() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
    // The capabilities are bound to whichever network the manager reports as active, so the app's
    // own lookup of the active network sees them.
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

/** The other side of a call, as the peer's own app would act: its calls to the stand-in backend and its stream in the ZEGO stand-in. */
class CallPeer(private val uid: String) {
    private val backend = TestServer.backend
    private val token = synchronized(backend.lock) { backend.issueToken(backend.users.getValue(uid)) }
    private var engine: ZegoExpressEngine? = null

    /** Calls [path] of the backend as the peer (a POST of [json] when given); returns the reply's body. */
    fun request(path: String, json: String? = null): String {
        val builder = Request.Builder().url(backend.baseUrl + path).header("Authorization", "Bearer $token")
        if (json != null) builder.post(json.toRequestBody("application/json".toMediaType()))
        return OkHttpClient().newCall(builder.build()).execute().use { it.body!!.string() }
    }

    /** Answers [caller]'s ringing call (the server's check) and publishes into its room. */
    fun answer(caller: String, roomId: String) {
        request("/chat/checkAnswerBeforeCall?targetUid=$caller")
        engine = ZegoExpressEngine.createEngine(ZegoEngineProfile(), null).apply {
            loginRoom(roomId, ZegoUser(uid))
            // The stream id joins the room and the uid with an underscore: room r1 and uid 10002
            // give r1_10002.
            startPublishingStream("${roomId}_$uid")
        }
    }

    fun leave() = engine?.logoutRoom()
}
