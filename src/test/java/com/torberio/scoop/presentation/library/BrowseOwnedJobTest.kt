package com.torberio.scoop.presentation.library

import android.app.Application
import androidx.paging.PagingSource
import app.catalog.CollectionPagingSource
import backend.ScoopBackend
import com.torberio.scoop.domain.model.collection.FilterCategory
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogSectionType
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogType
import com.torberio.scoop.domain.model.collection.uimodel.type.CollectionFilterType
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.filter.LibraryFilterParams
import com.torberio.scoop.domain.model.filter.LibrarySortType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 3: the owned books of a section, a page at a time, sorted and filtered by category. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowseOwnedJobTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val backend = ScoopBackend().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun ownedBooksAreSortedAndFiltered() = runBlocking {
        val jobs = LibraryJobs(folder.root, backend)
        backend.account("pembaca@store.example")!!.owned += listOf(101, 102)
        val owned = CatalogSectionType(CatalogType.OwnedSection, "Purchased Content", keyParams = "user-owned")
        suspend fun page(params: LibraryFilterParams) = (CollectionPagingSource(owned, CollectionFilterType(ItemType.BOOK, filterParams = params),
            jobs.collections, jobs.downloaded(), { throw it }).load(PagingSource.LoadParams.Refresh(null, 24, false))
            as PagingSource.LoadResult.Page).data.map { it.itemId }

        assertEquals(listOf(102, 101, 103), page(LibraryFilterParams(LibrarySortType.TITLE)))
        assertEquals(listOf(101, 103), page(LibraryFilterParams(LibrarySortType.AUTHOR,
            categories = listOf(FilterCategory(1, "Fiksi"), FilterCategory(3, "Anak")))))
    }
}
