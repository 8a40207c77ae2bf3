package com.torberio.scoop.presentation.search

import com.torberio.scoop.AppJobs
import com.torberio.scoop.StartRunner
import com.torberio.scoop.presentation.store.StoreJobs
import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity
import com.torberio.scoop.presentation.store.StoreJobs.open
import com.torberio.scoop.presentation.store.StoreJobs.texts
import com.torberio.scoop.presentation.store.StoreJobs.untilShows
import android.view.View
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * Typing suggests items, a submitted search pages its results and is kept in the history; the history
 * clears. The backend's popular searches show and search again; the filter sheet narrows the results.
 */
@RunWith(StartRunner.Runner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class SearchJobTest {
    companion object {
        @JvmStatic @BeforeClass
        fun backend() { AppJobs.backend }
    }

    @Before
    fun afterTheRootCheck() = AppJobs.behindTheRootCheck()

    @Test
    fun `a search suggests, shows its results, is remembered, and the history clears`() {
        val screen = open("SearchResultActivity") { SearchResultActivity.start(it) }.get() as SearchResultActivity
        val field = screen.binding.searchCollection
        field.setQuery("angka", false)
        untilShows(screen, "Angka dan Usaha")
        field.setQuery("laut", true)
        StoreJobs.until { "Laut Pagi" in texts(screen.binding.rvCatalog) }
        field.setQuery("", false)
        StoreJobs.until { "laut" in texts(screen.binding.rvSearchHistory) }
        screen.binding.tvDeleteAllHistory.performClick()
        StoreJobs.until { "laut" !in texts(screen.binding.rvSearchHistory) }
    }

    @Test
    fun `popular searches search again, an empty search asks nothing, and the filter sheet narrows the results`() {
        open("SearchResultActivity") { SearchResultActivity.start(it, "ayu") }.get().also { first ->
            untilShows(first, "Laut Pagi", "Si Kancil Pulang")
        }.finish()
        val screen = open("SearchResultActivity") { SearchResultActivity.start(it) }.get() as SearchResultActivity
        val b = screen.binding
        b.searchCollection.setQuery("a", false)
        b.searchCollection.setQuery("", false) // typed, then cleared: the popular searches show
        StoreJobs.until { "ayu" in texts(b.rvSearchPopular) }
        // The search field submits no empty query: the screen stays on its popular searches.
        b.searchCollection.setQuery("", true)
        assertFalse(b.searchResultContainer.isShown)
        StoreJobs.tap(screen, "ayu")
        untilShows(screen, "Si Kancil Pulang", "Laut Pagi")

        b.tvFilterCatalog.performClick()
        StoreJobs.until { screen.supportFragmentManager.findFragmentByTag("filterDialog")?.view != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("filterDialog")!!.requireView()
        val id = { name: String -> screen.resources.getIdentifier(name, "id", screen.packageName) }
        sheet.findViewById<Chip>(id("chip_pdf"))!!.isChecked = true
        // A format alone is a filter: the sheet offers to reset it.
        assertTrue(sheet.findViewById<View>(id("btn_reset"))!!.isShown)
        sheet.findViewById<View>(id("btn_apply_filter"))!!.performClick()
        // Ayu's books are EPUBs: the filtered search finds none and says so, with the filter's chip.
        StoreJobs.until { b.llEmptyState.isShown }
        assertEquals(screen.getString(app.resource.StringRes.content_not_available), b.tvEmptyContent.text.toString())
        assertEquals(listOf("PDF"), texts(b.chipGroupFilter))
        b.btnDeleteFilter.performClick()
        StoreJobs.until { "Laut Pagi" in texts(b.rvCatalog) }
    }
}
