/*
 * Fills in the user-report screen with a reason from the loaded list, free text and one gallery
 * photo, then submits from the title bar. A real-name-verified user's report must finish the
 * screen, show the success toast, and reach the backend. Its photo URL must lead to an object in
 * the backend's store holding exactly the picked image's bytes. An unverified user instead gets
 * the verification prompt, and nothing is sent. fillInReport opens the screen through the router,
 * so each test first consumes the activity that sign-in started, leaving the route's intent as the
 * next started activity.
 */
package com.melmeren.tk.common.activity.report

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.net.ApiClient
import app.user.AppSession
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.melmeren.tk.common.R
import com.melmeren.tk.common.net.entity.IdCardRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import router.RouteNavigator
import standin.png
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.signIn
import testsupport.tap
import java.io.File

/** Reporting a user (/common/report): reason, text and photo, uploaded to COS and sent to POST /app/report. */
@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {
    /**
     * Getters, so each use reads the current application and backend rather than values captured
     * when the test instance was created.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val backend get() = TestServer.backend

    /** The report page as the chat's more menu opens it for user 10002, filled in with a reason, text and one photo. */
    private fun fillInReport(): ReportActivity {
        RouteNavigator.navigate("/common/report", "10002")
        val report = Robolectric.buildActivity(ReportActivity::class.java, nextStartedActivity()).setup().get()
        // The reasons are loaded from the server, so a click made before any row exists would find
        // nothing.
        idleUntil { (report.binding.reasonList.adapter?.itemCount ?: 0) > 0 }
        // Measuring and laying out by hand makes the list create its child views, which
        // findViewsWithText and getChildAt need.
        report.binding.reasonList.measure(0, 0)
        report.binding.reasonList.layout(0, 0, 1080, 600)
        ArrayList<View>().also { report.binding.reasonList.findViewsWithText(it, "诈骗", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        report.binding.contentEdit.setText("冒充客服骗钱")

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        report.binding.photoList.measure(0, 0)
        report.binding.photoList.layout(0, 0, 1080, 300)
        // PictureSelector ignores a gallery opened within 800 ms (wall clock) of the last one, which may be the other test's
        Thread.sleep(800)
        // Tapping the first cell of the photo list shows a dialog whose album option starts the
        // gallery for a result.
        report.binding.photoList.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tap(ShadowDialog.getLatestDialog().window!!.decorView.findViewById<TextView>(R.id.tv_album))
        val gallery = shadowOf(report).nextStartedActivityForResult
        // These are the same bytes the first test later compares with the uploaded object.
        val photo = File(app.cacheDir, "evidence.png").apply { writeBytes(png("evidence")) }
        // Every path field points at the written file, so the upload compared below carries these
        // bytes.
        val picked = LocalMedia().apply { path = photo.path; realPath = photo.path; compressPath = photo.path; fileName = photo.name; isCompressed = true }
        // The result is delivered against the gallery's own intent, so it reaches the screen's
        // handler for that request.
        shadowOf(report).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(picked)))
        shadowOf(Looper.getMainLooper()).idle()
        return report
    }

    private fun submit(report: ReportActivity) = tap(report.binding.titleBar.findViewById(R.id.title_right))

    @Test
    fun aVerifiedUsersReportReachesTheServerWithItsUploadedPhoto() {
        signIn("13800000005")
        nextStartedActivity()
        runBlocking { ApiClient.userApi2.verifyIdCard(IdCardRequest("张三", "11010519491231002X", 1)) }
        // Signing in again after the ID-card check makes the session load the verified status;
        // each sign-in starts an activity that is consumed so the router's intent comes next.
        signIn("13800000005")
        nextStartedActivity()
        idleUntil { AppSession.instance.isRealNameVerified }
        val report = fillInReport()
        submit(report)
        // Upload and submit go through several requests, so this wait is given a longer limit of
        // 10_000.
        idleUntil(10_000) { report.isFinishing }
        assertEquals(app.getString(R.string.report_success), ShadowToast.getTextOfLatestToast())
        val sent = backend.reports().last { it["kind"].asString == "/app/report" }["body"].asJsonObject
        assertEquals(listOf("10002", "1", "诈骗", "冒充客服骗钱"), listOf("targetUid", "type", "reason", "content").map { sent[it].asString })
        val photoUrl = sent["imgs"].asJsonArray.single().asString
        // The object key is whatever follows key= in the URL, and the stored bytes must equal the
        // generated image exactly.
        assertArrayEquals(png("evidence"), backend.cos.bytesOf(photoUrl.substringAfter("key=")))
    }

    /** Reporting needs real-name verification: without it the real-name prompt shows and nothing is sent. */
    @Test
    fun anUnverifiedUserIsAskedToVerifyAndNothingIsSent() {
        signIn("13800000004")
        nextStartedActivity()
        // Counting reports first lets the final check ignore requests made by other tests.
        val before = backend.reports().size
        val report = fillInReport()
        submit(report)
        val prompt = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(1, ArrayList<View>().also { prompt.findViewsWithText(it, "完成实名认证后可进行举报", View.FIND_VIEWS_WITH_TEXT) }.size)
        assertTrue(!report.isFinishing && backend.reports().size == before)
    }
}
