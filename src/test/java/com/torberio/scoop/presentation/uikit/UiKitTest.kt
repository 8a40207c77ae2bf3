/*
 * Checks three small view helpers under Robolectric. Event gives out its content once but can
 * still be peeked. SafeClickListener drops a click that comes before its interval has passed on
 * the system clock. WheelAdapter, when made infinite, reports a huge item count but reports each
 * pick with its item and its index in the list.
 */
package com.torberio.scoop.presentation.uikit

import android.app.Application
import android.os.SystemClock
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.torberio.scoop.presentation.uikit.extension.Event
import com.torberio.scoop.presentation.uikit.extension.SafeClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import wheel.WheelAdapter

/**
 * A plain Application, so the app's own Application class does not start for these checks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UiKitTest {

    @Test
    fun anEventIsHandedOutOnceButCanStillBePeeked() {
        val event = Event("go")
        // The first read returns the content and marks it handled, so the second read gives null.
        assertEquals("go", event.contentIfNotHandled)
        assertNull(event.contentIfNotHandled)
        assertEquals("go", event.peekContent())
    }

    @Test
    fun aSafeClickDropsClicksWithinTheIntervalAndPassesLaterOnes() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        view.setOnClickListener(SafeClickListener(1000) { clicks++ })
        // The clock is set before the first click, so the interval is measured from a known time.
        SystemClock.setCurrentTimeMillis(10_000)
        view.performClick()
        // This second click comes at the same instant, inside the 1000 ms interval, so it is
        // dropped.
        view.performClick()
        assertEquals(1, clicks)
        // After exactly 1000 ms the next click passes, so a gap equal to the interval is enough.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1000))
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun anInfiniteWheelRepeatsItsItemsAndReportsTheRealPosition() {
        val picked = mutableListOf<Pair<String, Int>>()
        val months = WheelAdapter(listOf("Jan", "Feb", "Mar"), true) { item, position -> picked += item to position }
        val years = WheelAdapter(listOf("2024", "2025"), false) { item, position -> picked += item to position }
        // Infinite mode reports Int.MAX_VALUE items, while the finite wheel reports its real size.
        assertEquals(Int.MAX_VALUE, months.itemCount)
        assertEquals(2, years.itemCount)
        // 3001 mod 3 is 1, so the callback gets Feb with its list index 1 rather than 3001.
        months.select(3 * 1000 + 1)
        years.select(1)
        // Each select reports once, in the order the calls were made.
        assertEquals(listOf("Feb" to 1, "2025" to 1), picked)
    }
}
