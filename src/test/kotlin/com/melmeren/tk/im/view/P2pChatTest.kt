/*
 * Drives the one-to-one chat screen under Robolectric against the in-process TestServer backend.
 * Each test signs a user in, waits for the IM login, and opens the chat the way the app does
 * through ChatNotifier. It then taps views and polls with idleUntil until both the screen and the
 * backend's records show the action. The private helpers build the activity from the intent the
 * notifier started, find the MessageFragment inside it, lay out dialog lists so their rows exist,
 * and hand a gallery result back to a page. Backend state is seeded under backend.lock before
 * sign-in, and a test that changes a blacklist puts it back at the end.
 */
package com.melmeren.tk.im.view

import android.app.Activity
import android.Manifest
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog
import java.io.File
import app.user.ChatNotifier
import com.melmeren.tk.common.activity.report.ReportActivity
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.signIn
import testsupport.tapDialogText
import testsupport.texts
import testsupport.tap
import testsupport.tapRow
import testsupport.testUser
import com.melmeren.tk.common.dialog.BuyDiamondListDialog
import com.melmeren.tk.common.view.gift.GiftDialog

/** The one-to-one chat (/im/p2p, opened as the app opens it), its sends, emoji panel, actions, common words, more menu and the report page; the gift panel's bag. */
@RunWith(RobolectricTestRunner::class)
class P2pChatTest {

    /**
     * Starts no activity itself: it reads the next intent the shadow application recorded, so
     * openP2pChat must have started the chat screen just before; setup() then takes the activity
     * through create, start and resume.
     */
    private fun openChat(peer: String, name: String): P2PMessageActivity {
        ChatNotifier.openP2pChat(peer, "", name)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(P2PMessageActivity::class.java, intent).setup().get()
    }

    /**
     * Takes the first MessageFragment attached to the activity; first() throws
     * NoSuchElementException if none is attached yet.
     */
    private fun P2PMessageActivity.chat() = supportFragmentManager.fragments.filterIsInstance<MessageFragment>().first()

    /** Lays the lists of the latest dialog's window out, so that they show their rows. */
    private fun layoutLatestDialog() {
        // Walks the view tree depth-first and gathers every RecyclerView, including ones nested
        // inside other lists.
        fun lists(v: View): List<RecyclerView> = listOfNotNull(v as? RecyclerView) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())
        // A RecyclerView creates row views only once it is measured and laid out, so each list
        // gets a fixed 320x400 layout here; without it tapRow finds no rows. The !! throws if the
        // latest dialog has no window.
        lists(ShadowDialog.getLatestDialog().window!!.decorView).forEach { it.measure(0, 0); it.layout(0, 0, 320, 400) }
    }

    /** Signs [phone] in and waits for the IM connection the app opens after sign-in. */
    private fun signedIn(phone: String) {
        signIn(phone)
        // The chat needs the IM SDK logged in, so sign-in alone is not enough before a chat is
        // opened.
        idleUntil { V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED }
    }

    @Test
    fun openChatShowsHistoryMarksReadAndSendsText() {
        val backend = TestServer.backend
        signedIn("13800000001")
        // Delivered before the chat opens, so the message must arrive as history rather than as a
        // live message.
        backend.deliverImMessage("10002", "10001", "周末有空吗")

        val activity = openChat("10002", "小雨")
        val chat = activity.chat()
        // Both conditions are needed: the history has loaded into the fragment's list, and the
        // input has been enabled for sending.
        idleUntil { chat.messages.any { it.extra == "周末有空吗" } && chat.binding.etText.isEnabled }
        // The row is drawn, the peer's message is read on the server, and the title is the peer's name.
        idleUntil { texts(chat.binding.rvMsg).contains("周末有空吗") }
        assertEquals("小雨", activity.binding.titleBar.tvTitleBar?.text.toString())
        // Passes once every record in that history either has isSelf false or has isPeerRead true,
        // which means opening the chat reported the read to the server.
        idleUntil { backend.im.history("10002", "10001").all { it.get("isPeerRead").asBoolean || !it.get("isSelf").asBoolean } }

        chat.binding.etText.setText("有空，去看电影吧")
        tap(chat.binding.tvSend)
        // The send is checked on the server first and then in the drawn rows, since the two update
        // separately.
        idleUntil { backend.im.history("10001", "10002").any { it.get("text")?.asString == "有空，去看电影吧" } }
        idleUntil { texts(chat.binding.rvMsg).contains("有空，去看电影吧") }
        // A successful send leaves the input empty.
        assertTrue(chat.binding.etText.text.isEmpty())
    }

    @Test
    fun theEmojiKeyOpensThePanelAndAnEmojiGoesIntoTheText() {
        signedIn("13800000001")
        val chat = openChat("10002", "小雨").chat()
        idleUntil { chat.binding.etText.isEnabled }
        tap(chat.binding.ivEmotion)
        // The emoji grid is looked up from the fragment's root only after the tap, because that is
        // when the panel holding it is shown.
        val grid = chat.binding.root.findViewById<RecyclerView>(com.melmeren.tk.im.R.id.rv_emoji)
        // Laid out by hand for the same reason as in layoutLatestDialog, so the emoji rows exist
        // for tapRow.
        grid.measure(0, 0); grid.layout(0, 0, 320, 400)
        tapRow(grid, "[微笑]")
        assertEquals("[微笑]", chat.binding.etText.text.toString())
    }

    @Test
    fun aGiftFromThePanelCostsItsPrice() {
        val backend = TestServer.backend
        signedIn("13800000001")
        val activity = openChat("10003", "晴天")
        val chat = activity.chat()
        idleUntil { chat.binding.etText.isEnabled }

        // A gift from the gift panel costs its price in diamonds.
        val before = backend.balanceOf("10001").first
        tap(chat.binding.ivSendGift)
        // The gift panel is a dialog whose content appears asynchronously, so the test polls until
        // the send button is in its window.
        idleUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.findViewById<View>(com.melmeren.tk.common.R.id.tv_send_gift) != null }
        tap(ShadowDialog.getLatestDialog().window!!.decorView.findViewById(com.melmeren.tk.common.R.id.tv_send_gift))
        // Only a drop is asserted, not the exact price of the gift that was selected.
        idleUntil { backend.balanceOf("10001").first < before }
    }

    /** The panel's bag tab lists the bag, and its gift is sent from there. */
    @Test
    fun aGiftFromTheBagTabLeavesTheBagAndCostsNothing() {
        val backend = TestServer.backend
        // Seeds the bag under the backend's lock before sign-in: key 3 is set to 2 in the map kept
        // for this user.
        synchronized(backend.lock) { backend.backpack.getOrPut("10001") { HashMap() }[3] = 2 }
        signedIn("13800000001")
        val chat = openChat("10003", "晴天").chat()
        idleUntil { chat.binding.etText.isEnabled }

        val before = backend.balanceOf("10001").first
        tap(chat.binding.ivSendGift)
        idleUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.findViewById<View>(com.melmeren.tk.common.R.id.tv_send_gift) != null }
        val panel = ShadowDialog.getLatestDialog().window!!.decorView
        // Switches the panel to the bag tab, so the send that follows uses the bag's gift instead
        // of paying diamonds.
        tapDialogText("背包")
        tap(panel.findViewById(com.melmeren.tk.common.R.id.tv_send_gift))
        // after the send the panel fetches the bag again
        fun giftPanel(v: View): GiftDialog? = v as? GiftDialog ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { giftPanel(g.getChildAt(it)) } }
        // Index 1 of panelGifts is taken as the bag tab; after the refetch it must hold exactly
        // one entry whose count has dropped from 2 to 1.
        idleUntil { giftPanel(panel)!!.panelGifts[1].gifts.singleOrNull()?.num == 1 }
        assertEquals(1, backend.backpack.getValue("10001")[3])
        // The balance is unchanged, so the bag gift was not charged in diamonds.
        assertEquals(before, backend.balanceOf("10001").first)
    }

    @Test
    fun longPressRevokesAnOwnMessageWithinTwoMinutes() {
        val backend = TestServer.backend
        signedIn("13800000001")
        val chat = openChat("10002", "小雨").chat()
        idleUntil { chat.binding.etText.isEnabled }
        chat.binding.etText.setText("发错了")
        tap(chat.binding.tvSend)
        // Revocation works on a message the fragment already holds, so the test waits for the text
        // with the status value checked here before the long press.
        idleUntil { chat.messages.any { it.extra == "发错了" && it.status == 2 } }

        val index = chat.messages.indexOfFirst { it.extra == "发错了" }
        // The test treats adapter positions as one past the index in messages. Scrolling makes the
        // RecyclerView bind that row so it gets a view holder.
        chat.binding.rvMsg.scrollToPosition(index + 1)
        idleUntil { chat.binding.rvMsg.findViewHolderForAdapterPosition(index + 1) != null }
        val row = chat.binding.rvMsg.findViewHolderForAdapterPosition(index + 1) as app.im.ui.ChatMessageViewHolder
        row.contentLayout!!.performLongClick()
        // The long-press menu is a PopupWindow, not a dialog, so it is taken from the shadow
        // application.
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        tap(menu.findViewById(com.melmeren.tk.im.R.id.tv_revocation))
        // The revoke asks for confirmation in a dialog whose button carries the confirm string.
        tapDialogText(RuntimeEnvironment.getApplication().getString(com.melmeren.tk.im.R.string.confirm))
        // Both the server record (status 6) and the local message (msgType 531) must change, since
        // the server and the fragment update separately.
        idleUntil { backend.im.history("10002", "10001").any { it.get("text")?.asString == "发错了" && it.get("status").asInt == 6 } }
        idleUntil { chat.messages[index].msgType == 531 }
    }

    @Test
    fun moreMenuBlocksThePeerAndTheChatClosesItsInput() {
        val backend = TestServer.backend
        signedIn("13800000001")
        val activity = openChat("10004", "大伟")
        val chat = activity.chat()
        idleUntil { chat.binding.etText.isEnabled }

        tap(activity.binding.titleBar.ivRightMoreBar!!)
        tapDialogText(RuntimeEnvironment.getApplication().getString(com.melmeren.tk.im.R.string.black_list_add))
        idleUntil { "10004" in backend.users.getValue("10001").blacklist }
        idleUntil { !chat.binding.etText.isEnabled }
        // Removes the block under the lock so the backend's user record is left as the test found
        // it.
        synchronized(backend.lock) { backend.users.getValue("10001").blacklist.remove("10004") }
    }

    @Test
    fun theReportPagePicksMessagesOfTheChatHistory() {
        // Delivered before this user signs in, so the message is already in the chat history that
        // the report picker lists.
        TestServer.backend.deliverImMessage("10005", "10002", "加我私聊转账")
        signedIn("13800000002")
        val activity = openChat("10005", "糖糖")
        idleUntil { activity.chat().binding.etText.isEnabled }
        tap(activity.binding.titleBar.ivRightMoreBar!!)
        tap(ShadowDialog.getLatestDialog().window!!.decorView.findViewById(com.melmeren.tk.im.R.id.tvReport))

        // The report entry in the more dialog starts ReportActivity; it is built from that
        // recorded intent.
        val reportPage = Robolectric.buildActivity(ReportActivity::class.java, testsupport.nextStartedActivity()).setup()
        val report = reportPage.get()
        idleUntil { report.binding.viewSelectIm.visibility == View.VISIBLE }
        tap(report.binding.viewSelectIm)
        val pick = Robolectric.buildActivity(MessageReportActivity::class.java, testsupport.nextStartedActivity()).setup().visible().get()
        val list = pick.findViewById<RecyclerView>(com.melmeren.tk.im.R.id.rvMessages)
        idleUntil { texts(list).contains("加我私聊转账") }
        tapRow(list, "加我私聊转账")
        // The checked message is kept by ReportIMManager, which enables the confirm button.
        val confirm = pick.findViewById<View>(com.melmeren.tk.im.R.id.btnConfirm)
        // The confirm button stays disabled until a row has been checked.
        idleUntil { confirm.isEnabled }
        tap(confirm)
        assertTrue(pick.isFinishing)
        // The report page is taken through pause and resume before its selector row is checked for
        // the selected label.
        reportPage.pause().resume()
        assertTrue(texts(report.binding.viewSelectIm).contains("已选择"))
    }

    /** Returns a picked picture to [host] for the gallery it started (PictureSelector's result). */
    private fun pickPicture(host: Activity) {
        val app = RuntimeEnvironment.getApplication()
        // Storage permissions are granted first, since the album entry reads and writes external
        // storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        layoutLatestDialog()
        tapDialogText(app.getString(com.melmeren.tk.im.R.string.album_select_up))
        val gallery = testsupport.nextStartedActivity()
        // Writes a 64-byte file holding the bytes 0 through 63 into the cache directory; path and
        // compressPath both point at it.
        val picture = File(app.cacheDir, "pick.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val media = LocalMedia().apply { path = picture.path; compressPath = picture.path; fileName = "pick.png"; mimeType = "image/png" }
        // Delivers the PictureSelector result to the host as if the gallery activity it started
        // had finished with RESULT_OK.
        shadowOf(host).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
    }

    @Test
    fun aWomanAddsACommonWordFromTheChatsPrompt() {
        val backend = TestServer.backend
        signedIn("13800000002")
        val chat = openChat("10001", "阿杰").chat()
        // Waits for the chat detail to load before tapping the add-topic prompt.
        idleUntil { chat.detail != null }
        tap(chat.binding.tvAddTopic)

        val words = Robolectric.buildActivity(CommonWordsActivity::class.java, testsupport.nextStartedActivity()).setup().get()
        val list = words.binding.recyclerView
        idleUntil { list.adapter != null }
        list.measure(0, 0)
        list.layout(0, 0, 320, 400)
        // Taps the last row, the entry that opens the edit page. This relies on every row fitting
        // in the 320x400 layout, because getChildAt counts only rows that were laid out.
        tap(list.getChildAt(list.adapter!!.itemCount - 1))

        // The edit page needs two of text, picture and voice.
        val edit = Robolectric.buildActivity(EditTopicActivity::class.java, testsupport.nextStartedActivity()).setup().get()
        edit.binding.etText.setText("你好，很高兴认识你")
        tap(edit.binding.ivImage)
        pickPicture(edit)
        // The hint is gone once two of the three parts (here text and picture) are filled, which
        // allows the save in the title bar.
        idleUntil { edit.binding.tvHint.visibility == View.GONE }
        tap(edit.binding.titleBar.tvRightMoreBar!!)
        idleUntil { edit.isFinishing }
        // single() also asserts that this user owns exactly one common word on the server.
        val word = synchronized(backend.lock) { backend.words.single { it.uid == "10002" } }
        assertEquals("你好，很高兴认识你", word.text)
        assertTrue(word.image!!.isNotEmpty())
    }

    @Test
    fun topicDialogsSendAWomansCommonWordAndAMansDailyTopic() {
        val backend = TestServer.backend
        // Seeds a common word for the woman before she signs in, so the chat detail loads it into
        // commonWords.
        synchronized(backend.lock) { backend.words.add(standin.Word(backend.nextId(), "10005", "周末一起去吃火锅吧", null, null, 0, null)) }
        signedIn("13800000005")
        val chat = openChat("10001", "阿杰").chat()
        idleUntil { chat.detail?.commonWords?.isNotEmpty() == true }
        tap(chat.binding.ivTopic)
        layoutLatestDialog()
        tapRow(ShadowDialog.getLatestDialog().window!!.decorView, "周末一起去吃火锅吧")
        idleUntil { backend.im.history("10001", "10005").any { it.get("text")?.asString == "周末一起去吃火锅吧" } }

        // A second sign-in in the same test switches to a man's account; the topic dialog then
        // lists daily topics instead of the user's own words.
        signedIn("13800000004")
        val manChat = openChat("10003", "晴天").chat()
        idleUntil { manChat.detail != null }
        tap(manChat.binding.ivTopic)
        layoutLatestDialog()
        tapRow(ShadowDialog.getLatestDialog().window!!.decorView, "今天过得怎么样？")
        idleUntil { backend.im.history("10003", "10004").any { it.get("text")?.asString == "今天过得怎么样？" } }
    }

    @Test
    fun aCommonWordTheSenderCannotPayForOpensTheDiamondSheet() {
        val backend = TestServer.backend
        // Creates two fresh users through testUser, with sex 2 and sex 1, so the test does not
        // depend on the seeded accounts' balances.
        val woman = testUser("30911", "h9小美", sex = 2)
        testUser("30912", "h9阿强", sex = 1)
        synchronized(backend.lock) {
            // Sets a message price of 10 on the recipient, so a word the woman sends costs her
            // diamonds.
            backend.users.getValue("30912").messagePrice = 10
            backend.words.add(standin.Word(backend.nextId(), "30911", "你好呀", null, null, 0, null))
        }
        signedIn(woman)
        val chat = openChat("30912", "h9阿强").chat()
        idleUntil { chat.detail?.commonWords?.isNotEmpty() == true }
        tap(chat.binding.ivTopic)
        layoutLatestDialog()
        tapRow(ShadowDialog.getLatestDialog().window!!.decorView, "你好呀")
        // The server refuses it for her 0 diamonds (1006): the diamond sheet opens and nothing is delivered.
        idleUntil { BuyDiamondListDialog.instance?.get()?.isShow == true }
        assertTrue(backend.im.history("30912", "30911").none { it.get("text")?.asString == "你好呀" })
    }
}
