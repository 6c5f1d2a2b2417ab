/*
 * Checks that every generated view binding in the base and app databinding packages inflates its
 * layout under the app theme. It finds the classes by listing the .class files in those packages'
 * class-path folders and calls each static inflate through reflection. Failures are collected
 * rather than stopping at the first, then it asserts that none failed and that more than 200
 * bindings were tried.
 */
package com.velretra.beidou.watch

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.velretra.base.KApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = KApplication::class)
class LayoutsTest {

    /** Every view binding in the build inflates its layout and finds each view it binds. */
    @Test
    fun everyBindingInflatesAndBindsItsLayout() {
        // The app theme is applied so that layouts reading theme attributes can resolve them.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_BeiDouAppTheme)
        val inflater = LayoutInflater.from(context)
        val failures = ArrayList<String>()
        var count = 0
        for (pkg in listOf("com/velretra/base/databinding", "com/velretra/beidou/watch/databinding")) {
            // The package path must resolve to a directory on disk. The !! fails the test when it
            // does not.
            val dir = File(javaClass.classLoader!!.getResource(pkg)!!.toURI())
            for (file in dir.listFiles()!!.filter { it.name.endsWith("Binding.class") }) {
                // The class name comes from the path and the file name, e.g.
                // com/velretra/base/databinding with DialogNoteBaseBinding.class gives
                // com.velretra.base.databinding.DialogNoteBaseBinding.
                val clazz = Class.forName(pkg.replace('/', '.') + "." + file.name.removeSuffix(".class"))
                count++
                try {
                    // Layouts with a <merge> root inflate straight into a parent.
                    val merge = clazz.methods.none { it.name == "inflate" && it.parameterCount == 3 }
                    // The two-argument inflate attaches the layout to the FrameLayout. All other
                    // bindings are inflated with attachToParent false.
                    if (merge) clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(context))
                    else clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                        .invoke(null, inflater, FrameLayout(context), false)
                } catch (e: Throwable) {
                    // Reflection wraps what inflate throws, so the cause is reported when there is
                    // one.
                    failures.add("${clazz.simpleName}: ${(e.cause ?: e)}")
                }
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
        // Requiring more than 200 bindings keeps the test from passing with nothing checked if the
        // scan finds no classes.
        assert(count > 200)
    }
}
