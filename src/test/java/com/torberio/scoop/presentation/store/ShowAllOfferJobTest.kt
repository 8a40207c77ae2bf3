/*
 * Opens ShowAllOfferActivity through its own open() call, by way of StoreJobs.open, and reads the
 * catalog RecyclerView's rows as titles. Each row is named by the first of three known titles
 * found among its shown texts, ignoring case. After the first page loads, the filter sheet's
 * highest-price chip and apply button must reverse the order. The list-mode icon must then bring
 * the grid down to one column.
 */
package com.torberio.scoop.presentation.store

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.chip.Chip
import com.torberio.scoop.AppJobs
import com.torberio.scoop.StartRunner
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.discovery.type.DiscoverSectionType
import com.torberio.scoop.presentation.store.StoreJobs.open
import com.torberio.scoop.presentation.store.showAllOffer.ShowAllOfferActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** A section's show-all pages its items; the sort sheet orders them again, and the mode icon turns the grid into a list. */
@RunWith(StartRunner.Runner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class ShowAllOfferJobTest {
    /**
     * Every test here starts after AppJobs.behindTheRootCheck().
     */
    @Before
    fun afterTheRootCheck() = AppJobs.behindTheRootCheck()

    @Test
    fun `show all pages a section's items, sorts them and shows them as a list`() {
        // StoreJobs.open hands a plain Activity to the app's open() and builds the activity it
        // started; it fails if that activity is not ShowAllOfferActivity.
        val screen = open("ShowAllOfferActivity") {
            ShowAllOfferActivity.open(it, "Buku terbaru", DiscoverSectionType.LatestItems, ItemType.BOOK)
        }.get() as ShowAllOfferActivity
        val list = screen.binding.rvCatalog
        // Only laid-out children are read, and first throws if a row shows none of the three
        // titles.
        fun names() = (0 until list.childCount).map { StoreJobs.texts(list.getChildAt(it)) }
            .map { texts -> listOf("Si Kancil Pulang", "Laut Pagi", "Angka dan Usaha").first { name -> texts.any { it.equals(name, true) } } }
        StoreJobs.untilShows(screen, "Si Kancil Pulang", "Laut Pagi")
        // The order is read only once all three rows are laid out.
        StoreJobs.until { list.childCount == 3 }
        assertEquals(listOf("Si Kancil Pulang", "Laut Pagi", "Angka dan Usaha"), names())

        screen.binding.tvFilterCatalog.performClick()
        StoreJobs.until { screen.supportFragmentManager.fragments.any { it.view != null } }
        // The sheet is taken as the last fragment, once some fragment has a view.
        val sheet = screen.supportFragmentManager.fragments.last().requireView()
        // The sheet's view ids are resolved by name through the screen's resources.
        val id = { name: String -> screen.resources.getIdentifier(name, "id", screen.packageName) }
        sheet.findViewById<Chip>(id("chip_highest_price"))!!.isChecked = true
        sheet.findViewById<View>(id("btn_apply_filter"))!!.performClick()
        // After the sort the last title comes first, so highest price gives the reverse of the
        // order above.
        StoreJobs.until { list.childCount == 3 && names().first() == "Angka dan Usaha" }
        assertEquals(listOf("Angka dan Usaha", "Laut Pagi", "Si Kancil Pulang"), names())

        screen.binding.ivListMode.performClick()
        // A span count of 1 means the grid now lays out a single column.
        StoreJobs.until { (list.layoutManager as GridLayoutManager).spanCount == 1 }
    }
}
