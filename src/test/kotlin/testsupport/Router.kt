/*
 * Finds ARouter's internal _ARouter class by name in ARouter's own package, and by reflection
 * writes this test's Application into its static mContext field.
 */
package testsupport

import com.alibaba.android.arouter.launcher.ARouter
import org.robolectric.RuntimeEnvironment

/**
 * ARouter starts pages from the Application it was first initialised with (on a device there is
 * one per process); Robolectric makes a new Application for each test, so a test that routes points
 * ARouter at its own one first (signIn does).
 */
fun routeFromThisTest() {
    Class.forName(ARouter::class.java.`package`!!.name + "._ARouter").getDeclaredField("mContext")
        .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
}
