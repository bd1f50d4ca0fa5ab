/*
 * Tests the profile editor against the test backend. Each test signs in a user made for it and
 * opens the editor by route. It then drives one part of the editor: a picker dialog, a child page
 * or the voice player. Finally it waits until the backend's user record and the editor's views
 * agree on the new value. openPage runs child pages by hand: it takes the intent the editor just
 * started, builds that page, lets the test act on it and hands its result back to the editor, as
 * the system would. Each test uses its own uid, so its edits never meet another test's.
 */
package com.melmeren.tk.mine.ui.edit.detail.view

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.melmeren.tk.mine.ui.avatarcertificate.view.AuthorizationAgreeActivity
import java.io.File
import com.contrarywind.view.WheelView
import java.time.Duration
import java.util.Calendar
import livephoto.PhotoAdapter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import router.RouteNavigator
import standin.png
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.signIn
import testsupport.tap
import testsupport.testUser
import testsupport.texts
import testsupport.viewWithText

/** The profile editor (/user/edit, GET /user/info) saves the avatar, the birthday, the height, the nickname, the introduction and the body-part tags and deletes an album photo (POST /user/edit); the voice sign plays with its progress. */
// the editor is one long column: a tall screen shows it whole
@Config(qualifiers = "h3000dp")
@RunWith(RobolectricTestRunner::class)
class EditorActivityTest {

    @Test
    fun editorShowsMyProfileSavesTheBirthdayAndDeletesAPhoto() {
        // testUser seeds the backend user and returns the phone to sign in with. The record is
        // edited directly before sign-in, so the editor's first load sees two photos.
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
        // The picker is shown later, so the test waits for its left wheel before reaching into it.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<WheelView>(com.melmeren.tk.common.R.id.wvLeft) != null }
        // The left wheel's index is set to the number of years between now and 1999. The test
        // expects the save as 1999-01-01.
        ShadowDialog.getLatestDialog().findViewById<WheelView>(com.melmeren.tk.common.R.id.wvLeft).currentItem = Calendar.getInstance()[Calendar.YEAR] - 1999
        tap(ShadowDialog.getLatestDialog().findViewById(com.melmeren.tk.common.R.id.tv_sure))
        idleUntil { me.birthday == "1999-01-01" }
        // Deletes the first photo through its row's delete icon; a confirm dialog follows.
        tap((photos.getChildViewHolder(photos.getChildAt(0)) as PhotoAdapter.ViewHolder).binding.deleteIv)
        tap(ShadowDialog.getLatestDialog().findViewById(com.melmeren.tk.common.R.id.confirmTv))
        // The remaining photo must be the second one, matched by its ending. One photo plus the
        // add tile leaves two children.
        idleUntil { me.photoUrls.size == 1 && me.photoUrls[0].endsWith("/files/photo/30107-2.png") && photos.childCount == 2 }
    }

    @Test
    fun heightRowSavesTheHeightPickedFromTheConfigOptions() {
        val editor = openEditor("30108", "小孙")
        val me = TestServer.backend.users.getValue("30108")
        // the selector lists the stand-in's heightOption (150cm, 155cm, 160cm, ...)
        tap(editor.binding.itemHeight)
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<WheelView>(com.melmeren.tk.common.R.id.wvMid) != null }
        // With the options 150cm, 155cm, 160cm, index 0 is 150cm and index 2 is 160cm. Both the
        // server record and the row must then show 160cm.
        ShadowDialog.getLatestDialog().findViewById<WheelView>(com.melmeren.tk.common.R.id.wvMid).currentItem = 2
        tap(ShadowDialog.getLatestDialog().findViewById(com.melmeren.tk.common.R.id.tv_sure))
        idleUntil { me.height == "160cm" && editor.binding.itemHeight.getContent() == "160cm" }
    }

    @Test
    fun nicknameAndIntroducePagesHandTheirTextBackToBeSaved() {
        val editor = openEditor("30109", "小李")
        val me = TestServer.backend.users.getValue("30109")
        // the nickname page opens on the current name and hands the new one back on confirm
        tap(editor.binding.itemNickname)
        // openPage hands the nickname page's result back only after the lambda has confirmed it.
        openPage<EditNicknameActivity>(editor) { nickname ->
            assertEquals("小李", nickname.binding.nicknameEdit.text.toString())
            // Set with spaces around it, while the record is expected without them, so the saved
            // name is the trimmed text.
            nickname.binding.nicknameEdit.setText(" 李四 ")
            tap(nickname.binding.confirmButton)
        }
        idleUntil { me.nickname == "李四" && editor.binding.itemNickname.getContent() == "李四" }
        // the introduction is saved as the sign and shown on the wish row
        tap(editor.binding.wishLayout)
        openPage<IntroduceEditActivity>(editor) { introduce ->
            introduce.binding.introduceEdit.setText("喜欢旅行")
            // The introduction page saves from the title bar's right action.
            tap(introduce.binding.titleBar.tvRightMoreBar!!)
        }
        // The text is saved as the sign field and shown in the wish row.
        idleUntil { me.sign == "喜欢旅行" && editor.binding.wishTv.text.toString() == "喜欢旅行" }
    }

    @Test
    fun professionSearchAndBodyPartPagesHandTheirChoiceBackToBeSaved() {
        val editor = openEditor("30110", "小周")
        val me = TestServer.backend.users.getValue("30110")
        // typing searches /user/career/search; a tapped result is the new profession
        tap(editor.binding.itemProfession)
        openPage<EditProfessionActivity>(editor) { profession ->
            profession.binding.searchEdit.setText("师")
            // Results arrive after typing, so the test waits until exactly these three matches
            // appear in this order.
            idleUntil { texts(profession.binding.recyclerView) == listOf("工程师", "设计师", "教师") }
            // The tap goes to the parent of the matching text view, taken as the list item.
            tap(viewWithText(profession.binding.recyclerView, "设计师")!!.parent as View)
        }
        idleUntil { me.career == "设计师" && editor.binding.itemProfession.getContent() == "设计师" }
        // the satisfied-parts page lists the body parts; a second tap takes a part back out
        tap(editor.binding.itemSelfGoodTag)
        openPage<SelectTagActivity>(editor) { tags ->
            idleUntil { tags.binding.rvTag.childCount == 6 }
            // The first part is tapped twice and so goes back out: the taps [a, b, a] end as [b],
            // the second part alone.
            listOf("鼻子", "腿", "鼻子").forEach { tap(viewWithText(tags.binding.rvTag, it)!!) }
            tap(tags.binding.titleBar.tvRightMoreBar!!)
        }
        // Checked both in the server record and in the editor's view model.
        idleUntil { me.bodyPartSatisfied == listOf("腿") && editor.viewModel.satisfiedParts == listOf("腿") }
    }

    @Test
    fun voiceSignPreviewRunsTheProgressUntilThePlaybackEnds() {
        // Every media file reports a 3,000 ms length with no preparation delay, matching the
        // user's three-second voice sign.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_000, 0) }
        testUser("30111", "小吴")
        TestServer.backend.users.getValue("30111").apply { audio = "/files/audio/30111.m4a"; audioLength = 3 }
        val editor = openEditor("30111", "小吴")
        tap(editor.binding.audioSignPlayIv)
        // Four seconds of looper time outlast the three-second playback, so its completion has
        // fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // Progress must have reached at least 90 by the end of playback.
        assertTrue(editor.binding.progressBar.progress >= 90)
        // the end of the playback unchecks the play button
        assertFalse(editor.binding.audioSignPlayIv.isChecked)
    }

    @Test
    fun aNewAvatarGoesToCosAndIsSavedAndRealPortraitOpensItsPage() {
        val editor = openEditor("30112", "小郑")
        val me = TestServer.backend.users.getValue("30112")
        // Camera and storage are granted, so the picture chooser opens without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // PictureSelector ignores a gallery opened within 800 ms (wall clock) of the last one
        Thread.sleep(800)
        tap(editor.binding.portraitIv)
        // The album entry starts the gallery for a result, which is read back from the editor's
        // shadow.
        tap(ShadowDialog.getLatestDialog().window!!.decorView.findViewById<TextView>(com.melmeren.tk.common.R.id.tv_album))
        val gallery = shadowOf(editor).nextStartedActivityForResult
        // A real PNG file in the cache serves as the picked image; its bytes are compared with the
        // upload later.
        val photo = File(editor.cacheDir, "face.png").apply { writeBytes(png("face")) }
        // Every path field points at the same file and the media is marked as compressed, so
        // whichever path the editor reads finds this file.
        val picked = LocalMedia().apply { path = photo.path; realPath = photo.path; compressPath = photo.path; fileName = photo.name; isCompressed = true }
        // Returns the picked media as the gallery's result, in the form PictureSelector returns
        // it.
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(picked)))
        // The seeded avatar path is replaced only after the upload and the profile save. This wait
        // is given a larger figure than the others.
        idleUntil(10_000) { me.avatar != "/files/avatar/30112.png" }
        // The new avatar URL names its storage key after key=, and the bytes under that key must
        // equal the picked PNG.
        assertArrayEquals(png("face"), TestServer.backend.cos.bytesOf(me.avatar!!.substringAfter("key=")))
        tap(editor.binding.realPortraitTv)
        // The real-portrait link must open the real-person agreement page.
        assertEquals(AuthorizationAgreeActivity::class.java.name, nextStartedActivity().component?.className)
    }

    /**
     * Signs in a new test user, opens the editor by route and waits until the nickname shows,
     * which means the profile has loaded.
     */
    private fun openEditor(uid: String, nickname: String): EditorActivity {
        signIn(testUser(uid, nickname))
        nextStartedActivity()
        RouteNavigator.navigate("/user/edit")
        // visible() attaches the window, so the editor's recyclers lay out their rows.
        val editor = Robolectric.buildActivity(EditorActivity::class.java, nextStartedActivity()).setup().visible().get()
        idleUntil { texts(editor.binding.root).contains(nickname) }
        return editor
    }

    /** Runs the page the editor just started, then hands its result back to the editor. */
    private inline fun <reified T : Activity> openPage(editor: EditorActivity, use: (T) -> Unit) {
        // The intent the editor started serves both as the page's launch intent and as the request
        // that the result answers.
        val intent = nextStartedActivity()
        val page = Robolectric.buildActivity(T::class.java, intent).setup().get()
        use(page)
        // Must come after use, because the page sets its result code and data only while the test
        // drives it.
        shadowOf(editor).receiveResult(intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
    }
}
