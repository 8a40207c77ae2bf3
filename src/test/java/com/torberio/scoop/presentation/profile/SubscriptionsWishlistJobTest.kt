/*
 * Seeds the signed-in reader's backend account with one premium package ending in thirty days, one
 * that ended yesterday and one wishlist item, then checks the subscriptions screen tab by tab and
 * the wishlist screen. The seeding runs once before all tests and is undone once after them,
 * because it changes the shared backend account and not a per-test copy.
 */
package com.torberio.scoop.presentation.profile

import com.torberio.scoop.AppJobs
import com.torberio.scoop.StartRunner
import com.torberio.scoop.presentation.store.StoreJobs
import com.torberio.scoop.presentation.profile.subscription.SubscriptionActivity
import com.torberio.scoop.presentation.profile.wishlist.WishlistActivity
import com.torberio.scoop.presentation.store.StoreJobs.open
import com.torberio.scoop.presentation.store.StoreJobs.untilShows
import com.torberio.scoop.presentation.store.StoreJobs.texts
import java.time.LocalDate
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** My subscriptions list the owned premium packages in all, active and expired; the wishlist shows its items. */
@RunWith(StartRunner.Runner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class SubscriptionsWishlistJobTest {
    companion object {
        @JvmStatic @BeforeClass
        fun ownsAndWishes() {
            val reader = AppJobs.backend.account("pembaca@store.example")!!
            // The end date thirty days ahead makes this package active, and it is what the "30
            // days" text checked below is expected to reflect.
            reader.premiums[9001] = LocalDate.now().plusDays(30)
            // An end date of yesterday makes this package expired.
            reader.premiums[9002] = LocalDate.now().minusDays(1)
            reader.wishlist += 103
        }

        @JvmStatic @AfterClass
        fun noLonger() {
            val reader = AppJobs.backend.account("pembaca@store.example")!!
            // Clears every premium on the account, not just the two added above.
            reader.premiums.clear()
            reader.wishlist -= 103
        }
    }

    @Before
    fun afterTheRootCheck() = AppJobs.behindTheRootCheck()

    @Test
    fun `my subscriptions show the packages by status, and the wishlist its items`() {
        AppJobs.signIn()
        // setup() takes the activity through create, start, resume and visible before the checks
        // begin.
        val subscriptions = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        val active = "Premium Semua Buku 1 Bulan"
        val expired = "Premium Majalah 3 Bulan"
        // The first tab (index 0) must show both packages and the remaining "30 days".
        untilShows(subscriptions, active, expired, "30 days")
        // Each triple is (tab index, title that must show, title that must not): tab 1 keeps only
        // the active package and tab 2 only the expired one.
        for ((tab, shown, hidden) in listOf(Triple(1, active, expired), Triple(2, expired, active))) {
            subscriptions.binding.viewPager.setCurrentItem(tab, false)
            StoreJobs.until {
                // ViewPager2's fragment adapter tags each page "f" plus its item id. A page or
                // view not yet made gives empty text, so the wait keeps polling.
                val page = subscriptions.supportFragmentManager.findFragmentByTag("f$tab")?.view?.let(::texts).orEmpty()
                shown in page && hidden !in page
            }
        }
        val wishlist = open("WishlistActivity") { WishlistActivity.start(it) }.get()
        untilShows(wishlist, "Si Kancil Pulang")
    }
}
