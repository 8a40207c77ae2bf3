package com.torberio.scoop.presentation.reader

import android.app.AlertDialog
import android.content.ContextWrapper
import android.content.Intent
import androidx.core.os.bundleOf
import app.di.factory.AppDatabaseFactory
import com.telnetro.readingsystem.base.EpubReaderPublication
import com.telnetro.readingsystem.base.LicenseEngineEventData
import com.telnetro.readingsystem.base.PdfReaderPublication
import com.telnetro.readingsystem.listener.OnLicenseEventListener
import com.torberio.scoop.AppJobs
import com.torberio.scoop.domain.entity.ItemLibrary
import java.io.File
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import readingengine.ReadingSystemHarness
import readingengine.startBehindTheCheck

/**
 * What the reader's job tests share (run them with StartRunner.Runner, behind AppJobs.behindTheRootCheck):
 * a book downloaded to the library, opened with the intent that the library starts the reader with.
 */
object ReaderJobs {
    const val ITEM = 7
    private val opened = mutableListOf<ActivityController<ReaderActivity>>()

    /** Closes the readers a test opened (call it from @After): none of them hears a later test's licence verdicts or lays out again. */
    fun closeReaders() {
        opened.forEach { it.pause().stop().destroy() }
        opened.clear()
    }

    /**
     * The reader opened on a downloaded EPUB, or on a PDF with its password (at a [saved] place, the signed-in user's row; [opened] may change
     * the library's intent); it has answered: its licence check, or its error.
     */
    class Reader(folder: File, pdfPassword: String? = null, saved: String = "", opened: (Intent) -> Intent = { it }) {
        val file: File = ReadingSystemHarness(folder).run { if (pdfPassword == null) epub() else pdf(pdfPassword) }
        val licenceEvents = mutableListOf<LicenseEngineEventData>()
        val controller: ActivityController<ReaderActivity>
        val activity: ReaderActivity get() = controller.get()

        init {
            val app = AppJobs.app
            thread { AppDatabaseFactory.provideAppDatabase(app).itemLibraryDao().insertDownloadItem(
                ItemLibrary(itemId = ITEM, name = "Moby Dick", filePath = file.path, fileType = if (pdfPassword == null) 2 else 1,
                    itemType = "BOOK", createdAt = "2026-12-16 10:00:00", recentSelector = saved,
                    userId = runBlocking { app.userPreferences.userId() })) }.join()
            // ItemCollectionController.openReader's extras, as the library sends them.
            val intent = Intent(app, ReaderActivity::class.java).putExtras(bundleOf(
                "key_reader_item_id" to ITEM, "key_reader_file_type" to if (pdfPassword == null) "epub" else "pdf",
                "key_reader_file_path" to file.path, "key_reader_is_comic_or_manga" to false, "productName" to "Moby Dick",
                "productAuthor" to "Herman Melville", "productUrl" to "https://store.example/moby", "imageUrl" to "",
                "key_reader_pdf_password" to pdfPassword.orEmpty()))
            controller = Robolectric.buildActivity(ReaderActivity::class.java, opened(intent)).also { ReaderJobs.opened += it }.create()
            activity.binding().readingSystemView.readingSystemEngine.addOnLicenseEventListener(object : OnLicenseEventListener {
                override fun onLicenseReadingSessionStarted(data: LicenseEngineEventData) { licenceEvents += data }
                override fun onLicenseReadingSessionContinued(data: LicenseEngineEventData) { licenceEvents += data }
                override fun onLicenseReadingSessionPending(data: LicenseEngineEventData) { licenceEvents += data }
                override fun onLicenseReadingSessionOffline(data: LicenseEngineEventData) { licenceEvents += data }
                override fun onLicenseReadingSessionBlocked(data: LicenseEngineEventData) { licenceEvents += data }
            })
            controller.start().resume().visible()
            AppJobs.until { licenceEvents.isNotEmpty() || ShadowDialog.getShownDialogs().any { it is AlertDialog && (it.context as ContextWrapper).baseContext === activity } }
        }

        /**
         * Goes on behind the licence check: the engine page is handed a granted session's verdict, and the
         * reader opens its loaded publication as it does once a load succeeds; waits for the first page.
         */
        fun behindTheCheck(): Reader = apply {
            startBehindTheCheck(activity.binding().readingSystemView, licenceEvents.first())
            when (val publication = activity.readerViewModel.publication) {
                is EpubReaderPublication -> activity.openPublication(publication)
                is PdfReaderPublication -> activity.openPublication(publication)
            }
            AppJobs.until { activity.totalPages > 0 }
        }
    }
}
