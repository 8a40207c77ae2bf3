package com.telnetro.readingsystem.base

import android.app.Application
import app.license.AudioCache
import app.license.model.LicenseInfo
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineLicenseOptions
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.core.publication.pdf.PdfPublicationOptions
import com.torberio.scoop.presentation.reader.FileRandomAccessDataSource
import com.telnetro.readingsystem.listener.OnAnnotationIntersectsVisibleRangeChangedListener
import com.telnetro.readingsystem.listener.OnPageProgressionTimelineEventListener
import com.telnetro.readingsystem.listener.OnSelectionChangedListener
import kotlinx.coroutines.runBlocking
import licenseserver.LicenseServerStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import readingengine.ReadingSystemHarness
import readingengine.ReadingSystemHarness.Companion.TOKEN

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TelnetroReadingSystemViewTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: LicenseServerStandIn
    private lateinit var reading: ReadingSystemHarness

    private val session = ReadingSessionOptions(TOKEN, "reader-1")

    @Before
    fun start() {
        server = LicenseServerStandIn().start()
        System.setProperty("telnetro.license.baseUrl", server.baseUrl)
        reading = ReadingSystemHarness(folder.root)
    }

    @After
    fun stop() {
        reading.view.destroy()
        server.stop()
        System.clearProperty("telnetro.license.baseUrl")
    }

    private fun openEpub(): EpubReaderPublication {
        val file = reading.epub()
        val result = reading.call { reading.engine.loadEpub(EpubRandomAccessDataSourceLoadConfig(FileRandomAccessDataSource(file), session)) }
        return (result as TelnetroResult.Success).data
    }

    private fun position() = reading.engine.readerView.readingPosition

    @Test
    fun refusedLicenceReachesTheListenerAndNoPageIsShown() {
        val book = openEpub()

        val event = reading.await("the licence verdict") { reading.licenceEvents.firstOrNull() }
        assertEquals(EngineEventDataType.LICENSE_READING_SESSION_BLOCKED, event.type)
        assertEquals(TOKEN, event.publicationToken)

        reading.engine.readerView.readerDocuments = book.spine
        val goTo = reading.call { reading.engine.readerView.goToStart() }
        assertTrue(goTo is TelnetroResult.Error)
        assertNull(reading.engine.readerView.pageProgressionTimeline)
        assertEquals(1, reading.licenceEvents.size)

        // A destroyed view's engine hears no later reading session's verdict.
        reading.view.destroy()
        runBlocking { AudioCache.getInstance(reading.activity).checkLicense(LicenseInfo("book-2", "reader-1"), ReadingSystemEngineLicenseOptions("", "")) }
        assertEquals(1, reading.licenceEvents.size)
    }

    @Test
    fun epubAndPasswordPdfLoadThroughTheViewAndTheEngine() {
        val book = openEpub()
        assertEquals(2, book.spine.size)
        val navigation = reading.call { book.fetchPublicationNavigation() } as TelnetroResult.Success
        val toc = navigation.data!!.navigationCollections.single().children
        assertEquals(listOf("Loomings", "The Whale"), toc.map { it.textContent })

        val pdf = reading.pdf("secret")
        fun loadPdf(password: String) = reading.call {
            reading.engine.loadPdf(PdfRandomAccessDataSourceLoadConfig(FileRandomAccessDataSource(pdf), session, PdfPublicationOptions(password = password)))
        }
        assertEquals(2, (loadPdf("secret") as TelnetroResult.Success).data.spine.size)
        assertTrue(loadPdf("wrong") is TelnetroResult.Error)
    }

    @Test
    fun pagesTurnJumpAndFollowTheSliderBehindTheCheck() {
        val book = openEpub()
        val ranges = mutableListOf<PageProgressionTimeline>()
        reading.engine.readerView.addOnPageProgressionTimelineEventListener(object : OnPageProgressionTimelineEventListener {
            override fun onPageProgressionTimelineRecalculated(timeline: PageProgressionTimeline) = Unit
            override fun onPageProgressionTimelineRecalculating(progress: Double) = Unit
            override fun onPageProgressionTimelineVisibleRangeChanged(timeline: PageProgressionTimeline) { ranges += timeline }
        })
        reading.startBehindTheCheck(book)
        val timeline = reading.await("the first page") { ranges.lastOrNull() }
        assertEquals(3, timeline.totalNumberOfPages)
        assertEquals(book.spine[0].locator.sourceUrl, position().sourceUrl)

        reading.call { reading.engine.readerView.next() }
        assertEquals(listOf("#doc=0&char=1200"), position().selectors)
        assertEquals(1, ranges.last().visibleTimelineRange.end.pageIndex)

        val whale = (reading.call { book.fetchPublicationNavigation() } as TelnetroResult.Success).data!!.navigationCollections.single().children[1]
        assertTrue(reading.call { reading.engine.readerView.goTo(whale) } is TelnetroResult.Success)
        assertEquals(book.spine[1].locator.sourceUrl, position().sourceUrl)
        assertTrue(reading.engine.readerView.atEnd)

        // The app keeps a place by its first selector and goes back to it under the URL at hand.
        val kept = position().selectors.first()
        reading.call { reading.engine.readerView.goToStart() }
        reading.call { reading.engine.readerView.goTo(SimpleLocatorData(position().sourceUrl, listOf(kept))) }
        assertEquals(book.spine[1].locator.sourceUrl, position().sourceUrl)

        val slider = reading.call { ranges.last().fetchLocatorFromPageIndex(1) } as TelnetroResult.Success
        reading.call { reading.engine.readerView.goTo(slider.data) }
        assertEquals(1, ranges.last().visibleTimelineRange.start.pageIndex)

        // Twice the type size reflows the text onto more pages and keeps the reader where it was.
        reading.engine.readerView.options = ReaderViewOptions(publicationStyleOptions = PublicationStyleOptions(fontSizeScaleFactor = 2.0))
        assertEquals(4, reading.await("the reflowed timeline") { ranges.last().totalNumberOfPages.takeIf { it != 3 } })
        assertEquals(listOf("#doc=0&char=1200"), position().selectors)
        reading.call { reading.engine.readerView.previous() }
        assertEquals(listOf("#doc=0&char=600"), position().selectors)
    }

    @Test
    fun searchFindsTheBooksText() {
        val book = openEpub()
        reading.startBehindTheCheck(book)

        val search = reading.engine.readerDocumentSearch
        val query = search.createTextQuery("WHALE", TextSearchQueryOptions())
        val results = reading.call { query.execute(book.spine).takeRemaining() } as TelnetroResult.Success

        val found = results.data.single()
        assertEquals("whale", found.matchingText)
        assertEquals(1, found.readerDocumentIndexInSpine)
        assertTrue(found.textBefore.endsWith("The white "))
        assertEquals(book.spine[1].locator.sourceUrl, found.locator.sourceUrl)

        // The view's search agent marks the matches in the view's documents, and drops them with the query.
        val layer = reading.engine.readerView.createAnnotationLayer()
        val agent = search.createReaderViewSearchAgent(layer)
        agent.setSearchQuery(query)
        val marked = reading.await("the marked match") { layer.annotations.singleOrNull() }
        assertEquals(found, agent.getSearchResultItemByAnnotation(marked))
        agent.setSearchQuery(null)
        reading.await("the marks removed") { layer.annotations.isEmpty().takeIf { it } }
    }

    @Test
    fun annotationsAndSelectionFollowTheShownPage() {
        val book = openEpub()
        reading.startBehindTheCheck(book)
        val view = reading.engine.readerView
        reading.await("the first page") { view.visiblePages.firstOrNull() }
        val seen = mutableListOf<Boolean>()
        val layer = view.createAnnotationLayer()
        layer.addOnAnnotationIntersectsVisibleRangeChangedListener(object : OnAnnotationIntersectsVisibleRangeChangedListener {
            override fun onAnnotationIntersectsVisibleRangeChanged(annotation: ReaderViewAnnotation) { seen += annotation.intersectsVisibleRange }
        })
        layer.createAnnotation(SimpleLocatorData(position().sourceUrl, listOf("#char=8,16")))
        reading.await("the annotation in view") { seen.firstOrNull() }
        reading.call { view.next() }
        reading.await("the annotation out of view") { seen.getOrNull(1) }
        assertEquals(listOf(true, false), seen)

        var selected: SelectionChangedEngineEventData? = null
        view.addOnSelectionChangedListener(object : OnSelectionChangedListener {
            override fun onSelectionChanged(event: SelectionChangedEngineEventData) { selected = event }
        })
        reading.call { view.visiblePages.single().setContentSelection(SimpleLocatorData(position().sourceUrl, listOf("#char=1215,1223"))) }
        assertEquals("Ishmael.", reading.await("the selection") { selected }.selectionText)
    }
}
