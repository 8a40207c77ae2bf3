package com.torberio.scoop.presentation.store

import android.content.Intent
import com.torberio.scoop.presentation.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 1: the store tab, MainActivity's first tab, shows the backend's sections. */
@RunWith(RobolectricTestRunner::class)
class StoreTabTest {
    companion object {
        @JvmStatic @BeforeClass
        fun backend() { StoreJobs.backend }
    }

    @Test
    fun theStoreTabShowsPopularNewAndFreeBooks() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().use { main ->
            val screen = main.get().window.decorView
            StoreJobs.until("the store sections") { "Si Kancil Pulang" in StoreJobs.texts(screen) }
            val texts = StoreJobs.texts(screen)
            assertTrue(texts.toString(), "Laut Pagi" in texts)
        }
    }
}
