/*
 * Finds every ViewBinding class compiled into the listed packages by scanning their class
 * directories on the classpath. Each one is inflated through its generated static inflate method
 * under the app theme. The test asserts that the root and every non-static @NonNull View field are
 * set. An inflation error is rethrown as an AssertionError naming the binding, so each failure
 * points to its layout.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.Modifier

/**
 * Every compiled binding class inflates the layout written for it and finds each view it binds.
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    private val packages = listOf("app/binding", "app/binding2", "app/home/binding", "app/mine/binding", "app/login/binding", "feed/binding")

    private fun bindingClasses(): List<Class<*>> {
        val loader = ViewBinding::class.java.classLoader!!
        return packages.flatMap { pkg ->
            loader.getResources(pkg).toList().flatMap { File(it.toURI()).listFiles().orEmpty().toList() }.filter { it.name.endsWith("Binding.class") || it.name.matches(Regex(".*Binding\\d\\.class")) }
                .map { Class.forName(pkg.replace('/', '.') + "." + it.name.removeSuffix(".class")) }
        }.filter { ViewBinding::class.java.isAssignableFrom(it) }
    }

    @Test
    fun everyBindingInflatesItsLayoutAndFindsItsViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.example.app.R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val classes = bindingClasses()
        // An empty scan fails here, so a broken class lookup cannot pass by checking nothing.
        assertTrue("no binding classes compiled", classes.isNotEmpty())
        for (cls in classes) {
            val binding = try {
                // Bindings with a one-argument inflate(LayoutInflater) use it. Those without it,
                // such as merge-rooted layouts, need a parent, so a throwaway FrameLayout is
                // passed.
                cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) }
                    ?.invoke(null, inflater)
                    ?: cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, FrameLayout(context))
            } catch (e: java.lang.reflect.InvocationTargetException) {
                // Reflection wraps the layout's own exception; unwrapping it puts the real
                // inflation error in the failure message.
                throw AssertionError("${cls.simpleName}: ${e.targetException}", e.targetException)
            } as ViewBinding
            assertNotNull(cls.simpleName, binding.root)
            // Generated bindings mark views present in every layout variant @NonNull. Views found
            // only in some variants are @Nullable and are skipped.
            cls.fields.filter { !Modifier.isStatic(it.modifiers) && View::class.java.isAssignableFrom(it.type) && it.isAnnotationPresent(androidx.annotation.NonNull::class.java) }
                .forEach { assertNotNull("${cls.simpleName}.${it.name}", it.get(binding)) }
        }
    }
}
