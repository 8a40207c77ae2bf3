package com.torberio.scoop.presentation.library

import android.app.Application
import app.collection.mapping.UserCollectionsUseCase
import backend.ScoopBackend
import com.torberio.scoop.presentation.library.mycollection.viewmodel.FetchCollectionDetails
import com.torberio.scoop.presentation.library.mycollection.viewmodel.UpdateCollectionItems
import com.torberio.scoop.presentation.library.mycollection.viewmodel.UserCollectionViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An item is added to a collection through the collection view model's action (the screens cover the rest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollectionJobTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val backend = ScoopBackend().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun anItemIsAddedToACollection() {
        val jobs = LibraryJobs(folder.root, backend)
        val viewModel = UserCollectionViewModel(UserCollectionsUseCase(jobs.collections), jobs.collections)
        val collections = backend.account("pembaca@store.example")!!.collections
        runBlocking {
            FetchCollectionDetails(viewModel, "Favorit")()
            val id = collections.single().id
            // The item and the collections it is to be in (the request is PUT v1/owned/items/{id}/collections).
            UpdateCollectionItems(viewModel, 103, arrayListOf(id))()
            assertEquals(listOf(103), collections.single().items)
        }
    }
}
