/*
 * Stand-in for the reading system's JavaScript reading engine, the page that runs in the reader's
 * WebView (a renderer: not rebuilt here). It plays the page's part of the bridge: it takes the
 * envelopes that the native side hands the page, answers them on the channels that side uses
 * (ready, configuration, loading an EPUB or a PDF, the view's navigation, the publication's
 * navigation, search, annotations, selection) from the publication it is handed, which it reads
 * through the WebView's own resource interception, and it reports the view's state as the page
 * does. It draws nothing: an EPUB document's text is cut into pages of PAGE_CHARS characters
 * (fewer as the reader's type size and line height grow), a PDF has one page per page.
 * Locators: an EPUB document's URL with one selector "#doc=i&char=start[,end]" (its spine index and text
 * offsets), a PDF's URL with "#page=n&char=start[,end]"; a selector alone names its place, as the app
 * keeps only a locator's first selector and goes back to it under the URL at hand. "#char=" and
 * "#id" alone are read in the document that the URL names.
 * Licence: no page of a publication is shown before the licence manager has started its reading
 * session. The stand-in waits for the manager's verdict on the publication's token; when the
 * session is blocked, the view shows the grace-period content and every request to show or turn
 * pages, or to read search results, is refused.
 */
package readingengine

import android.content.Context
import app.license.AudioCache
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.core.base.LocalizableString
import com.telnetro.core.base.XmlElementNodeData
import com.telnetro.core.drm.XmlEncryptionEntry
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.core.publication.base.ContentDocumentData
import com.telnetro.core.publication.base.ContentDocumentFlowMode
import com.telnetro.core.publication.base.ContentDocumentLayout
import com.telnetro.core.publication.base.PageProgressionDirection
import com.telnetro.core.publication.base.PageSpreadSlot
import com.telnetro.core.publication.base.PublicationMetadataItem
import com.telnetro.core.publication.base.PublicationOrientation
import com.telnetro.core.publication.base.RdfaProperty
import com.telnetro.core.publication.base.SyntheticSpreadBehavior
import com.telnetro.nativebridge.message.BridgeReadyNotification
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.nativebridge.message.NativeBridgeErrorResponse
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.NativeEnvelopeType
import com.telnetro.nativebridge.message.annotationlayer.AnnotationLayerIncomingNotification
import com.telnetro.nativebridge.message.annotationlayer.AnnotationLayerOutgoingNotification
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingResponse
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationOutgoingRequest
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineIncomingResponse
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineOutgoingRequest
import com.telnetro.nativebridge.message.search.SearchIncomingNotification
import com.telnetro.nativebridge.message.search.SearchIncomingResponse
import com.telnetro.nativebridge.message.search.SearchOutgoingNotification
import com.telnetro.nativebridge.message.search.SearchOutgoingRequest
import com.telnetro.nativebridge.message.view.IdentifiableVisiblePage
import com.telnetro.nativebridge.message.view.ViewIncomingNotification
import com.telnetro.nativebridge.message.view.ViewIncomingResponse
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification
import com.telnetro.nativebridge.message.view.ViewOutgoingRequest
import com.telnetro.readingsystem.base.EngineEventDataType
import com.telnetro.readingsystem.base.LicenseEngineEventData
import com.telnetro.readingsystem.base.NavigationAction
import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.base.NavigationEndedEngineEventData
import com.telnetro.readingsystem.base.NavigationStartedEngineEventData
import com.telnetro.readingsystem.base.PageProgressionTimelineData
import com.telnetro.readingsystem.base.PageProgressionTimelinePositionData
import com.telnetro.readingsystem.base.PageProgressionTimelineRangeData
import com.telnetro.readingsystem.base.PageProgressionTimelineType
import com.telnetro.readingsystem.base.ReaderDocumentData
import com.telnetro.readingsystem.base.ReaderPublicationData
import com.telnetro.readingsystem.base.ReaderViewPageProgressionDirection
import com.telnetro.readingsystem.base.ReaderViewScrollStateData
import com.telnetro.readingsystem.base.ReaderViewStateData
import com.telnetro.readingsystem.base.ReadingSessionOptions
import com.telnetro.readingsystem.base.SearchResultItem
import com.telnetro.readingsystem.base.SelectionChangedEngineEventData
import com.telnetro.readingsystem.base.WebClientFetchNavigationItemReferencesResultData
import com.telnetro.readingsystem.base.WebClientReaderPublicationNavigationCollectionData
import com.telnetro.readingsystem.base.WebClientReaderPublicationNavigationData
import com.telnetro.readingsystem.base.WebClientReaderPublicationNavigationItemData
import com.telnetro.readingsystem.base.WebClientReaderPublicationNavigationItemReferenceData
import com.telnetro.readingsystem.base.WebClientVisiblePageData
import app.pdf.metadata.EpubMetadataData
import app.pdf.metadata.PdfPublicationMetadata2
import app.publicationdata.PublicationData
import java.io.StringWriter
import java.net.URLEncoder
import java.util.concurrent.Executors
import serialization.JsonMapper

class ReadingEngineStandIn(
    context: Context,
    /** The page's call of the native side's bridge interface (TelnetroNativeBridge.handleMessage). */
    private val toNative: (String) -> Unit,
    /** The page's fetch of a URL, answered by the WebView's request interception; null when it fails. */
    private val fetch: (String) -> ByteArray?,
) {
    /** One loaded publication; its documents' pages are cut when they enter the view. */
    private class Book(val id: Int, val content: PublicationContent, val token: String)

    /** One page of the view: a stretch of a document's text. */
    private class Page(val book: Book, val doc: Int, val start: Int, val end: Int)

    /** A place in a publication: a document and a stretch of its text. */
    private class Place(val book: Book, val doc: Int, val start: Int, val end: Int)

    private class Match(val book: Book, val item: SearchResultItem)

    private val thread = Executors.newSingleThreadExecutor { Thread(it, "reading-engine-page").apply { isDaemon = true } }
    private val licenseManager = AudioCache.getInstance(context)
    private val licenseListener: (LicenseEngineEventData) -> Unit = ::onLicenseEvent
    private var nextId = 1
    private val books = HashMap<Int, Book>()
    private val verdicts = HashMap<String, LicenseEngineEventData>()
    private val held = ArrayList<() -> Unit>()
    private var pages: List<Page> = emptyList()
    private var viewDocs: List<Pair<Book, Int>> = emptyList()
    private var current = 0
    private var charsPerPage = PAGE_CHARS
    private var graceContent: String? = null
    /** What the view shows in place of pages: null while it shows pages. */
    private var content: String? = null
    private val layers = HashMap<Int, MutableMap<Int, Place?>>()
    private val inView = HashSet<Pair<Int, Int>>()
    private val queries = HashMap<Int, Pair<String, Boolean>>()
    private val iterators = HashMap<Int, ArrayDeque<Match>>()
    private val agents = HashMap<Int, Int?>()

    init {
        licenseManager.licenseListeners.add(licenseListener)
    }

    /** The page has loaded: the bridge is ready. */
    fun start() = thread.execute { send(NativeEnvelopeType.BRIDGE_READY, 0, BridgeReadyNotification(), null) }

    /** window.telnetroReadingEngine.receive(json): one envelope from the native side. */
    fun receive(json: String) = thread.execute { handle(json) }

    /** The licence manager's verdict on a reading session. */
    fun onLicenseEvent(event: LicenseEngineEventData) = thread.execute {
        verdicts[event.publicationToken] = event
        val waiting = held.toList()
        held.clear()
        waiting.forEach { it() }
    }

    fun destroy() {
        licenseManager.licenseListeners.remove(licenseListener)
        thread.shutdown()
    }

    private fun send(type: NativeEnvelopeType, id: Int, message: NativeBridgeMessage, channel: NativeBridgeChannelId?) {
        val writer = StringWriter()
        JsonMapper.factory.createGenerator(writer).use { NativeBridgeEnvelope(id, type, message, channel).serialize(it) }
        toNative(writer.toString())
    }

    private fun respond(id: Int, message: NativeBridgeMessage) = send(NativeEnvelopeType.RESPONSE_SUCCESS, id, message, null)

    private fun fail(id: Int, text: String) = send(NativeEnvelopeType.RESPONSE_ERROR, id, NativeBridgeErrorResponse("Error", text), null)

    private fun notify(channel: NativeBridgeChannelId, message: NativeBridgeMessage) = send(NativeEnvelopeType.NOTIFICATION, nextId++, message, channel)

    private fun handle(json: String) {
        val node = JsonMapper.factory.createParser(json).apply { codec = JsonMapper.codec }.readValueAsTree<ObjectNode>()
        val id = node.get("id").asInt()
        val isRequest = node.get("type").asText() == NativeEnvelopeType.REQUEST.value
        val message = node.get("message") as ObjectNode
        try {
            if (!dispatch(id, message.get("type").asText(), message) && isRequest) fail(id, "The reading engine does not answer ${message.get("type").asText()}")
        } catch (e: Exception) {
            if (isRequest) fail(id, e.message ?: e.toString())
        }
    }

    /** Handles one message; false when the page has nothing for it (a request then gets an error). */
    private fun dispatch(id: Int, type: String, m: ObjectNode): Boolean {
        when (type) {
            "IReadingSystemEngineConfigurationNotification" -> Unit
            "IReadingSystemEngineLoadEpubWithResourceProviderRequest" -> {
                val request = ReadingSystemEngineOutgoingRequest.LoadEpubWithResourceProvider.parse(m)
                val provider = request.resourceProviderOptions
                val content = PublicationContent.epub(provider.baseUrl, request.ocfHashSignature) { url ->
                    fetch("https://appinternal.telnetro.com/resourceprovider/${provider.id}?resourceUrl=${URLEncoder.encode(url, "UTF-8")}")
                }
                val book = register(content, request.readingSessionOptions)
                respond(id, ReadingSystemEngineIncomingResponse.LoadEpubWithResourceProvider(readerData(book), epubData(content), book.id, encryptionEntries(content)))
            }
            "IReadingSystemEngineLoadEpubRequest" -> {
                val request = ReadingSystemEngineOutgoingRequest.LoadEpub.parse(m)
                val bytes = wholeSource(request.dataSourceId, request.dataSourceSize)
                val entries = zipEntries(bytes)
                val base = PublicationContent.BASE_URL
                val content = PublicationContent.epub(base, PublicationContent.sha1(bytes)) { entries[it.removePrefix(base)] }
                val book = register(content, request.readingSessionOptions)
                respond(id, ReadingSystemEngineIncomingResponse.LoadEpub(readerData(book), epubData(content), book.id))
            }
            "IReadingSystemEngineLoadPdfRequest" -> {
                val request = ReadingSystemEngineOutgoingRequest.LoadPdf.parse(m)
                val content = PublicationContent.pdf(wholeSource(request.dataSourceId, request.dataSourceSize), request.pdfPublicationOptions.password)
                val book = register(content, request.readingSessionOptions)
                respond(id, ReadingSystemEngineIncomingResponse.LoadPdf(readerData(book), pdfData(content), book.id))
            }
            "IReadingSystemEngineUnloadPublicationNotification" -> books.remove(m.get("publicationId").asInt())

            "IViewSetContentOnLicenseGracePeriodExpiredNotification" -> graceContent = ViewOutgoingNotification.SetContentOnLicenseGracePeriodExpired.parse(m).html
            "IViewSetReaderDocumentsNotification" -> {
                viewDocs = ViewOutgoingNotification.SetReaderDocuments.parse(m).readerPublicationDocumentIndexes
                    .mapNotNull { index -> books[index.publicationId]?.let { it to index.readerDocumentIndexInSpine } }
                pages = emptyList()
                layOut()
            }
            "IViewSetViewOptionsNotification" -> {
                // Larger type and taller lines leave room for fewer characters on a page: the text reflows.
                val style = m.path("options").path("publicationStyleOptions")
                val scale = style.path("fontSizeScaleFactor").asDouble(1.0) * style.path("lineHeightScaleFactor").asDouble(1.0)
                charsPerPage = (PAGE_CHARS / scale.coerceAtLeast(0.1)).toInt()
                layOut()
            }
            "IViewGoToRequest" -> {
                val location = ViewOutgoingRequest.GoTo.parse(m).location
                inLicensedView(id) { target(location)?.let { turnTo(id, it, NavigationAction.GOTO, ViewIncomingResponse.Goto()) } ?: fail(id, "No page of the view holds that location") }
            }
            "IViewGoToStartRequest" -> inLicensedView(id) { turnTo(id, 0, NavigationAction.GOTO, ViewIncomingResponse.GotoStart()) }
            "IViewNextRequest" -> inLicensedView(id) { turnTo(id, (current + 1).coerceAtMost(pages.size - 1), NavigationAction.NEXT_RENDERABLE_PAGE, ViewIncomingResponse.Next()) }
            "IViewPreviousRequest" -> inLicensedView(id) { turnTo(id, (current - 1).coerceAtLeast(0), NavigationAction.PREVIOUS_RENDERABLE_PAGE, ViewIncomingResponse.Previous()) }
            "IViewFetchLocatorFromPageIndexRequest" -> pageLocator(ViewOutgoingRequest.FetchLocatorFromPageIndex.parse(m).pageIndex)
                ?.let { respond(id, ViewIncomingResponse.FetchLocatorFromPageIndex(it)) } ?: fail(id, "No such page")
            "IViewFetchLocatorFromPositionRequest" -> pageLocator(ViewOutgoingRequest.FetchLocatorFromPosition.parse(m).position.pageIndex)
                ?.let { respond(id, ViewIncomingResponse.FetchLocatorFromPosition(it)) } ?: fail(id, "No such page")
            "IViewFetchPositionFromLocatorRequest" -> target(ViewOutgoingRequest.FetchPositionFromLocator.parse(m).location)
                ?.let { respond(id, ViewIncomingResponse.FetchPositionFromLocator(PageProgressionTimelinePositionData(it))) } ?: fail(id, "No page of the view holds that location")
            "IViewSetContentSelectionRequest" -> {
                val place = place(ViewOutgoingRequest.SetContentSelection.parse(m).locator) ?: return true.also { fail(id, "Nothing to select there") }
                notify(NativeBridgeChannelId.VIEW, ViewIncomingNotification.SelectionChanged(SelectionChangedEngineEventData(
                    type = EngineEventDataType.SELECTION_CHANGED, isRange = place.end > place.start, locator = locator(place),
                    readerDocumentIndexInSpine = place.doc, selectionText = text(place))))
                respond(id, ViewIncomingResponse.SetContentSelection())
            }
            "IViewClearContentSelectionNotification" -> notify(NativeBridgeChannelId.VIEW, ViewIncomingNotification.SelectionChanged(
                SelectionChangedEngineEventData(type = EngineEventDataType.SELECTION_CHANGED, isRange = false, locator = null, readerDocumentIndexInSpine = null, selectionText = null)))
            "IViewCreateAnnotationLayerNotification" -> layers[ViewOutgoingNotification.CreateAnnotationLayer.parse(m).layerId] = HashMap()
            "IViewDestroyAnnotationLayerNotification" -> layers.remove(ViewOutgoingNotification.DestroyAnnotationLayer.parse(m).layerId)

            "IAnnotationLayerCreateViewAnnotationsNotification" -> {
                val create = AnnotationLayerOutgoingNotification.CreateViewAnnotations.parse(m)
                create.viewAnnotationDefs.forEach { layers[create.layerId]?.put(it.viewAnnotationId, placeOf(it.location)) }
                reportAnnotationsInView()
            }
            "IAnnotationLayerDestroyViewAnnotationNotification" -> AnnotationLayerOutgoingNotification.DestroyViewAnnotation.parse(m).let {
                layers[it.layerId]?.remove(it.viewAnnotationId)
                inView.remove(it.layerId to it.viewAnnotationId)
            }
            "IAnnotationLayerDestroyAllViewAnnotationsNotification" -> AnnotationLayerOutgoingNotification.DestroyAllViewAnnotations.parse(m).let { destroy ->
                layers[destroy.layerId]?.clear()
                inView.removeAll { it.first == destroy.layerId }
            }

            "IReaderPublicationNavigationRequest" -> {
                val book = book(m)
                var nextItem = 1
                fun items(entries: List<TocEntry>, parent: Int?): List<WebClientReaderPublicationNavigationItemData> = entries.map { entry ->
                    val itemId = nextItem++
                    val target = placeOfUrl(book, entry.href)
                    WebClientReaderPublicationNavigationItemData(items(entry.children, itemId), entry.href, itemId, target != null,
                        target?.let { locator(it) }, parent, entry.title)
                }
                respond(id, ReaderPublicationIncomingResponse.Navigation(WebClientReaderPublicationNavigationData(listOf(
                    WebClientReaderPublicationNavigationCollectionData(items(book.content.toc, null), 0, null, NavigationCollectionType.TOC)))))
            }
            "IReaderPublicationFetchLocatorFromNavigationItemRequest" -> {
                val request = ReaderPublicationOutgoingRequest.FetchLocatorFromNavigationItem.parse(m)
                tocTargets(books.getValue(request.publicationId)).firstOrNull { it.first == request.navigationItemId }?.second
                    ?.let { respond(id, ReaderPublicationIncomingResponse.FetchLocatorFromNavigationItem(locator(it))) } ?: fail(id, "No such navigation item")
            }
            "IReaderPublicationFetchNavigationItemReferencesRequest" -> {
                val request = ReaderPublicationOutgoingRequest.FetchNavigationItemReferences.parse(m)
                val book = books.getValue(request.publicationId)
                val place = placeOf(request.location) ?: return true.also { fail(id, "No such location") }
                val targets = tocTargets(book).filter { it.second != null }
                fun ref(t: Pair<Int, Place?>) = WebClientReaderPublicationNavigationItemReferenceData(0, NavigationCollectionType.TOC, t.first, t.second!!.doc, book.content.defaultLocatorUrl)
                fun order(p: Place) = p.doc.toLong() * Int.MAX_VALUE + p.start
                // The item whose section holds the location's start is current; items that start inside the location are in range too.
                val currentItem = targets.lastOrNull { order(it.second!!) <= order(place) }
                val inRange = targets.filter { it === currentItem && request.options.includeCurrentItems ||
                    it.second!!.doc == place.doc && it.second!!.start > place.start && it.second!!.start < place.end }
                respond(id, ReaderPublicationIncomingResponse.FetchNavigationItemReferences(WebClientFetchNavigationItemReferencesResultData(
                    targets.filter { it !in inRange && order(it.second!!) > order(place) }.map(::ref),
                    targets.filter { it !in inRange && order(it.second!!) <= order(place) }.map(::ref),
                    inRange.map(::ref))))
            }
            "IReaderPublicationLocationTextContentRequest" -> {
                val request = ReaderPublicationOutgoingRequest.LocationTextContent.parse(m)
                placeOf(request.location)?.let { respond(id, ReaderPublicationIncomingResponse.LocationTextContent(text(it))) } ?: fail(id, "No such location")
            }
            "IReaderPublicationEpubFetchLocatorFromHrefRequest" -> {
                val request = ReaderPublicationOutgoingRequest.EpubFetchLocatorFromHref.parse(m)
                val book = books.getValue(request.publicationId)
                placeOfUrl(book, PublicationContent.resolve(request.baseUrl ?: book.content.defaultLocatorUrl, request.href))
                    ?.let { respond(id, ReaderPublicationIncomingResponse.EpubFetchLocatorFromHref(locator(it))) } ?: fail(id, "No document at ${request.href}")
            }
            "IReaderPublicationFetchLocatorForEntireDocumentRequest" -> {
                val request = ReaderPublicationOutgoingRequest.FetchLocatorForEntireDocument.parse(m)
                val book = books.getValue(request.publicationId)
                respond(id, ReaderPublicationIncomingResponse.FetchLocatorForEntireDocument(
                    locator(Place(book, request.readerDocumentIndex, 0, book.content.docs[request.readerDocumentIndex].text.length))))
            }

            "ISearchCreateTextQueryNotification" -> SearchOutgoingNotification.CreateTextQuery.parse(m).let { queries[it.queryId] = it.queryString to it.options.ignoreCase }
            "ISearchDestroyTextQueryNotification" -> queries.remove(m.get("queryId").asInt())
            "ISearchExecuteQueryNotification" -> {
                val execute = SearchOutgoingNotification.ExecuteQuery.parse(m)
                val query = queries[execute.queryId] ?: return true
                iterators[execute.searchResultIteratorId] = ArrayDeque(execute.readerPublicationDocumentIndexes.flatMap { index ->
                    books[index.publicationId]?.let { matches(it, index.readerDocumentIndexInSpine, query) }.orEmpty()
                })
            }
            "ISearchDestroyIteratorNotification" -> iterators.remove(m.get("searchResultIteratorId").asInt())
            "ISearchIteratorNextRequest" -> results(id, SearchOutgoingRequest.IteratorNext.parse(m).searchResultIteratorId, 1) {
                respond(id, SearchIncomingResponse.IteratorNext(it.firstOrNull()))
            }
            "ISearchIteratorTakeRequest" -> SearchOutgoingRequest.IteratorTake.parse(m).let { take ->
                results(id, take.searchResultIteratorId, take.amount) { respond(id, SearchIncomingResponse.IteratorTake(it.toMutableList())) }
            }
            "ISearchIteratorTakeRemainingRequest" -> results(id, SearchOutgoingRequest.IteratorTakeRemaining.parse(m).searchResultIteratorId, Int.MAX_VALUE) {
                respond(id, SearchIncomingResponse.IteratorTakeRemaining(it.toMutableList()))
            }
            "ISearchCreateAgentNotification" -> agents[SearchOutgoingNotification.CreateAgent.parse(m).agentId] = null
            "ISearchDestroyAgentNotification" -> agents.remove(SearchOutgoingNotification.DestroyAgent.parse(m).agentId)
            "ISearchAgentSetQueryNotification" -> {
                val set = SearchOutgoingNotification.AgentSetQuery.parse(m)
                agents[set.agentId] = set.queryId
                val query = set.queryId?.let { queries[it] }
                // The agent marks the query's matches in the documents of the view.
                viewDocs.forEach { (book, doc) ->
                    val found = query?.let { matches(book, doc, it) }.orEmpty()
                    notify(NativeBridgeChannelId.READER_DOCUMENT_SEARCH,
                        if (found.isEmpty()) SearchIncomingNotification.AgentRemoveAnnotations(set.agentId, book.id, doc)
                        else SearchIncomingNotification.AgentReplaceAnnotations(set.agentId, book.id, doc, found.map { it.item }.toMutableList()))
                }
            }
            else -> return false
        }
        return true
    }

    private fun register(content: PublicationContent, session: ReadingSessionOptions): Book {
        val id = nextId++
        // The token that the licence manager names the reading session by.
        return Book(id, content, session.publicationToken ?: content.defaultLocatorUrl).also { books[id] = it }
    }

    /** Runs what needs a started reading session: at once, once the verdict has come, or never (refused). */
    private fun licensed(book: Book?, refused: (String) -> Unit, action: () -> Unit) {
        if (book == null) return action()
        val verdict = verdicts[book.token]
        when (verdict?.type) {
            in OPEN -> {
                content = null
                action()
            }
            EngineEventDataType.LICENSE_READING_SESSION_BLOCKED -> {
                content = graceContent
                refused("The reading session is blocked: ${verdict.reason ?: "licence refused"}")
            }
            else -> held.add { licensed(book, refused, action) }
        }
    }

    private fun isOpen(book: Book) = verdicts[book.token]?.type in OPEN

    private fun inLicensedView(id: Int, action: () -> Unit) {
        if (pages.isEmpty()) return fail(id, "The view holds no document")
        licensed(viewDocs.first().first, { fail(id, it) }, action)
    }

    private fun results(id: Int, iteratorId: Int, count: Int, answer: (List<SearchResultItem>) -> Unit) {
        val iterator = iterators[iteratorId] ?: return fail(id, "No such search result iterator")
        licensed(iterator.firstOrNull()?.book, { fail(id, it) }) {
            answer((0 until minOf(count, iterator.size)).map { iterator.removeFirst().item })
        }
    }

    private fun wholeSource(sourceId: Int, size: Long): ByteArray =
        fetch("https://appinternal.telnetro.com/randomaccessdatasource/$sourceId/0/$size") ?: error("The data source $sourceId can't be read")

    private fun zipEntries(bytes: ByteArray): Map<String, ByteArray> = java.util.zip.ZipInputStream(bytes.inputStream()).use { zip ->
        generateSequence { zip.nextEntry }.filterNot { it.isDirectory }.associate { it.name to zip.readBytes() }
    }

    private fun readerData(book: Book) = ReaderPublicationData(
        book.content.docs.mapIndexed { index, doc ->
            ReaderDocumentData(emptyList(), index, if (book.content.isPdf) SimpleLocatorData(book.content.defaultLocatorUrl, listOf("#page=${index + 1}"))
                else SimpleLocatorData(doc.url, emptyList()),
                !book.content.isPdf, true, index)
        },
        emptyList(), book.content.defaultLocatorUrl, emptyList(),
    )

    private fun spine(content: PublicationContent) = content.docs.mapIndexed { index, doc ->
        ContentDocumentData(doc.url, false, doc.linear, index,
            if (content.isPdf) ContentDocumentLayout.PRE_PAGINATED else ContentDocumentLayout.REFLOWABLE,
            doc.mediaType, PageSpreadSlot.AUTO, false, SyntheticSpreadBehavior.AUTO)
    }

    private fun metadataItems(content: PublicationContent) = content.metadata.map { (name, value) ->
        PublicationMetadataItem(LocalizableString(value = value), null, RdfaProperty(name, "http://purl.org/dc/elements/1.1/"), emptyList())
    }

    private fun indexesOf(content: PublicationContent, name: String) = content.metadata.indices.filter { content.metadata[it].first == name }

    private fun epubData(content: PublicationContent) = PublicationData.EpubPublication(
        ContentDocumentLayout.REFLOWABLE, content.hash, PageProgressionDirection.LTR, ContentDocumentFlowMode.AUTO,
        PublicationOrientation.AUTO, SyntheticSpreadBehavior.AUTO, spine(content),
        EpubMetadataData(metadataItems(content), indexesOf(content, "identifier"), indexesOf(content, "language"), indexesOf(content, "title"),
            indexesOf(content, "identifier").firstOrNull()),
        content.coverUrl,
    )

    private fun pdfData(content: PublicationContent) = PublicationData.PdfPublication(
        ContentDocumentLayout.PRE_PAGINATED, content.hash, PageProgressionDirection.LTR, ContentDocumentFlowMode.PAGINATED,
        PublicationOrientation.AUTO, SyntheticSpreadBehavior.AUTO, spine(content),
        PdfPublicationMetadata2(metadataItems(content), emptyList(), emptyList(), indexesOf(content, "title")),
    )

    private fun encryptionEntries(content: PublicationContent) = content.encrypted.map { (algorithm, url) ->
        XmlEncryptionEntry(algorithm, url, url.removePrefix(PublicationContent.BASE_URL), null, null,
            XmlElementNodeData(emptyList(), emptyList(), "http://www.w3.org/2001/04/xmlenc#", "EncryptedData", null))
    }

    private fun paginate(book: Book, doc: Int): List<Page> {
        val length = book.content.docs[doc].text.length
        if (book.content.isPdf || length <= charsPerPage) return listOf(Page(book, doc, 0, length))
        return (0 until length step charsPerPage).map { Page(book, doc, it, minOf(it + charsPerPage, length)) }
    }

    /** Cuts the view's documents into pages, keeps the shown text in view and reports the timeline. */
    private fun layOut() {
        val shown = pages.getOrNull(current)
        pages = viewDocs.flatMap { (book, doc) -> paginate(book, doc) }
        if (pages.isEmpty()) return
        current = shown?.let { target(WebClientLocation.Locator(locator(Place(it.book, it.doc, it.start, it.start)))) } ?: 0
        licensed(pages[current].book, {}) {
            notify(NativeBridgeChannelId.VIEW, ViewIncomingNotification.PageProgressionTimelineRecalculated(
                PageProgressionTimelineData(PageProgressionTimelineType.PAGES, pages.size, range())))
            showPage(current, NavigationAction.CURRENT)
        }
    }

    private fun locator(place: Place): SimpleLocatorData {
        val doc = place.book.content.docs[place.doc]
        val chars = if (place.end > place.start) "char=${place.start},${place.end}" else "char=${place.start}"
        return if (place.book.content.isPdf) SimpleLocatorData(place.book.content.defaultLocatorUrl, listOf("#page=${place.doc + 1}&$chars"))
        else SimpleLocatorData(doc.url, listOf("#doc=${place.doc}&$chars"))
    }

    private fun pageLocator(index: Int) = pages.getOrNull(index)?.let { locator(Place(it.book, it.doc, it.start, it.start)) }

    private fun book(m: ObjectNode) = books[m.get("publicationId").asInt()] ?: error("No such publication")

    /** The place that a URL with a fragment names in a publication (#id, #char=, #page=). */
    private fun placeOfUrl(book: Book, url: String): Place? = place(SimpleLocatorData(url.substringBefore('#'), listOfNotNull(url.substringAfter('#', "").takeIf { it.isNotEmpty() }?.let { "#$it" })), book)

    /** A URL that names no loaded publication (an empty one, say) is read in the view's publication. */
    private fun place(locator: SimpleLocatorData, only: Book? = null): Place? {
        val book = only ?: books.values.firstOrNull { b -> b.content.defaultLocatorUrl == locator.sourceUrl || b.content.docs.any { it.url == locator.sourceUrl } }
            ?: viewDocs.firstOrNull()?.first ?: books.values.singleOrNull() ?: return null
        val content = book.content
        val params = locator.selectors.flatMap { it.removePrefix("#").split('&') }
        fun param(name: String) = params.firstNotNullOfOrNull { it.removePrefix("$name=").takeIf { value -> value != it } }
        val doc = (if (content.isPdf) param("page")?.toIntOrNull()?.minus(1) else param("doc")?.toIntOrNull())
            ?: content.docs.indexOfFirst { it.url == locator.sourceUrl }.takeIf { it >= 0 }
            ?: if (only != null && locator.sourceUrl != content.defaultLocatorUrl) return null else 0
        val text = content.docs.getOrNull(doc)?.text ?: return null
        param("char")?.split(",")?.mapNotNull { it.toIntOrNull() }?.let {
            val start = it.getOrElse(0) { 0 }.coerceIn(0, text.length)
            return Place(book, doc, start, it.getOrElse(1) { start }.coerceIn(start, text.length))
        }
        params.firstNotNullOfOrNull { content.docs[doc].ids[it] }?.let { return Place(book, doc, it, it) }
        return Place(book, doc, 0, 0)
    }

    private fun placeOf(location: WebClientLocation): Place? = when (location) {
        is WebClientLocation.Locator -> place(location.locator)
        is WebClientLocation.NavigationItem -> books[location.publicationId]?.let { book -> tocTargets(book).firstOrNull { it.first == location.navigationItemId }?.second }
    }

    /** The table of contents in document order, with the ids that the navigation response gives its items. */
    private fun tocTargets(book: Book): List<Pair<Int, Place?>> {
        val out = ArrayList<Pair<Int, Place?>>()
        fun walk(entries: List<TocEntry>): Unit = entries.forEach { out.add(out.size + 1 to placeOfUrl(book, it.href)); walk(it.children) }
        walk(book.content.toc)
        return out
    }

    /** The page of the view that holds a location. */
    private fun target(location: WebClientLocation): Int? {
        val place = placeOf(location) ?: return null
        // A document's last page also holds the place just past its text.
        return pages.indexOfFirst {
            it.book === place.book && it.doc == place.doc && place.start >= it.start &&
                (place.start < it.end || it.end == place.book.content.docs[it.doc].text.length)
        }.takeIf { it >= 0 }
    }

    private fun text(place: Place) = place.book.content.docs[place.doc].text.substring(place.start, place.end)

    private fun matches(book: Book, doc: Int, query: Pair<String, Boolean>): List<Match> {
        val text = book.content.docs.getOrNull(doc)?.text ?: return emptyList()
        val (needle, ignoreCase) = query
        if (needle.isEmpty()) return emptyList()
        return generateSequence(text.indexOf(needle, 0, ignoreCase).takeIf { it >= 0 }) { from -> text.indexOf(needle, from + needle.length, ignoreCase).takeIf { it >= 0 } }
            .map { start ->
                val end = start + needle.length
                Match(book, SearchResultItem(locator(Place(book, doc, start, end)), text.substring(start, end), doc,
                    text.substring(end, minOf(text.length, end + CONTEXT_CHARS)), text.substring(maxOf(0, start - CONTEXT_CHARS), start)))
            }.toList()
    }

    private fun range() = PageProgressionTimelineRangeData(PageProgressionTimelinePositionData(current), PageProgressionTimelinePositionData(current))

    /** The view's events come before the answer, as the page reports them while it turns. */
    private fun turnTo(id: Int, page: Int, action: NavigationAction, answer: NativeBridgeMessage) {
        showPage(page, action)
        respond(id, answer)
    }

    /** Shows a page and tells what the view now shows. */
    private fun showPage(page: Int, action: NavigationAction) {
        notify(NativeBridgeChannelId.VIEW, ViewIncomingNotification.NavigationStartedEngineEvent(
            NavigationStartedEngineEventData(type = EngineEventDataType.NAVIGATION_STARTED, dueToRenderingConfigChanged = false, navigationAction = action, replacedOngoingNavigation = false)))
        current = page
        val shown = pages[page]
        val start = locator(Place(shown.book, shown.doc, shown.start, shown.start))
        val visible = locator(Place(shown.book, shown.doc, shown.start, shown.end))
        val state = ReaderViewStateData(null, page == pages.size - 1, page == 0, true, page < pages.size - 1, page > 0, false, false,
            ReaderViewPageProgressionDirection.LTR, start, ReaderViewScrollStateData(0.0, 0.0, 0.0, false), true, visible)
        notify(NativeBridgeChannelId.VIEW, ViewIncomingNotification.ModelStateDataChanged(state,
            listOf(IdentifiableVisiblePage(0, WebClientVisiblePageData(null, PageSpreadSlot.CENTER, visible, shown.doc, start))),
            null, false, true, true, false, true))
        notify(NativeBridgeChannelId.VIEW, ViewIncomingNotification.PageProgressionTimelineVisibleRangeChanged(range()))
        notify(NativeBridgeChannelId.VIEW, ViewIncomingNotification.NavigationEndedEngineEvent(
            NavigationEndedEngineEventData(type = EngineEventDataType.NAVIGATION_ENDED, navigationAction = action)))
        reportAnnotationsInView()
    }

    /** Tells each annotation layer which of its annotations came into or left the shown page. */
    private fun reportAnnotationsInView() {
        val shown = pages.getOrNull(current)?.takeIf { isOpen(it.book) }
        layers.forEach { (layerId, annotations) ->
            annotations.forEach { (annotationId, place) ->
                val visible = shown != null && place != null && place.book === shown.book && place.doc == shown.doc &&
                    place.start < maxOf(shown.end, shown.start + 1) && maxOf(place.end, place.start + 1) > shown.start
                if (visible != (layerId to annotationId in inView)) {
                    if (visible) inView.add(layerId to annotationId) else inView.remove(layerId to annotationId)
                    notify(NativeBridgeChannelId.ANNOTATION_LAYER, AnnotationLayerIncomingNotification.ViewAnnotationInView(layerId, annotationId, visible))
                }
            }
        }
    }

    companion object {
        /** How many characters of an EPUB document make one page at the default type size and line height. */
        const val PAGE_CHARS = 1200

        /** How much text a search result shows before and after its match. */
        const val CONTEXT_CHARS = 30

        /** The verdicts under which a reading session is open. */
        private val OPEN = setOf(EngineEventDataType.LICENSE_READING_SESSION_STARTED,
            EngineEventDataType.LICENSE_READING_SESSION_CONTINUED, EngineEventDataType.LICENSE_READING_SESSION_OFFLINE)
    }
}
