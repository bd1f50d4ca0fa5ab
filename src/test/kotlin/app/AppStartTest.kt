/*
 * Robolectric tests for the launcher's routing. Each test prepares the session state, builds
 * LaunchActivity and takes the intent it started through the testsupport helpers. It asserts the
 * target class, then drives that target activity itself to check that it comes up. The signed-out
 * case also checks the consent popup's text and prints the visible texts of the screen and the
 * popup.
 */
package app

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.melmeren.tk.common.base.LaunchActivity
import com.melmeren.tk.login.R
import com.melmeren.tk.home.ui.home.view.HomeActivity
import com.melmeren.tk.login.ui.cover.LoginCoverActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.TestServer
import testsupport.dialogTexts
import testsupport.texts
import testsupport.idleUntil
import testsupport.nextStartedActivity
import testsupport.routeFromThisTest
import testsupport.signIn

/** The launcher: signed out it opens the login cover, signed in the home page. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun signedOutOpensTheLoginCoverWithItsConsentPopup() {
        // The property is read only for its side effects; its value is discarded.
        TestServer.backend
        routeFromThisTest()
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        val intent = nextStartedActivity()
        assertEquals(LoginCoverActivity::class.java.name, intent.component?.className)
        // Not made visible: the image wall scrolls without end, so a laid-out cover never goes idle.
        val cover = Robolectric.buildActivity(LoginCoverActivity::class.java, intent).create().start().resume().get()
        // Drains the main looper so work posted during create, start and resume has run before the
        // views and the popup are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, cover.binding.loginPhoneTv.visibility)
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        val content = popup.window!!.decorView.findViewById<TextView>(R.id.contentTv)
        // The popup must show exactly the user protocol text from the app's resources.
        assertEquals(app.getString(R.string.user_protocol_content), content.text.toString())
        // what the README's start command prints: the first screen and its popup
        println("first screen (login cover): " + texts(cover.binding.root).filter { it.isNotBlank() })
        println("popup: " + dialogTexts())
    }

    @Test
    fun signedInOpensTheHomePage() {
        signIn()
        // Waits for the activity that signIn leads to, then clears it so nextStartedActivity below
        // returns the launcher's own intent.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        shadowOf(app).clearNextStartedActivities()
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        val intent = nextStartedActivity()
        assertEquals(HomeActivity::class.java.name, intent.component?.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).create().start().resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        // A home page that finished itself during start-up fails here.
        assertFalse(home.isFinishing)
    }
}
