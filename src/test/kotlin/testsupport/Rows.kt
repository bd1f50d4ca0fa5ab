/*
 * Finds list rows by their text, and adds users and moments to the shared backend's collections
 * for a single test.
 */
package testsupport

import androidx.recyclerview.widget.RecyclerView

/** Scrolls [rows] item by item until a laid-out row shows [text]; returns that row's holder. */
fun rowShowing(rows: RecyclerView, text: String): RecyclerView.ViewHolder {
    for (i in 0 until rows.adapter!!.itemCount) {
        rows.scrollToPosition(i)
        idleUntil { !rows.isLayoutRequested }
        (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { texts(it).contains(text) }
            ?.let { return rows.getChildViewHolder(it) }
    }
    error("no row shows $text: ${texts(rows)}")
}

/** A user of the stand-in backend for one test only (signed in as [phone]), so that its state is the test's own. */
fun testUser(uid: String, nickname: String, sex: Int = 2): String {
    // For example, uid 42 gives 13942000000. padEnd never shortens, so a uid longer than eight
    // characters gives more than 11 digits.
    val phone = "139$uid".padEnd(11, '0')
    // getOrPut leaves any user already stored under this uid unchanged, so nickname and sex take
    // effect only the first time.
    TestServer.backend.users.getOrPut(uid) { standin.User(uid = uid, phone = phone, nickname = nickname, sex = sex).also { it.avatar = "/files/avatar/$uid.png" } }
    return phone
}

/** A moment of [uid] in the stand-in backend, for one test only (the oldest, so that it does not move other tests' rows). */
fun testFeed(uid: String, content: String, pics: Int = 0): standin.Feed = TestServer.backend.let { b ->
    val id = b.nextId()
    // Picture paths are numbered from 1 under the new id: id 7 with pics 2 gives 7-1.png and
    // 7-2.png.
    standin.Feed(id, uid, content, (1..pics).map { "/files/feed/$id-$it.png" }, null, null, 0L).also { b.feeds.add(it) }
}
