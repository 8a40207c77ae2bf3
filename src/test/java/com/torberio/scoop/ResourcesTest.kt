/*
 * Checks that Robolectric resolves both the app's own resources and the Material library's. It
 * reads the app name string, then builds a MaterialButton in the app theme, whose top inset must
 * equal the library's mtrl_btn_inset dimension. A matching inset shows that the theme and the
 * library attributes were applied, not only that the button was created.
 */
package com.torberio.scoop

import android.app.Application
import android.view.ContextThemeWrapper
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {

    @Test
    fun appAndLibraryResourcesLoadFromTheLinkedTable() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Scoop", context.getString(R.string.app_name))
        val themed = ContextThemeWrapper(context, R.style.Theme_Scoop)
        val button = MaterialButton(themed)
        assertEquals(
            context.resources.getDimensionPixelSize(com.google.android.material.R.dimen.mtrl_btn_inset),
            button.insetTop
        )
    }
}
