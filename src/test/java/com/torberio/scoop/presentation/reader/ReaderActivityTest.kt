/*
 * Drives the reader activity as the library launches it, through the shared Reader helper. Each
 * Reader stores the book's row, builds the activity from the library's intent and waits until a
 * licence verdict or an error dialog arrives. The refusal tests stop there. The others call
 * behindTheCheck to hand the engine a granted verdict and wait for laid-out pages, then turn
 * pages, change settings, use the table of contents and open a footnote. Every test runs after the
 * root check, and the @After step closes every reader that was opened.
 */
package com.torberio.scoop.presentation.reader

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.license.AudioCache
import app.reader.handlers.NavigationIntentListener
import com.telnetro.core.base.AttributeData
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.EngineEventDataType
import com.telnetro.readingsystem.base.EngineEventTargetData
import com.telnetro.readingsystem.base.EngineEventTargetFrameworkComponent
import com.telnetro.readingsystem.base.EngineEventTargetXmlElementNodeData
import com.telnetro.readingsystem.base.LicenseEngineEventData
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.NavigationIntentEngineEventData
import com.telnetro.readingsystem.base.ReaderDocumentEventState
import com.telnetro.readingsystem.base.TelnetroReadingSystemView
import com.torberio.scoop.presentation.profile.ProfileLambdaDispatcher
import com.torberio.scoop.presentation.reader.fragment.footnote.ReaderFootnoteFragment
import readingengine.startBehindTheCheck
import com.torberio.scoop.presentation.reader.fragment.tab.tableOfContent.TableOfContentFragment
import com.torberio.scoop.presentation.reader.viewModel.ReaderCoreViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.torberio.scoop.AppJobs
import com.torberio.scoop.R
import com.torberio.scoop.StartRunner
import com.torberio.scoop.presentation.reader.ReaderJobs.Reader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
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
    /**
     * Gives each test a fresh directory for the generated book files, deleted afterwards.
     */
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun afterTheRootCheck() = AppJobs.behindTheRootCheck()

    /**
     * Pauses, stops and destroys every reader this test opened, so none of them still reacts in
     * the next test.
     */
    @After
    fun close() = ReaderJobs.closeReaders()

    /** The library's intent opens the book; the licence check refuses the session and the reader says so. */
    @Test
    fun opensEpubAndPdfIntoTheLicenceRefusal() {
        // A null password makes Reader generate an EPUB, and "secret" a PDF locked with that
        // password, so both formats go through the same refusal.
        listOf(null, "secret").forEach { password ->
            val reader = Reader(folder.newFolder(), password)
            // The first licence event must be the blocked session, not a granted or pending one.
            assertEquals(EngineEventDataType.LICENSE_READING_SESSION_BLOCKED, reader.licenceEvents.first().type)
            // The publication was still loaded: only the reading session is refused, not the file.
            assertNotNull(reader.activity.readerViewModel.publication)
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            assertEquals(reader.activity.getString(R.string.error_reader), shadowOf(dialog).message.toString())
            // No page was laid out while the session was refused.
            assertEquals(0, reader.activity.totalPages)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Running the queued main-looper work lets the dialog's click handler finish the
            // activity before isFinishing is checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(reader.activity.isFinishing)
        }
    }

    /** A PDF with a wrong password, or a file type the reader doesn't read, shows the reader's error and opens nothing. */
    @Test
    fun refusesWhatItCannotOpen() {
        // Each change returns the intent, as putExtra does. One passes the wrong password for the
        // "secret" PDF, and the other overrides the file type with one the reader does not handle.
        listOf<(Intent) -> Intent>({ it.putExtra(ReaderActivity.KEY_PDF_PASSWORD, "wrong") }, { it.putExtra(ReaderActivity.KEY_FILE_TYPE, "mobi") })
            .forEach { change ->
                val reader = Reader(folder.newFolder(), "secret", opened = change)
                assertEquals(reader.activity.getString(R.string.error_reader), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
                // With no publication and no licence events, the refusal happens before the engine
                // ever starts a licence check.
                assertNull(reader.activity.readerViewModel.publication)
                assertTrue(reader.licenceEvents.isEmpty())
            }
    }

    /** The book opens at its saved place; the page buttons and the slider turn pages, and the label follows. */
    @Test
    fun turnsPagesAndJumps() {
        // The saved selector goes into the item row's recentSelector, and the reader is expected
        // to open from it on page 3.
        val reader = Reader(folder.root, saved = "#doc=1&char=0").behindTheCheck()
        val screen = reader.activity.binding()
        AppJobs.until { reader.activity.currentPage == 3 }
        screen.ivPagePrevious.performClick()
        AppJobs.until { reader.activity.currentPage == 2 }
        assertEquals(reader.activity.getString(R.string.text_reader_page_value, 2), screen.tvCurrentPage.text.toString())
        screen.ivPagePrevious.performClick()
        AppJobs.until { reader.activity.currentPage == 1 }
        // Obtains a touch down and then a touch up at the slider's right end (width - 1, half its
        // height), which should jump to the last page, 3.
        with(screen.sliderReadingPosition) {
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { dispatchTouchEvent(MotionEvent.obtain(0, 0, it, width - 1f, height / 2f, 0)) }
        }
        AppJobs.until { reader.activity.currentPage == 3 }
    }

    /** Each setting picked in the settings sheet is kept for this book, and the sheet shows them. */
    @Test
    fun keepsSettingsPerBook() {
        shadowOf(AppJobs.app).grantPermissions(android.Manifest.permission.WRITE_SETTINGS)
        val reader = Reader(folder.root).behindTheCheck()
        reader.activity.binding().tvMenuSetting.performClick()
        // A lambda so each poll looks the fragment up again: its view is null until the sheet has
        // been added.
        val sheet = { reader.activity.supportFragmentManager.findFragmentByTag("ReaderConfigurationFragment")?.view }
        AppJobs.until { sheet() != null }
        // Finds views whose text contains the label, then requires exactly one whose text equals
        // it. This throws if the label is missing or shown twice.
        fun tap(label: String) = ArrayList<View>().also { sheet()!!.findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }
            .single { (it as TextView).text == label }.performClick()
        fun tap(label: Int) = tap(reader.activity.getString(label))
        // Together these three taps are expected to give the BLACK theme and a font scale and line
        // height of 110.0 in the kept settings.
        listOf("BLACK", "A+", "+").forEach(::tap)
        listOf(R.string.text_reader_font_lato, R.string.text_reader_font_align_justify, R.string.text_reader_font_animation_flip,
            R.string.text_reader_font_reading_mode_scroll).forEach(::tap)
        // Reads the first emission of the items flow. It must hold exactly one entry, whose
        // library row carries this book's settings.
        val kept = { runBlocking { reader.activity.readerViewModel.itemsFlow.first() }.single().itemLibrary }
        // Waits for the last two picks to be kept before checking the earlier ones in one go.
        AppJobs.until { kept().run { readingMode == ReaderCoreViewModel.MODE_SCROLL && animationStyle == ReaderCoreViewModel.ANIMATION_FLIP } }
        kept().run { assertEquals(listOf("BLACK", 110.0, 110.0, "justify"), listOf(theme, fontScale, lineHeight, textAlign)) }
        // The sheet's first line is expected to lead with the chosen theme's name, followed by " ·
        // ".
        AppJobs.until { (sheet()!! as ViewGroup).let { ((it.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text.startsWith("BLACK · ") } }
    }

    /** The table of contents lists the book's chapters, and an entry takes the reader to its chapter. */
    @Test
    fun jumpsFromTheTableOfContents() {
        val reader = Reader(folder.root).behindTheCheck()
        AppJobs.until { reader.activity.publicationNavigation != null }
        reader.activity.binding().tvMenuListOfContent.performClick()
        // Null until the tab sheet is added and its table-of-contents fragment has a view. The ?.
        // chain keeps the poll from throwing meanwhile.
        val list = { reader.activity.readerTabFragment?.takeIf { it.isAdded }?.childFragmentManager?.fragments?.filterIsInstance<TableOfContentFragment>()
            ?.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rvTableOfContent) }
        // Two rows are expected, one per chapter. The second row is the chapter checked and tapped
        // next.
        AppJobs.until { (list()?.childCount ?: 0) == 2 }
        assertEquals("The Whale", list()!!.getChildAt(1).findViewById<TextView>(R.id.tvTocTitle)!!.text.toString())
        list()!!.getChildAt(1).performClick()
        AppJobs.until { reader.activity.currentPage == 3 }
    }

    /** A tapped note reference opens the footnote pop-up, which shows the note's place of the book. */
    @Test
    fun opensTheFootnotePopUp() {
        val reader = Reader(folder.root).behindTheCheck()
        // Collects every licence verdict the shared licence listeners hear, including the one from
        // the footnote pop-up's own engine.
        val verdicts = mutableListOf<LicenseEngineEventData>().also { AudioCache.getInstance(reader.activity).licenseListeners.add { e -> it += e } }
        // Points at element "#whale" in the second spine document, the one the tap below is made
        // in.
        val note = SimpleLocatorData(reader.activity.readerView.readerDocuments[1].locator.sourceUrl, listOf("#whale"))
        // A synthetic click whose target is an "a" element carrying the noteref type in spine
        // document 1. The coordinates are zero because only the target and document index matter
        // here.
        val tap = MouseEngineEventData(type = EngineEventDataType.CLICK, button = 0, buttons = 0, clientX = 0.0, clientY = 0.0, ctrlKey = false,
            mediaResource = null, metaKey = false, pageX = 0.0, pageY = 0.0, readerDocumentEventState = ReaderDocumentEventState(1),
            relativeClientX = 0.0, relativeClientY = 0.0, relativeScreenX = 0.0, relativeScreenY = 0.0, screenX = 0.0, screenY = 0.0,
            target = EngineEventTargetData(EngineEventTargetFrameworkComponent.READER_DOCUMENT, null, "application/xhtml+xml",
                EngineEventTargetXmlElementNodeData(parent = null, attributes = listOf(AttributeData("type", "noteref", "http://www.idpf.org/2007/ops")),
                    namespaceURI = null, nodeName = "a", prefix = null), readerDocumentIndexInSpine = 1), userGenerated = true)
        // The engine page reports the tap on the link as a navigation intent; the reader's listener takes it.
        NavigationIntentListener(reader.activity).onNavigationIntent(NavigationIntentEngineEventData(type = EngineEventDataType.NAVIGATION_INTENT,
            internalNavigation = true, locator = note, readerDocumentIndexInSpine = 1, relatedEvent = tap, sourceReaderDocumentIndexInSpine = 1))
        // The cast to a nullable type gives null while the pop-up is not added, so the wait below
        // does not throw.
        val popUp = { reader.activity.supportFragmentManager.findFragmentByTag("ReaderFootnoteFragment") as ReaderFootnoteFragment? }
        // Waits for both the pop-up's view and a licence verdict, since its own engine checks a
        // licence as well.
        AppJobs.until { popUp()?.view != null && verdicts.isNotEmpty() }
        assertEquals("Moby Dick", popUp()!!.requireView().findViewById<TextView>(R.id.tvBookTitle)!!.text.toString())
        // Its own reading session is refused too; behind the check it opens the note's document at the note.
        val model = popUp()!!.viewModel
        // Hands the pop-up's engine view the first verdict heard, as behindTheCheck does for the
        // main reader.
        startBehindTheCheck(popUp()!!.requireView().findViewById<TelnetroReadingSystemView>(R.id.footnoteReadingSystemView)!!, verdicts.first())
        // single() requires the footnote engine to hold exactly one publication.
        ProfileLambdaDispatcher(6, model, 1)(model.footnoteSystemEngine.readerPublications.single())
        AppJobs.until { model.readerView.readingPosition?.sourceUrl == note.sourceUrl }
        // The pop-up loads only the note's document, not the whole spine.
        assertEquals(listOf(reader.activity.readerView.readerDocuments[1].locator.sourceUrl), model.readerView.readerDocuments.map { it.locator.sourceUrl })
    }
}
