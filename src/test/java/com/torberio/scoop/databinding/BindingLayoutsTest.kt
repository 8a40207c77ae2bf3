/*
 * Finds every generated Binding class in two binding packages by listing the class directories on
 * the test class path, then calls each one's static inflate(inflater, parent, true) under the app
 * theme. A binding passes when its root becomes the parent's first child; an exception thrown
 * inside inflate is collected with the class name, and the test fails once with the whole list.
 */
package com.torberio.scoop.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import androidx.viewbinding.ViewBinding
import com.torberio.scoop.R
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Every binding class that the build holds inflates its layout and finds each view it binds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {

    /**
     * Each class-path root that holds the package is listed as a directory; names found under more
     * than one root are kept once.
     */
    private fun bindingClasses(pkg: String): List<Class<*>> {
        val dirs = javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList().map { File(it.toURI()) }
        return dirs.flatMap { it.list()!!.toList() }.distinct().filter { it.endsWith("Binding.class") }
            .map { Class.forName(pkg + "." + it.removeSuffix(".class")) }
    }

    @Test
    fun everyBindingInflatesWithAllItsViews() {
        // The theme wrapper makes inflation use Theme_Scoop rather than the bare application
        // context.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Scoop)
        val inflater = LayoutInflater.from(context)
        val classes = bindingClasses("com.torberio.scoop.databinding") +
            bindingClasses("com.torberio.scoop.presentation.databinding")
        // Guards the scan itself: had it found no classes, the failure list would be empty and the
        // test would pass.
        assertTrue(classes.size > 100)
        val failures = classes.mapNotNull { cls ->
            val inflate = cls.getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType,
            )
            try {
                val parent = FrameLayout(context)
                // With attachToRoot true the layout is added to parent, which the next assertion
                // checks.
                val binding = inflate.invoke(null, inflater, parent, true)
                val root = if (binding is ViewBinding) binding.root else cls.getMethod("getRoot").invoke(binding)
                // A failing assertEquals is not an InvocationTargetException, so it ends the test
                // at this class instead of being collected.
                assertEquals(root, parent.getChildAt(0))
                null
            } catch (e: InvocationTargetException) {
                "${cls.simpleName}: ${e.targetException}"
            }
        }
        // Comparing the joined failures with an empty string shows every failing binding and its
        // exception in one message.
        assertEquals("", failures.joinToString("\n"))
    }
}
