/*
 * Opens the gift panel in a one-to-one chat and reaches the diamond purchase sheet in two ways:
 * from the panel's cash button, and as the answer to a gift the server refuses for lack of
 * diamonds. In the paying test, WeChat is marked installed and WeChat payment is chosen. The order
 * the backend created is marked paid before the pay reply arrives, so the client's follow-up check
 * finds it paid and the balance grows by 60. The sheet is reached through the weak reference in
 * BuyDiamondListDialog.instance; each test dismisses it, and WeChat is marked uninstalled after
 * every test so the flag does not carry over.
 */
package com.melmeren.tk.common.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.user.ChatNotifier
import app.user.WechatPayManager
import com.example.app.wxapi.WXPayEntryActivity
import com.melmeren.tk.common.R
import com.melmeren.tk.im.view.MessageFragment
import com.melmeren.tk.im.view.P2PMessageActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.signIn
import testsupport.tap

/** The diamond sheet from the gift panel, a WeChat order the test pays, the poll; a gift the server refuses opens the sheet. */
@RunWith(RobolectricTestRunner::class)
class BuyDiamondListDialogTest {

    private fun giftPanel(phone: String, peer: String): View {
        signIn(phone)
        nextStartedActivity()
        ChatNotifier.openP2pChat(peer, "", "")
        val chat = Robolectric.buildActivity(P2PMessageActivity::class.java, nextStartedActivity()).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<MessageFragment>().first()
        idleUntil { chat.binding.etText.isEnabled }
        tap(chat.binding.ivSendGift)
        // Waits until the latest dialog is the one that contains the cash view, since an older
        // dialog may still be the latest one.
        idleUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.findViewById<View>(R.id.tv_cash) != null }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /** The sheet's window once its lists show their rows. */
    private fun sheet(): View {
        // Four product rows mean the sheet has loaded from the server; both lists are then laid
        // out by hand so their rows exist to tap.
        idleUntil { BuyDiamondListDialog.instance?.get()?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 4 }
        val sheet = BuyDiamondListDialog.instance!!.get()!!
        listOf(R.id.recyclerView, R.id.paymentRecyclerView).forEach { sheet.findViewById<View>(it).apply { measure(0, 0); layout(0, 0, 320, 400) } }
        return sheet
    }

    /** WeChat counts as installed only for the test that pays through it. */
    @After
    fun uninstallWeChat() = UMShareAPI.setInstalled(SHARE_MEDIA.WEIXIN, false)

    @Test
    fun aWeChatOrderTheTestPaysAddsTheDiamonds() {
        val backend = TestServer.backend
        tap(giftPanel("13800000001", "10003").findViewById(R.id.tv_cash))
        val sheet = sheet()
        val before = backend.balanceOf("10001").first
        // Remembered so the wait below can see when paying hands a new callback to
        // WechatPayManager.
        val handedOver = WechatPayManager.payResultCallback
        UMShareAPI.setInstalled(SHARE_MEDIA.WEIXIN, true)
        tap(sheet.findViewById<RecyclerView>(R.id.paymentRecyclerView).getChildAt(1))
        tap(sheet.findViewById(R.id.button))
        idleUntil { WechatPayManager.payResultCallback !== handedOver }
        backend.markOrderPaid(backend.lastOrderOf("10001")!!)
        // The reply carries only its type; the paid state itself comes from the backend order
        // marked paid just above.
        Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get().onResp(object : BaseResp() { override fun getType() = 5 })
        idleUntil { ShadowToast.getTextOfLatestToast() == RuntimeEnvironment.getApplication().getString(R.string.topup_success) }
        // balanceOf returns a pair, and its first item is the count the order raises by 60.
        assertEquals(before + 60, backend.balanceOf("10001").first)
        BuyDiamondListDialog.instance!!.get()!!.dismiss()
    }

    @Test
    fun aGiftWithoutDiamondsIsRefusedAndOffersTheSheet() {
        val backend = TestServer.backend
        val before = backend.balanceOf("10002")
        tap(giftPanel("13800000004", "10002").findViewById(R.id.tv_send_gift))
        sheet()
        // The whole balance pair is unchanged, so the refused gift took nothing.
        assertEquals(before, backend.balanceOf("10002"))
        BuyDiamondListDialog.instance!!.get()!!.dismiss()
    }
}
