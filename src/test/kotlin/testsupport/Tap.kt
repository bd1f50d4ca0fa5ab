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
    listOf("lastClickTime", "lastIdTime").forEach { name ->
        ClickGuard::class.java.getDeclaredField(name).apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
    }
    val t = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 1f, 1f, 0))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50L))
}
