/*
 * Opens the book behind the licence check through the shared Reader helper and exercises the
 * reader's tools. These are search, bookmarks, notes made from a selection, quotes, and the
 * streak, analytics and save-on-leave path. The private helpers share the main steps: tab finds
 * the list shown in the tab sheet, select sets a content selection and waits for the view model to
 * report it, and withText finds a view by its text. Most checks poll the view model's flows or the
 * app database until a value appears, because the reader updates them asynchronously. Every test
 * runs after the root check, and @After closes each reader opened.
 */
package com.torberio.scoop.presentation.reader

import android.app.AlarmManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.di.factory.AppDatabaseFactory
import app.epub.DATE_FORMAT_WITH_TIME
import app.reader.handlers.ReaderActionHandler2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telnetro.core.locator.SimpleLocatorData
import com.torberio.scoop.AppJobs
import com.torberio.scoop.R
import com.torberio.scoop.StartRunner
import com.torberio.scoop.data.local.entity.streaks.StreaksEntity
import com.torberio.scoop.presentation.reader.ReaderJobs.ITEM
import com.torberio.scoop.presentation.reader.ReaderJobs.Reader
import com.torberio.scoop.presentation.reader.fragment.highlightAndNote.ReaderHighlightListFragment
import com.torberio.scoop.presentation.reader.fragment.search.ReaderSearchFragment
import com.torberio.scoop.presentation.reader.fragment.tab.bookmark.BookmarkFragment
import com.useinsider.insider.Insider
import highlight.HighlightColor
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reader.highlight.HighlightSwipeCallback
import util.DateFormatUtils

/** Issue 18's reader jobs 5-8, through ReaderActivity as the library opens it, behind the licence check. */
@RunWith(StartRunner.Runner::class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class ReaderToolsJobsTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun afterTheRootCheck() = AppJobs.behindTheRootCheck()

    @After
    fun close() = ReaderJobs.closeReaders()

    /**
     * Returns the app's database, whose tables the tests read to check what the reader saved.
     */
    private fun db() = AppDatabaseFactory.provideAppDatabase(AppJobs.app)

    /** The shown list of the reader's tab sheet that [type]'s fragment holds. */
    private fun <T : Fragment> ReaderActivity.tab(type: Class<T>, list: (T) -> RecyclerView?): RecyclerView? =
        readerTabFragment?.takeIf { it.isAdded }?.childFragmentManager?.fragments?.filterIsInstance(type)
            ?.firstNotNullOfOrNull { if (it.view != null) list(it) else null }

    private fun ReaderActivity.select(selector: String) {
        // Selects the given selector on the single visible page, so single() fails if more than
        // one page is shown. The call runs in the activity's lifecycle scope because it is made
        // from a coroutine.
        lifecycleScope.launch { readerView.visiblePages.single().setContentSelection(SimpleLocatorData(readerView.readingPosition.sourceUrl, listOf(selector))) }
        // Returns only once the view model reports a selection, so callers can run a selection
        // action straight away.
        AppJobs.until { readerViewModel.selectionState.value.hasSelection }
    }

    /** The toolbar's search lists the book's matches (none: its empty state); a match takes the reader to it. */
    @Test
    fun searchesTheBook() {
        val reader = Reader(folder.root).behindTheCheck().activity
        (reader.binding().toolbarReader.menu.getItem(1) as MenuItemImpl).invoke()
        val sheet = { reader.supportFragmentManager.findFragmentByTag("ReaderSearchFragment") as ReaderSearchFragment? }
        // Waits until the search sheet's binding exists, so its fields can be read.
        AppJobs.until { sheet()?._binding != null }
        val shown = sheet()!!._binding!!
        // A word the book doesn't hold shows the empty state.
        shown.tilSearch.editText!!.setText("kraken")
        // Advancing the main looper's clock by 600 ms lets any delayed query handling run before
        // the result is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        AppJobs.until { shown.llEmptySearch.isShown }
        shown.tilSearch.editText!!.setText("whale")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Exactly one result row is expected for "whale", the one whose text is checked next.
        AppJobs.until { shown.rvSearch.childCount == 1 }
        assertTrue(shown.rvSearch.getChildAt(0).findViewById<TextView>(R.id.tvSearch)!!.text.contains("The white whale rose"))
        // The match is marked in the book, too.
        AppJobs.until { reader.readerViewModel.searchAnnotationLayer.annotations.size == 1 }
        shown.rvSearch.getChildAt(0).performClick()
        // Tapping the match moves the reading position into the chapter file holding it.
        AppJobs.until { reader.readerView.readingPosition.sourceUrl.endsWith("c2.xhtml") }
    }

    /** The toolbar's bookmark keeps the page shown (each page its own); the bookmark tab lists it, opens it and deletes it. */
    @Test
    fun bookmarksAPage() {
        val reader = Reader(folder.root).behindTheCheck().activity
        reader.binding().ivPageNext.performClick()
        AppJobs.until { reader.currentPage == 2 }
        (reader.bookmarkMenuItem as MenuItemImpl).invoke()
        // Reads the first emission of the bookmark flow. It must hold one entry for this book,
        // with one bookmark after the first tap.
        AppJobs.until { runBlocking { reader.readerViewModel.bookmarkFlow.first() }.single().bookmarks.size == 1 }
        reader.binding().ivPagePrevious.performClick()
        AppJobs.until { reader.currentPage == 1 }
        // The icon follows the page shown: on this page, not bookmarked, one tap stores its bookmark too.
        (reader.bookmarkMenuItem as MenuItemImpl).invoke()
        // A second tap on another page adds a bookmark and does not toggle off the first.
        AppJobs.until { runBlocking { reader.readerViewModel.bookmarkFlow.first() }.single().bookmarks.size == 2 }

        reader.binding().tvMenuBookmark.performClick()
        val list = { reader.tab(BookmarkFragment::class.java) { it.binding().rvBookmark } }
        AppJobs.until { list()?.childCount == 2 }
        // The second row is the page-2 bookmark, shown through the text_page string.
        assertEquals(reader.getString(R.string.text_page, "2"), list()!!.getChildAt(1).findViewById<TextView>(R.id.tvBookmarkPosition)!!.text)
        list()!!.getChildAt(1).performClick()
        AppJobs.until { reader.currentPage == 2 }
        // Opens the tab sheet again, since tapping a bookmark took the reader back to the page.
        reader.binding().tvMenuBookmark.performClick()
        AppJobs.until { list()?.childCount == 2 }
        list()!!.getChildAt(1).findViewById<View>(R.id.btnDeleteBookmark)!!.performClick()
        // Bookmark pages are kept as strings, and only page "1" may remain after the delete.
        AppJobs.until { runBlocking { reader.readerViewModel.bookmarkFlow.first() }.single().bookmarks.map { it.page } == listOf("1") }
    }

    /** A note made from a selection, in the colour picked, is drawn and kept; the notes tab lists, filters, edits and deletes it; a quote is shared. */
    @Test
    fun makesANoteFromASelection() {
        val reader = Reader(folder.root).behindTheCheck().activity
        val model = reader.readerViewModel
        // Returns the first emission of the view model's events, the highlights and notes kept for
        // the book.
        fun kept() = runBlocking { model.events.first() }
        // The tag is looked up as it is spelled here.
        val sheet = { reader.supportFragmentManager.findFragmentByTag("HightlightAndNoteBottomSheet")?.view }
        // Selects characters 8 to 16, eight characters expected to read "Ishmael.".
        reader.select("#char=8,16")
        // Runs the selection action built with code 13, expected to open the highlight-and-note
        // sheet that the next line waits for.
        reader.runSelectionAction(ReaderActionHandler2(reader, 13))
        AppJobs.until { sheet() != null }
        sheet()!!.findViewById<EditText>(R.id.etNote)!!.setText("Call him so")
        sheet()!!.findViewById<View>(R.id.rbHighlightColorGreen)!!.performClick()
        sheet()!!.findViewById<View>(R.id.tvSave)!!.performClick()
        AppJobs.until { kept().singleOrNull()?.note == "Call him so" }
        // The kept note must carry the selected text and the green colour picked.
        assertEquals("Ishmael." to HighlightColor.Green, kept().single().run { selectedText to highlightColor })
        // The note is drawn too, as one annotation in the reader.
        assertEquals(1, model.annotations.size)

        reader.binding().tvMenuNotes.performClick()
        val notes = { reader.tab(ReaderHighlightListFragment::class.java) { it.binding.rvList } }
        AppJobs.until { notes()?.childCount == 1 }
        val tab = reader.readerTabFragment!!.childFragmentManager.fragments.filterIsInstance<ReaderHighlightListFragment>().first { it.view != null }
        // A query matching no note empties the adapter. "ishmael" in lower case still matches
        // "Ishmael.", so the filter ignores case.
        tab.binding.svSearch.setQuery("kraken", false)
        AppJobs.until { tab.highlightAdapter!!.itemCount == 0 }
        tab.binding.svSearch.setQuery("ishmael", false)
        AppJobs.until { tab.highlightAdapter!!.itemCount == 1 }
        // Lets the filtered list settle before its row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        notes()!!.getChildAt(0).performClick()
        AppJobs.until { sheet() != null }
        sheet()!!.findViewById<EditText>(R.id.etNote)!!.setText("Ishmael, he said")
        sheet()!!.findViewById<View>(R.id.tvSave)!!.performClick()
        AppJobs.until { kept().singleOrNull()?.note == "Ishmael, he said" }

        // Opens the tab sheet again, since saving the edit closed it.
        reader.binding().tvMenuNotes.performClick()
        AppJobs.until { notes()?.childCount == 1 }
        val shownTab = reader.readerTabFragment!!.childFragmentManager.fragments.filterIsInstance<ReaderHighlightListFragment>().first { it.view != null }
        // Calls the swipe callback directly with a left swipe on the first row, instead of
        // simulating a drag gesture.
        HighlightSwipeCallback(shownTab, reader).onSwiped(notes()!!.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        AppJobs.until { kept().isEmpty() }
        // Deleting the note also removes its drawn annotation.
        assertEquals(0, model.annotations.size)

        (reader.readerTabFragment as BottomSheetDialogFragment).dismiss()
        reader.select("#char=8,16")
        // Runs the selection action built with code 15 on the same selection, expected to open the
        // quote dialog.
        reader.runSelectionAction(ReaderActionHandler2(reader, 15))
        AppJobs.until { reader.supportFragmentManager.findFragmentByTag("quoteDialog")?.isAdded == true }
        val quote = reader.supportFragmentManager.findFragmentByTag("quoteDialog")!!.requireArguments()
        // The dialog's arguments carry the selected text as the quote and the book's name as the
        // title.
        assertEquals("Ishmael." to "Moby Dick", quote.getString("quote") to quote.getString("title"))
    }

    /**
     * The day's fifth reading reaches the streak, and the reader offers the reminder; page views
     * reach the analytics; leaving saves the position and progress and returns the item to the library.
     */
    @Test
    fun savesTheReadingForTheLibrary() {
        AppJobs.signIn()
        Insider.Instance.recordedEvents.clear()
        val user = runBlocking { AppJobs.app.userPreferences.userId() }
        // A streak of 4 already reached today is stored for the user, so opening the reader is
        // expected to show the streak-achieved toast and then the reminder offer.
        runBlocking { db().streaksDao().writeStreaks(StreaksEntity(user, lastAchieveDate = DateFormatUtils.getCurrentDate(), achievedStreakCount = 4)) }
        val opened = Reader(folder.root)
        val reader = opened.activity
        // Matches toasts by the text in their custom view, since the streak toast is checked by
        // its view.
        AppJobs.until { shadowOf(AppJobs.app).shownToasts.any { it.view?.withText(reader.getString(R.string.streaks_achieved)) != null } }
        AppJobs.until { reader.supportFragmentManager.findFragmentByTag("information-dialog-tag")?.view != null }
        reader.supportFragmentManager.findFragmentByTag("information-dialog-tag")!!.requireView()
            .withText(reader.getString(R.string.activate))!!.performClick()
        AppJobs.until { runBlocking { db().streaksDao().isReminderEnabled(user) } == true }
        // Activating the reminder must schedule exactly one alarm.
        assertEquals(1, shadowOf(AppJobs.app.getSystemService(AlarmManager::class.java)).scheduledAlarms.size)

        // The streak part ran before the licence verdict. The page checks below need the book
        // opened behind the check.
        opened.behindTheCheck()
        reader.binding().ivPageNext.performClick()
        AppJobs.until { reader.currentPage == 2 }
        // Polls the backend's count of "readings" analytics until the page turn has reached it.
        AppJobs.until { backend.analyticsCount("readings") > 0 }
        assertTrue(Insider.Instance.recordedEvents.any { it.name == "reader_page_view" })
        // The selector of the current position, which leaving the reader is expected to save as
        // the row's recentSelector.
        val place = reader.readerView.readingPosition.selectors.first()
        // The page turned to and the percentage read (page 2 of 3) in the item's row; leaving keeps them and adds the place.
        val row = { runBlocking { db().itemLibraryDao().getSingleItemWithWithUserId(ITEM, user) }!!.run { listOf(recentSelector, openPage, progressReading) } }
        AppJobs.until { row()[1] == 2 }
        // Two of three pages is 2 × 100 / 3 = 66.67, kept as 66 with the fraction dropped.
        assertEquals(66, row()[2])
        opened.controller.pause()
        // Pausing the activity is expected to write the saved place, leaving page and progress
        // unchanged.
        AppJobs.until { row() == listOf(place, 2, 66) }
        // The result intent hands the item id back to the library.
        assertEquals(ITEM, shadowOf(reader).resultIntent.getIntExtra(ReaderActivity.KEY_ITEM_ID, 0))
        // Closing the readers here is expected to record the read_book event checked next.
        ReaderJobs.closeReaders()
        assertTrue(Insider.Instance.recordedEvents.any { it.name == "read_book" })
        // The session ends as the reader closes, not start plus now (decades later).
        val session = Insider.Instance.recordedEvents.last { it.name == "read_book" }.parameters
        // Both times are parsed with the reader's own date-time format, using Locale.US so parsing
        // does not depend on the machine's locale.
        val (start, end) = listOf("read_start", "read_end").map { SimpleDateFormat(DATE_FORMAT_WITH_TIME, Locale.US).parse(session[it] as String)!!.time }
        // The session must end no earlier than it started and within an hour of it.
        assertTrue(end - start in 0..Duration.ofHours(1).toMillis())
    }

    private fun View.withText(text: String): View? =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()

    companion object {
        // A getter, so each use reads AppJobs.backend again.
        val backend get() = AppJobs.backend

        @org.junit.BeforeClass
        @JvmStatic
        fun theAppTalksToThisBackend() {
            // Reads the backend once before any test runs.
            backend
        }
    }
}
