package com.torberio.scoop.presentation.library

import android.app.Application
import app.collection.mapping.CollectionSectionBuilder
import app.ui.collection.state.CollectionUiState
import backend.ScoopBackend
import com.torberio.scoop.domain.model.collection.uimodel.type.CatalogType
import com.torberio.scoop.presentation.library.allcontent.AllContentViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 2: the all-content sections from the owned library: continue reading, owned, premium. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AllContentJobTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val backend = ScoopBackend().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun theOwnedLibraryShowsItsSections() {
        val jobs = LibraryJobs(folder.root, backend)
        backend.account("pembaca@store.example")!!.readings[103] = 4 to "#doc=1"
        val viewModel = AllContentViewModel(CollectionSectionBuilder(jobs.collections, jobs.downloaded()))
        viewModel.reload()
        val state = jobs.until("the sections") { viewModel.events.value?.peekContent() as? CollectionUiState.CollectionResultSuccess }
        assertEquals(listOf(CatalogType.ContinueReadingSection to listOf(103), CatalogType.OwnedSection to listOf(103)),
            state.data.map { it.catalogType.type to it.collectionItems.map { item -> item.itemId } })
    }
}
