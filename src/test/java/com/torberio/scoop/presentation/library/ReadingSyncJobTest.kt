package com.torberio.scoop.presentation.library

import android.app.Application
import app.epub.FileUtils
import app.sync.ReadingProgressUseCase
import backend.ScoopBackend
import com.torberio.scoop.domain.entity.ItemLibrary
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import java.lang.reflect.Proxy
import library.LibraryRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 9: a downloaded book's reading place goes to the server; a finished one (90% of its pages) asks for a review once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReadingSyncJobTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val backend = ScoopBackend().start()

    @After
    fun stop() = backend.stop()

    @Test
    fun aFinishedBookSyncsItsPlaceAndAsksForAReviewOnce() = runBlocking {
        val jobs = LibraryJobs(folder.root, backend)
        // The downloaded item as the library keeps it (its Room DAO, ItemLibraryDaoImpl, is not in the build yet).
        val item = ItemLibrary(itemId = 101, fileType = FileUtils.FILE_TYPE_EPUB, createdAt = "2026-12-16",
            userId = jobs.session.userId(), progressReading = 270, maxPage = 300, recentSelector = "#doc=3")
        val library = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LibraryRepository::class.java)) { _, method, _ ->
            if (method.name == "getItemLibrary") item else throw UnsupportedOperationException(method.name)
        } as LibraryRepository
        val sync = ReadingProgressUseCase(library, jobs.users)

        assertEquals(true, sync(101).single())
        assertEquals(270 to "#doc=3", backend.account("pembaca@store.example")!!.readings[101])
        assertEquals(false, sync(101).single())
    }
}
