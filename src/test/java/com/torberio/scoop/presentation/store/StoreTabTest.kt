/*
 * Runs MainActivity signed in and checks the store tab through its shown texts and through views
 * whose ids are resolved by name. The first test follows the promo carousel. Its show-all link
 * opens AllPromoActivity, and tapping a promo's title opens PromoDetailActivity. Each next() call
 * waits for the started intent and builds that activity as the system would. The second test swaps
 * the store view model's banners for an empty success and checks that the carousel's adapter ends
 * with no items.
 */
package com.torberio.scoop.presentation.store

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.state.UiSuccess
import com.torberio.scoop.AppJobs
import com.torberio.scoop.StartRunner
import com.torberio.scoop.data.remote.responses.home.banners.HomepageBannersResponse
import com.torberio.scoop.presentation.main.MainActivity
import com.torberio.scoop.presentation.store.StoreJobs.next
import com.torberio.scoop.presentation.store.StoreJobs.untilShows
import com.torberio.scoop.presentation.store.StoreJobs.tap
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** Jobs 1 and 2: the store tab, MainActivity's first tab, shows the backend's sections; its promo carousel opens all promos, then one. */
@RunWith(StartRunner.Runner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class StoreTabTest {
    /**
     * Every test here starts after AppJobs.behindTheRootCheck().
     */
    @Before
    fun afterTheRootCheck() = AppJobs.behindTheRootCheck()

    @Test
    fun `the store tab shows its sections, and its promos open all promos and then one`() {
        // Signs in before MainActivity is built, so the tab loads as a signed-in user.
        AppJobs.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Both calls wait for their texts to show; if they never do, the failure lists what the
        // screen showed.
        untilShows(main, "Si Kancil Pulang", "Kebiasaan membaca di pagi hari")
        untilShows(main, "Harian Kota 16 Desember 2026", "Rumah & Gaya Edisi Desember")
        val id = { name: String -> main.resources.getIdentifier(name, "id", main.packageName) }
        assertEquals(View.VISIBLE, main.findViewById<View>(id("containerPremiumPackage"))!!.visibility)
        // Waits until a click listener is attached, because performClick on a view without one
        // does nothing.
        StoreJobs.until { main.findViewById<View>(id("tvShowAllPromo"))!!.hasOnClickListeners() }
        main.findViewById<View>(id("tvShowAllPromo"))!!.performClick()
        // next fails unless the click started AllPromoActivity, then builds and sets it up.
        val promos = next("AllPromoActivity").get()
        untilShows(promos, "Harian Kota 16 Desember 2026")
        // tap clicks the promo's text or its nearest clickable parent.
        tap(promos, "Harian Kota 16 Desember 2026")
        val promo = next("PromoDetailActivity").get()
        // The terms view must show the text of the promo that was tapped.
        assertEquals("Berita hari ini.", promo.findViewById<TextView>(id("tvTermAndCondition"))!!.text.toString())
    }

    @Test
    fun `an empty promo list leaves the store tab standing`() {
        AppJobs.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        untilShows(main, "Si Kancil Pulang")
        val id = { name: String -> main.resources.getIdentifier(name, "id", main.packageName) }
        val host = main.supportFragmentManager.findFragmentById(id("nav_host_fragment"))!!
        // The store tab is the primary navigation fragment in the nav host's child manager; the
        // cast fails if another fragment is primary.
        val store = host.childFragmentManager.primaryNavigationFragment as StoreFragment
        // The empty success replaces whatever banners the backend gave.
        store.viewModel().homepageBannersView.value = UiSuccess(emptyList<HomepageBannersResponse>())
        // until { true } lets the main looper run for one 50 ms step, so observers see the new
        // value before the check.
        StoreJobs.until { true }
        // An item count of 0 shows that the carousel adapter took the empty list.
        assertEquals(0, main.findViewById<ViewPager2>(id("view_pager"))!!.adapter!!.itemCount)
    }
}
