package com.torberio.scoop.presentation.store

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.ScoopBackend
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** What the store's job tests share: the backend stand-in the app is pointed at, and waiting for what the screen shows. */
object StoreJobs {
    /** Started once, before BaseApp builds its clients (call it from @BeforeClass). */
    val backend: ScoopBackend by lazy {
        ScoopBackend().start().also { System.setProperty("scoop.api.baseUrl", it.baseUrl) }
    }

    /** Lets the main looper and the app's background work run until [done] holds. */
    fun until(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The texts of the shown views under [view], in tree order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }
}
