/*
 * Runs the main looper with 10 ms real-time sleeps between runs, so that results posted from other
 * threads have time to arrive.
 */
package testsupport

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (OkHttp replies and ARouter's interceptor check come from other threads), at most [ms]. */
fun idleUntil(ms: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + ms
    while (!done()) {
        // The deadline is in real time, not looper time, and a condition that is already true
        // never throws.
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** The next activity the app starts (ARouter starts it on the main thread after its interceptor check). */
fun nextStartedActivity(): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    idleUntil { app.peekNextStartedActivity() != null }
    return app.nextStartedActivity
}
