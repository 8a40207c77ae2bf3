package com.torberio.scoop.presentation.search

import com.torberio.scoop.AppJobs
import com.torberio.scoop.StartRunner
import com.torberio.scoop.presentation.store.StoreJobs
import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity
import com.torberio.scoop.presentation.store.StoreJobs.open
import com.torberio.scoop.presentation.store.StoreJobs.texts
import com.torberio.scoop.presentation.store.StoreJobs.untilShows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Job 5: typing suggests items, a submitted search pages its results and is kept in the history; the history clears. */
@RunWith(StartRunner.Runner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class SearchJobTest {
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
}
