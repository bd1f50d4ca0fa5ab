// State of the stand-in backend (the app's own server can't be had): plain classes kept in memory,
// seeded from one data file (src/test/resources/standin-seed.json on the class path).
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.melmeren.tk.common.net.entity.FeedTopic
import com.melmeren.tk.common.net.entity.Gift
import com.melmeren.tk.common.net.entity.GoodsBean
import com.melmeren.tk.common.net.entity.PriceBean
import com.melmeren.tk.common.net.entity.Product
import com.melmeren.tk.common.net.entity.ProvinceBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A user; sex 1 male, 2 female; diamond is what a user pays with, gold what a user earns. */
class User(
    var uid: String = "",
    var phone: String? = null,
    var nickname: String = "",
    var sex: Int = 1,
    var birthday: String = "2000-01-01",
    var sign: String = "",
    var photos: Int = 1,
    var height: String? = null,
    var weight: String? = null,
    var purpose: String? = null,
    var career: String? = null,
    var annualIncome: String? = null,
    var homeProvinceId: Int = 0,
    var homeCityId: Int = 0,
    var nowProvinceId: Int = 0,
    var nowCityId: Int = 0,
    var diamond: Long = 0,
    var gold: Long = 0,
    var voicePrice: Int = 0,
    var videoPrice: Int = 0,
    var messagePrice: Int = 0,
    var enableVoice: Int = 1,
    var enableVideo: Int = 1,
    var realPortrait: Boolean = false,
    var online: Boolean = false,
    var vipUntil: Long = 0,
    var isNew: Boolean = false,
    var state: Int = 1,
) {
    /**
     * Holds the backend's records as plain mutable classes with no locking of their own;
     * PushChannel changes a User only under Backend.lock. loadSeed() reads the seed JSON from the
     * class path and Gson maps it onto Seed. Every seeded class gives each constructor parameter a
     * default, so Kotlin emits a no-arg constructor that Gson calls. Keys absent from the file
     * therefore take those defaults, and fields set in a class body, such as User.follows or
     * HotCard.blessed, are created rather than left null.
     */
    var avatar: String? = null
    var photoUrls: MutableList<String> = ArrayList()
    var audio: String? = null
    var audioLength = 0
    var teenPassword: String? = null
    var loginPassword: String? = null
    var invitedBy: String? = null
    var realName: String? = null
    var idNumber: String? = null
    var cancelled = false
    var bodyPartSatisfied: List<String> = emptyList()
    var bodyPartExpected: List<String> = emptyList()
    var filter = JsonObject()
    var settings = JsonObject()
    var rankSwitch = 1
    var matching = false
    val follows = LinkedHashSet<String>()
    val blacklist = LinkedHashSet<String>()
    /** When each user on the blacklist was blocked (ms). */
    val blockedAt = HashMap<String, Long>()
    val remarks = HashMap<String, String>()
    val visitors = LinkedHashMap<String, Long>()
    val checkins = ArrayList<String>()
    val third = ArrayList<Pair<Int, String>>()
    val isMale get() = sex == 1
    val isVip get() = vipUntil > System.currentTimeMillis()
    val ttno get() = "88$uid"
    val age: Int get() = (birthday.take(4).toIntOrNull() ?: 2000).let { Dates.year() - it }
}

class Feed(val id: Int, val uid: String, val content: String, val pics: List<String>, val video: String?, val topicId: Int?, val time: Long) {
    var visible = 1
    val praises = LinkedHashMap<String, Long>()
    val praiseSeen = HashSet<String>()
    val comments = ArrayList<Comment>()
}

class Comment(val id: Int, val feedId: Int, val uid: String, val content: String, val parentId: Int?, val time: Long)

/** A paper tape (纸条) [uid] wrote; handedTo are the users it was handed out to, replies the (voice) replies to it. */
class PaperTape(val id: Int, val uid: String, val content: String, val time: Long) {
    val handedTo = LinkedHashSet<String>()
    val replies = ArrayList<TapeReply>()
}

class TapeReply(val uid: String, val audio: String?, val time: Long)

class Word(val id: Int, val uid: String, var text: String?, var image: String?, var audio: String?, var duration: Int, var size: String?)

/** A recharge or VIP order; only a test's own call ([Backend.markOrderPaid]) sets it paid. */
class Order(val sn: String, val uid: String, val kind: String, val productId: Int, val payType: String, val time: Long) {
    var paid = false
    var coupon: Int? = null
}

/** A call room: the caller pays the callee's price per started minute once answered. */
class CallRoom(val roomId: String, val caller: String, val callee: String, val type: Int, val price: Int, val time: Long) {
    var answeredAt = 0L
    var endedAt = 0L
    var endReason = ""
}

/** Diamonds [from] spent on [to] (a gift or a call). */
class Spend(val from: String, val to: String, val kind: String, val diamonds: Long, val time: Long)

class AssetRecord(val id: Int, val uid: String, val kind: String, val diamond: Long, val gold: Long, val text: String, val time: Long)

class Banner(val id: Int = 0, val location: Int = 0, val title: String = "", val router: String = "", val url: String = "")

class HotCard(val id: Int = 0, val title: String = "", val content: String = "", val pics: Int = 1, var hot: Int = 0) {
    val blessed = HashSet<String>()
}

class LoveCard(val id: Int = 0, val uid: String = "", val targetUid: String = "", val title: String = "", val content: String = "", val pics: Int = 1, var hot: Int = 0) {
    val blessed = HashSet<String>()
}

/** The seed file's shape. */
class Seed(
    val users: List<User> = emptyList(),
    val feeds: List<SeedFeed> = emptyList(),
    val topics: List<FeedTopic> = emptyList(),
    val gifts: List<Gift> = emptyList(),
    val giftNumOptions: List<Int> = emptyList(),
    val rechargeProducts: List<GoodsBean> = emptyList(),
    val vipPrices: List<PriceBean> = emptyList(),
    val withdrawProducts: List<Product> = emptyList(),
    val banners: List<Banner> = emptyList(),
    val hotCards: List<HotCard> = emptyList(),
    val loveCards: List<LoveCard> = emptyList(),
    val regions: List<ProvinceBean> = emptyList(),
    val careers: List<String> = emptyList(),
    val bodyParts: List<String> = emptyList(),
    val nicknames: List<String> = emptyList(),
    val dailyExpressions: List<String> = emptyList(),
    val options: JsonObject = JsonObject(),
    val config: JsonObject = JsonObject(),
    val version: JsonObject = JsonObject(),
    val prices: JsonObject = JsonObject(),
)

class SeedFeed(val uid: String = "", val content: String = "", val pics: Int = 0, val topicId: Int? = null, val comments: List<SeedComment> = emptyList())

class SeedComment(val uid: String = "", val content: String = "")

object Dates {
    fun year(): Int = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
    fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
    fun text(ms: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(ms))
}

fun loadSeed(gson: Gson, resource: String = "/standin-seed.json"): Seed {
    val text = Backend::class.java.getResourceAsStream(resource)?.use { it.readBytes().toString(Charsets.UTF_8) }
        ?: throw IllegalStateException("seed $resource not on the class path")
    return gson.fromJson(text, Seed::class.java)
}
