package com.torberio.scoop.presentation.library

import android.app.Application
import app.epub.FileUtils
import app.sync.ReadingProgressUseCase
import backend.ScoopBackend
import com.torberio.scoop.domain.entity.ItemLibrary
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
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
        val sync = ReadingProgressUseCase(jobs.downloaded(ItemLibrary(itemId = 101, fileType = FileUtils.FILE_TYPE_EPUB,
            createdAt = "2026-12-16", userId = jobs.session.userId(), progressReading = 270, maxPage = 300, recentSelector = "#doc=3")), jobs.users)

        assertEquals(true, sync(101).single())
        assertEquals(270 to "#doc=3", backend.account("pembaca@store.example")!!.readings[101])
        assertEquals(false, sync(101).single())
    }
}
