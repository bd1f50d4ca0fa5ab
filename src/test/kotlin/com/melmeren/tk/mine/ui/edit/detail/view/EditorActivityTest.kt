package com.melmeren.tk.mine.ui.edit.detail.view

import com.contrarywind.view.WheelView
import java.util.Calendar
import livephoto.PhotoAdapter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import router.RouteNavigator
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.signIn
import testsupport.tap
import testsupport.testUser
import testsupport.texts

/** Issue 11 job 7: the profile editor (/user/edit, GET /user/info) saves the birthday and the height and deletes an album photo (POST /user/edit). */
// the editor is one long column: a tall screen shows it whole
@Config(qualifiers = "h3000dp")
@RunWith(RobolectricTestRunner::class)
class EditorActivityTest {

    @Test
    fun editorShowsMyProfileSavesTheBirthdayAndDeletesAPhoto() {
        val phone = testUser("30107", "小钱")
        val me = TestServer.backend.users.getValue("30107")
        me.photoUrls = mutableListOf("/files/photo/30107-1.png", "/files/photo/30107-2.png")
        signIn(phone)
        nextStartedActivity()
        RouteNavigator.navigate("/user/edit")
        val editor = Robolectric.buildActivity(EditorActivity::class.java, nextStartedActivity()).setup().visible().get()
        val photos = editor.binding.recyclerView
        // two photos and the add tile
        idleUntil { texts(editor.binding.root).contains("小钱") && photos.childCount == 3 }
        // the birthday picker saves the chosen day
        tap(editor.binding.itemBirthday)
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<WheelView>(com.melmeren.tk.common.R.id.wvLeft) != null }
        ShadowDialog.getLatestDialog().findViewById<WheelView>(com.melmeren.tk.common.R.id.wvLeft).currentItem = Calendar.getInstance()[Calendar.YEAR] - 1999
        tap(ShadowDialog.getLatestDialog().findViewById(com.melmeren.tk.common.R.id.tv_sure))
        idleUntil { me.birthday == "1999-01-01" }
        tap((photos.getChildViewHolder(photos.getChildAt(0)) as PhotoAdapter.ViewHolder).binding.deleteIv)
        tap(ShadowDialog.getLatestDialog().findViewById(com.melmeren.tk.common.R.id.confirmTv))
        idleUntil { me.photoUrls.size == 1 && me.photoUrls[0].endsWith("/files/photo/30107-2.png") && photos.childCount == 2 }
    }

    @Test
    fun heightRowSavesTheHeightPickedFromTheConfigOptions() {
        val phone = testUser("30108", "小孙")
        val me = TestServer.backend.users.getValue("30108")
        signIn(phone)
        nextStartedActivity()
        RouteNavigator.navigate("/user/edit")
        val editor = Robolectric.buildActivity(EditorActivity::class.java, nextStartedActivity()).setup().visible().get()
        idleUntil { texts(editor.binding.root).contains("小孙") }
        // the selector lists the stand-in's heightOption (150cm, 155cm, 160cm, ...)
        tap(editor.binding.itemHeight)
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<WheelView>(com.melmeren.tk.common.R.id.wvMid) != null }
        ShadowDialog.getLatestDialog().findViewById<WheelView>(com.melmeren.tk.common.R.id.wvMid).currentItem = 2
        tap(ShadowDialog.getLatestDialog().findViewById(com.melmeren.tk.common.R.id.tv_sure))
        idleUntil { me.height == "160cm" && editor.binding.itemHeight.getContent() == "160cm" }
    }
}
