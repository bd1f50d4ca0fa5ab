/*
 * Walks the app from the launcher to the login cover and taps confirm on the consent popup. It
 * then opens the home page and waits for the test server to record a /app/gather/device report.
 * The report body must carry the type, device id, anti-fraud SDK id and Android id that
 * DeviceInfoHelper and SmAntiFraud return at assertion time.
 */
package app.bootstrap

import android.provider.Settings
import com.ishumei.smantifraud.SmAntiFraud
import com.melmeren.tk.common.base.LaunchActivity
import com.melmeren.tk.login.ui.cover.LoginCoverActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import testsupport.TestServer
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.openHome
import testsupport.routeFromThisTest
import testsupport.tap

/** The device ids the app reports to the server from the home page, once the user agreed to the privacy terms. */
@RunWith(RobolectricTestRunner::class)
class DeviceInfoHelperTest {
    @Test
    fun afterConsentTheHomePageReportsTheDeviceIds() {
        TestServer.backend
        // A fixed ANDROID_ID gives getAndroidId a non-empty value to report and compare.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        routeFromThisTest()
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        Robolectric.buildActivity(LoginCoverActivity::class.java, nextStartedActivity()).create().start().resume()
        // Tapping confirm in the consent popup is what must make isProtocolAgreed true.
        tap(ShadowDialog.getLatestDialog().window!!.decorView.findViewById(com.melmeren.tk.login.R.id.confirmBtn))
        assertTrue(DeviceInfoHelper.isProtocolAgreed())

        // Only reports recorded after this point count, so anything sent during the consent step
        // is ignored.
        val before = TestServer.backend.reports().size
        openHome()
        val device = { TestServer.backend.reports().drop(before).lastOrNull { it["kind"].asString == "/app/gather/device" } }
        // The report is not yet there when openHome returns, so the test idles until it appears,
        // with 8000 passed as the limit.
        idleUntil(8000) { device() != null }
        val sent = device()!!["body"].asJsonObject
        assertEquals(
            listOf("3", DeviceInfoHelper.getDeviceId(), SmAntiFraud.getDeviceId(), DeviceInfoHelper.getAndroidId()),
            listOf("type", "device_3", "yidun_token", "androidId").map { sent[it].asString },
        )
        assertTrue(DeviceInfoHelper.getAndroidId().isNotEmpty())
    }
}
