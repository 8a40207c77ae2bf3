package com.torberio.scoop.presentation.reader

import com.telnetro.readingsystem.base.EngineEventDataType
import com.torberio.scoop.AppJobs
import com.torberio.scoop.R
import com.torberio.scoop.StartRunner
import com.torberio.scoop.presentation.reader.ReaderJobs.Reader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** Issue 18's reader jobs 1-4, through ReaderActivity as the library opens it. */
@RunWith(StartRunner.Runner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class ReaderActivityTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun afterTheRootCheck() = AppJobs.behindTheRootCheck()

    /** Job 1: the library's intent opens the book; the licence check refuses the session and the reader says so. */
    @Test
    fun opensEpubAndPdfIntoTheLicenceRefusal() {
        listOf(null, "secret").forEach { password ->
            val reader = Reader(folder.newFolder(), password)
            assertEquals(EngineEventDataType.LICENSE_READING_SESSION_BLOCKED, reader.licenceEvents.first().type)
            assertNotNull(reader.activity.readerViewModel.publication)
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(reader.activity.getString(R.string.error_reader), shadowOf(dialog).message.toString())
            assertEquals(0, reader.activity.totalPages)
        }
    }

    /** Job 2: the page buttons turn pages and the page label follows. */
    @Test
    fun turnsPages() {
        val reader = Reader(folder.root).behindTheCheck()
        val page = reader.activity.binding().tvCurrentPage
        reader.activity.binding().ivPageNext.performClick()
        AppJobs.until { reader.activity.currentPage == 2 }
        assertEquals(reader.activity.getString(R.string.text_reader_page_value, 2), page.text.toString())
        reader.activity.binding().ivPagePrevious.performClick()
        AppJobs.until { reader.activity.currentPage == 1 }
    }
}
