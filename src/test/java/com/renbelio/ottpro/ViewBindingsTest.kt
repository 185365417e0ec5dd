/*
 * Checks every generated view-binding class under the databinding source folder on Robolectric.
 * The test lists the class names from the folder and loads each class by reflection. It inflates
 * each one with the app theme, then checks that the root and every public field, one per bound
 * view, are non-null.
 */
package com.renbelio.ottpro

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every class in databinding/ inflates its layout and finds each view it binds. */
@RunWith(RobolectricTestRunner::class)
class ViewBindingsTest {
    @Test
    fun everyBindingBindsItsLayout() {
        // The app theme is applied so layouts that read theme attributes can inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_OttPro)
        val inflater = LayoutInflater.from(context)
        // The path is relative to the test's working directory and expects a .java source for each
        // binding. The count of 60 makes an added or removed binding fail the test until the
        // number is updated.
        val names = File("src/main/java/com/renbelio/ottpro/databinding").list()!!.map { it.removeSuffix(".java") }
        assertTrue(names.size == 60)
        for (name in names.sorted()) {
            val cls = Class.forName("com.renbelio.ottpro.databinding.$name")
            // Tries the one-argument inflate first and, if that throws, the variant that takes a
            // parent. On failure, the cause is unwrapped from the reflective call so the error
            // shows the real inflate exception.
            val binding = runCatching {
                cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
            }.recoverCatching {
                // merge-rooted layouts need their parent
                cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                    .invoke(null, inflater, FrameLayout(context))
            }.getOrElse { throw AssertionError("$name does not bind its layout", it.cause ?: it) }
            val root = (binding as ViewBinding).root
            // A field left null would mean an id the layout lacks.
            for (field in cls.fields) {
                assertTrue("$name.${field.name}", field.get(binding) != null)
            }
            assertTrue(name, root != null)
        }
    }
}
