/*
 * Sends synthetic touch streams to a view. Events are stamped with SystemClock, which Robolectric
 * moves forward only when the main looper is idled for a time.
 */
package testsupport

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.util.ClickGuard
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A finger tap on [view] (down, up, then the double-tap wait), so that both plain click listeners
 * and the app's nonDoubleClick gesture listeners fire. The app's repeat-click guard keeps times of
 * the device clock, which Robolectric starts again for each test: it is cleared first.
 */
fun tap(view: View) {
    // Half of Long.MIN_VALUE places the last clicks far in the past, and a current time minus it
    // still does not overflow, as it would with MIN_VALUE itself.
    listOf("lastClickTime", "lastIdTime").forEach { name ->
        ClickGuard::class.java.getDeclaredField(name).apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
    }
    val t = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 1f, 1f, 0))
    // With the usual 300 ms double-tap timeout this idles for 350 ms, long enough for a pending
    // single-tap confirmation to run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50L))
}

/** A finger drag on [view] from its middle by [dy] pixels (up when negative) in small moves, a frame apart, then the release's animations. */
fun drag(view: View, dy: Int) {
    val looper = shadowOf(Looper.getMainLooper())
    val down = SystemClock.uptimeMillis()
    val event = { action: Int, y: Float -> view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, view.width / 2f, y, 0)) }
    event(MotionEvent.ACTION_DOWN, view.height / 2f)
    for (i in 1..20) {
        looper.idleFor(Duration.ofMillis(16))
        // Move i places the finger at i/20 of dy; for example, dy -200 moves 10 px up per frame.
        event(MotionEvent.ACTION_MOVE, view.height / 2f + dy * i / 20f)
    }
    event(MotionEvent.ACTION_UP, view.height / 2f + dy)
    looper.idleFor(Duration.ofSeconds(1))
}
