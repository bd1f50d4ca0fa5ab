/*
 * Opens the home screen as a signed-in user, and finds, reads and taps views by the text they
 * show. The text helpers walk the view tree depth first. They treat every TextView, buttons
 * included, as a leaf, and look only inside ViewGroups, so viewWithText gives the first match in
 * that order. dialogTexts gives an empty list when no dialog is showing. tapDialogText taps the
 * first clickable match, or else the last match, and throws when no dialog was ever shown.
 */
package testsupport

import com.melmeren.tk.common.base.LaunchActivity
import com.melmeren.tk.home.ui.home.view.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Signs [phone] in, starts the launcher and opens the home page it starts; start-up dialogs are closed. */
fun openHome(phone: String = "13800000001"): HomeActivity {
    signIn(phone)
    val app = shadowOf(RuntimeEnvironment.getApplication())
    // Sign-in's activity may be started from another thread, so the test waits for it and then
    // drops it; the intent read below is then the launcher's.
    idleUntil { app.peekNextStartedActivity() != null }
    app.clearNextStartedActivities()
    Robolectric.buildActivity(LaunchActivity::class.java).setup()
    // The launcher's intent only supplies extras: the activity built is always HomeActivity.
    return Robolectric.buildActivity(HomeActivity::class.java, nextStartedActivity()).setup().visible().get()
}

/** The texts of the TextViews under [view]. */
fun texts(view: android.view.View): List<String> =
    if (view is android.widget.TextView) listOf(view.text.toString())
    else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

/** The texts of the latest dialog's window (popups are shown in a dialog window). */
fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { texts(it) } ?: emptyList()

/** The view under [root] showing [text]. */
fun viewWithText(root: android.view.View, text: String): android.view.View? =
    if (root is android.widget.TextView && root.text.toString() == text) root
    else (root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { viewWithText(g.getChildAt(it), text) } }

/** The views under [root] showing [text]. */
fun viewsWithText(root: android.view.View, text: String): List<android.view.View> =
    if (root is android.widget.TextView && root.text.toString() == text) listOf(root)
    else (root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { viewsWithText(g.getChildAt(it), text) } } ?: emptyList()

/** Taps the view showing [text] in the latest dialog's window (the button, which comes after a title showing the same word). */
fun tapDialogText(text: String) = viewsWithText(ShadowDialog.getLatestDialog().window!!.decorView, text)
    .let { views -> tap(views.firstOrNull { it.isClickable } ?: views.last()) }
