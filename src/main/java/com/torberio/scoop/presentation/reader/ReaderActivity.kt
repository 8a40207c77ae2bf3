/*
 * Opens one downloaded EPUB or PDF in the reading-system engine and runs the reading screen around
 * it. onCreate starts a coroutine that sets the licence options, inflates the binding, wires the
 * engine listeners, toolbar, buttons and view-model collectors in setupReader, and only then
 * starts PublicationLoader. The load callbacks reach openPublication, whose showPublication sets
 * the renderer, hands the spine to the reader view, moves to the saved position and draws the
 * stored highlights. The publicationOpened flag, set by showPublication, holds back renderer
 * rebuilds, the progress save in onPause and the session log in onDestroy until a book is showing.
 * Most other state (pages, navigation, action mode, sheets) lives in public fields that the
 * handler classes read and write.
 */
package com.torberio.scoop.presentation.reader

import android.app.AlertDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.analytics2.AnalyticsLogger
import app.analytics2.AppLogger
import app.analytics2.FirebaseInsiderLogger
import app.analytics2.InternalAnalyticsSender
import app.library.bookmark.ItemLibraryWithBookmark
import app.preferences.UserPreferences
import app.reader.handlers.CoachMarkDialogLambda
import app.reader.handlers.InformationDialogHandler
import app.reader.handlers.ItemDialogListener
import app.reader.handlers.LocatorNavigator
import app.reader.handlers.MouseClickListener
import app.reader.handlers.NavigationIntentListener
import app.reader.handlers.PageProgressionListener
import app.reader.handlers.PageViewAnalyticsLambda
import app.reader.handlers.PageViewAnalyticsLogger
import app.reader.handlers.PublicationLoader
import app.reader.handlers.ReadSessionLogger
import app.reader.handlers.ReaderActionHandler
import app.reader.handlers.ReaderActionHandler2
import app.reader.handlers.ReaderActionModeCallback
import app.reader.handlers.ReaderOptionsCollector
import com.telnetro.readingsystem.base.Renderer
import app.reader.handlers.ReaderStateCollector
import app.reader.handlers.ReadingProgressSaver
import app.reader.handlers.SelectionChangedListener
import app.reader.handlers.SliderPositionUpdater
import app.reader.handlers.ToastEventHandler
import app.reader.handlers.collectReaderEvents
import app.reader.handlers.collectReaderFlow
import com.telnetro.readingsystem.base.EpubRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.EpubReaderPublication
import com.telnetro.readingsystem.base.LicenseEngineEventData
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.PageProgressionTimeline
import com.telnetro.readingsystem.base.PdfRandomAccessDataSourceLoadConfig
import com.telnetro.readingsystem.base.PdfReaderPublication
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReaderPublicationNavigation
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.telnetro.core.locator.SimpleLocatorData
import com.torberio.scoop.presentation.reader.fragment.highlightAndNote.HighlightAndNoteDialogFragment.HighlightResult
import highlight.HighlightColor
import kotlinx.coroutines.flow.first
import com.telnetro.readingsystem.base.ReadingSessionOptions
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.setReaderDocuments
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions
import com.telnetro.readingsystem.listener.OnLicenseEventListener
import com.telnetro.core.io.resourceprovider.zip.ZipResourceProviderOptions
import com.telnetro.core.publication.pdf.PdfPublicationOptions
import com.torberio.scoop.StringResources
import com.torberio.scoop.data.local.entity.bookmark.BookmarkEntity
import com.torberio.scoop.databinding.ActivityReaderBinding
import com.torberio.scoop.presentation.reader.fragment.configuration.ReaderConfigurationFragment
import com.torberio.scoop.presentation.reader.fragment.search.ReaderSearchFragment
import com.torberio.scoop.presentation.reader.fragment.tab.ReaderTabFragment
import com.torberio.scoop.presentation.reader.viewModel.ReaderCoreViewModel
import com.torberio.scoop.presentation.reader.viewModel.progressPageCheck
import com.torberio.scoop.presentation.reader.viewModel.saveBookmark
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import publication.PublicationCallback
import reader.highlight.ReaderTheme
import reader.model.DocumentFormat
import reader.publication.getTableOfContents
import timber.log.Timber

/**
 * Reads one downloaded EPUB or PDF, started from the library with the file's path and type. The
 * reading system is licensed with the keys of the secure config before its view is made; a
 * licence session that the server blocks ends the reading.
 */
@AndroidEntryPoint
class ReaderActivity : Hilt_ReaderActivity(), OnLicenseEventListener {

    /**
     * None of these fields is assigned in this class. Reading one before it has been set throws
     * UninitializedPropertyAccessException, and userSession() and analytics() return them as they
     * are.
     */
    lateinit var userPreferences: UserPreferences
    lateinit var firebaseAnalyticsManager: AnalyticsLogger
    lateinit var internalAnalyticsManager: InternalAnalyticsSender
    lateinit var trackingService: AppLogger

    /**
     * Scoped to this activity by viewModels(), so the accessor functions and the viewModel
     * property all return this one instance. ReaderConfigurationFragment's activityViewModels()
     * gets the same object.
     */
    val readerViewModel: ReaderCoreViewModel by viewModels()
    fun readerViewModel(): ReaderCoreViewModel = readerViewModel
    val viewModel: ReaderCoreViewModel get() = readerViewModel
    fun viewModel(): ReaderCoreViewModel = readerViewModel

    /**
     * Built on first access by ReaderActionHandler2 with selector 4 and cast to the binding type.
     * The first access is the setContentView call in onCreate's coroutine.
     */
    private val readerBinding: ActivityReaderBinding by lazy { ReaderActionHandler2(this, 4)() as ActivityReaderBinding }
    fun binding(): ActivityReaderBinding = readerBinding
    fun readerBinding(): ActivityReaderBinding = readerBinding
    /**
     * Delegates to the view model, so it is only usable once the view model holds a reader view.
     */
    val readerView: ReaderView get() = readerViewModel.readerView

    fun userSession(): UserPreferences = userPreferences
    fun analytics(): AppLogger = trackingService
    /**
     * A checked cast: it throws ClassCastException when the assigned tracking service is not a
     * FirebaseInsiderLogger.
     */
    fun analyticsLogger(): FirebaseInsiderLogger = trackingService as FirebaseInsiderLogger

    // --- what the library handed in
    val bookTitle: String by lazy { ReaderActionHandler2(this, 5)() as String }
    /**
     * Each of these is produced lazily by ReaderActionHandler2 with its own selector and then
     * cast, so a value of another type fails on first read.
     */
    val bookAuthor: String by lazy { ReaderActionHandler2(this, 6)() as String }
    val productUrl: String by lazy { ReaderActionHandler2(this, 7)() as String }
    val productName: String get() = bookTitle
    val imageUrl: String by lazy { ReaderActionHandler2(this, 8)() as String }
    val price: Int by lazy { ReaderActionHandler2(this, 9)() as Int }
    /**
     * A missing extra gives 0, and setBook, the activity result and bookmarks all use that value.
     */
    private val itemId: Int by lazy { intent.getIntExtra(KEY_ITEM_ID, 0) }
    /**
     * A missing extra gives an empty path, which fileDataSource wraps in a File without any check.
     */
    private val filePath: String by lazy { intent.getStringExtra(KEY_FILE_PATH).orEmpty() }
    /**
     * Nullable. Whatever fromValue returns is handed to PublicationLoader as it is, and showTabs
     * compares it with PDF to tell the tab sheet the kind of book.
     */
    val format: DocumentFormat? by lazy { DocumentFormat.fromValue(intent.getStringExtra(KEY_FILE_TYPE)) }
    /**
     * Only loadPdfPublication uses it, through PdfPublicationOptions. A missing extra becomes an
     * empty string.
     */
    private val pdfPassword: String by lazy { intent.getStringExtra(KEY_PDF_PASSWORD).orEmpty() }

    // --- reading state
    var pageProgressionTimeline: PageProgressionTimeline? = null
    /**
     * Written by the listener and handler classes. showWatermark, addBookmark (which stores the
     * page as a string) and sendPageViewAnalytics read them.
     */
    var currentPage = 0
    var totalPages = 0
    /**
     * Stored twice in each bookmark that addBookmark saves.
     */
    var navigationTitle = ""
    /**
     * Filled asynchronously by fetchPublicationNavigation, so showTabs passes a null table of
     * contents until that call succeeds.
     */
    var publicationNavigation: ReaderPublicationNavigation? = null
    var items: List<ItemLibraryWithBookmark> = emptyList()
    /**
     * Set in onCreate, when reading starts.
     */
    var readStartTime = 0L
    var isBookmarked = false
    var bookmarkMenuItem: MenuItem? = null
    /**
     * showTabs sets this to the tab sheet it opens, so other code can reach the open sheet.
     */
    var bottomSheet: BottomSheetDialogFragment? = null
    var readerTabFragment: ReaderTabFragment? = null
    val tableOfContentState: ReaderTabFragment? get() = readerTabFragment
    /**
     * Held from onActionModeStarted so that runSelectionAction, refreshActionMode and
     * showConfiguration can act on the current selection's mode.
     */
    private var actionMode: ActionMode? = null
    /**
     * Becomes true only in showPublication. Until then, reading-mode and animation changes do not
     * rebuild the renderer, onPause saves no progress and onDestroy logs no session.
     */
    private var publicationOpened = false

    /** The selector a position saved for this book points at. */
    class ReadingPosition(val selector: String?)

    /**
     * The result is set before anything loads, so the library receives the item id even when the
     * reader closes on an error.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readerViewModel.setBook(itemId, itemId, false)
        readStartTime = System.currentTimeMillis()
        // The library syncs the item's progress whenever the reader returns.
        setResult(RESULT_OK, Intent().putExtra(KEY_ITEM_ID, itemId))
        /**
         * Everything after this waits for applyLicenseOptions, which suspends, so the view exists
         * only once the licence options are in place.
         */
        lifecycleScope.launch {
            // The engine reads its licence options when its view starts, so they are set first.
            applyLicenseOptions()
            setContentView(readerBinding.root)
            setupReader()
            // Started after setupReader, so the engine is already in the view model and all its
            // listeners are registered before any publication loads.
            PublicationLoader(this@ReaderActivity, format, publicationCallback).load()
        }
    }

    /** Hands the reader key and secret of the secure config to the reading system. */
    private suspend fun applyLicenseOptions() {
        // Both values come from the view model's secure config. A missing key is passed on as an
        // empty string.
        val configPrefs = readerViewModel.configPrefs
        TelnetroReaderFramework.setLicenseOptions(
            configPrefs.getString("TELNETRO_API_KEY").orEmpty(),
            configPrefs.getString("TELNETRO_API_SECRET").orEmpty(),
        )
    }

    private fun setupReader() {
        // The engine is kept in the view model because loadEpubPublication, loadPdfPublication and
        // readerView all reach it from there.
        val engine = readerBinding.readingSystemView.readingSystemEngine
        readerViewModel.systemEngine = engine
        // The activity's own licence callbacks get these events, and only a blocked session has
        // any effect.
        engine.addOnLicenseEventListener(this)
        with(engine.readerView) {
            addOnPageProgressionTimelineEventListener(PageProgressionListener(this@ReaderActivity))
            addOnNavigationIntentEventListener(NavigationIntentListener(this@ReaderActivity))
            addOnSelectionChangedListener(SelectionChangedListener(this@ReaderActivity))
            addOnMouseEventListener(MouseClickListener(this@ReaderActivity))
        }
        with(readerBinding) {
            toolbarReader.title = productName
            toolbarReader.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
            // Kept in bookmarkMenuItem so that other code can change its state later. Orders 0 and
            // 1 put the bookmark action before search.
            bookmarkMenuItem = toolbarReader.menu.add(Menu.NONE, Menu.NONE, 0, StringResources.bookmark).apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setOnMenuItemClickListener { ReaderActionHandler2(this@ReaderActivity, 0)(); true }
            }
            toolbarReader.menu.add(Menu.NONE, Menu.NONE, 1, StringResources.text_reader_search).apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setOnMenuItemClickListener { showSearch(); true }
            }
            // Each control runs ReaderActionHandler with its own selector and a null argument. The
            // handler class decides what each selector does.
            ivPageNext.setOnClickListener { ReaderActionHandler(this@ReaderActivity, 6)(null) }
            ivPagePrevious.setOnClickListener { ReaderActionHandler(this@ReaderActivity, 4)(null) }
            tvMenuListOfContent.setOnClickListener { ReaderActionHandler(this@ReaderActivity, 1)(null) }
            tvMenuBookmark.setOnClickListener { ReaderActionHandler(this@ReaderActivity, 5)(null) }
            tvMenuHighlight.setOnClickListener { ReaderActionHandler(this@ReaderActivity, 9)(null) }
            tvMenuNotes.setOnClickListener { ReaderActionHandler(this@ReaderActivity, 10)(null) }
            tvMenuSetting.setOnClickListener { ReaderActionHandler(this@ReaderActivity, 11)(null) }
            ivClearAnnotation.setOnClickListener { ReaderActionHandler(this@ReaderActivity, 7)(null) }
            // Only drags by the user navigate. The value changes made by updateSlider and the
            // totalPages collector therefore do not send the reader back to a page.
            sliderReadingPosition.addOnChangeListener { _, value, fromUser ->
                if (fromUser) jumpToSliderPosition(value)
            }
        }
        lifecycleScope.launch { collectReaderFlow(readerViewModel, this@ReaderActivity) }
        lifecycleScope.launch { collectReaderEvents(readerViewModel) }
        lifecycleScope.launch { readerViewModel.fontScale.collect(ReaderOptionsCollector(readerViewModel, 1)) }
        lifecycleScope.launch { readerViewModel.lineHeight.collect(ReaderOptionsCollector(readerViewModel, 2)) }
        // Before a book is open, nothing is rebuilt here, because showPublication applies the
        // renderer itself.
        lifecycleScope.launch { readerViewModel.readingMode.collect { if (publicationOpened) applyRenderer() } }
        lifecycleScope.launch {
            // The style is stored before applyRenderer runs, because applyRenderer reads
            // currentAnimationStyle and not the flow.
            readerViewModel.animationStyle.collect {
                currentAnimationStyle = it
                if (publicationOpened) applyRenderer()
            }
        }
        lifecycleScope.launch { readerViewModel.themeName.collect { applyTheme(it) } }
        // The slider runs over the page indices (jumpToSliderPosition, MultiActionCallback's visible range).
        lifecycleScope.launch {
            // For example, 120 pages gives valueTo 119, and a value of 150 is lowered to 119 first
            // so it never lies above the new end. A total of 0 or 1 still gives valueTo 1.
            readerViewModel.totalPages.collect { total ->
                with(readerBinding.sliderReadingPosition) { maxOf(1f, total - 1f).let { value = value.coerceAtMost(it); valueTo = it } }
            }
        }
        lifecycleScope.launch { ReaderStateCollector(this@ReaderActivity, readerBinding).collect() }
        lifecycleScope.launch { CoachMarkDialogLambda(this@ReaderActivity)() }
        // The highlight dialog returns its result under the key "reader". onHighlightResult takes
        // it apart.
        supportFragmentManager.setFragmentResultListener("reader", this) { _, bundle -> onHighlightResult(bundle) }
        // These observers are tied to this activity's lifecycle, so events are only shown while it
        // is started.
        readerViewModel.reminderCountEvent.observe(this, InformationDialogHandler(this)::invoke)
        readerViewModel.streakAchievedEvent.observe(this, ToastEventHandler(this)::invoke)
    }

    // --- opening the publication
    private val publicationCallback = object : PublicationCallback {
        // This only stores the publication. Drawing it happens in the ReaderActionHandler call
        // that follows in each load function.
        override fun onOpened(publication: ReaderPublication) {
            readerViewModel.publication = publication
        }
    }

    /** The downloaded file, read in chunks as the engine asks for them. */
    fun fileDataSource() = FileRandomAccessDataSource(File(filePath))

    /**
     * On success the publication is cast to EpubReaderPublication, stored through the callback and
     * passed to ReaderActionHandler selector 2. A failure is logged and passed to selector 0.
     */
    fun loadEpubPublication(options: ReadingSessionOptions, callback: PublicationCallback) {
        readerViewModel.systemEngine.loadEpub(
            EpubRandomAccessDataSourceLoadConfig(
                fileDataSource(), options, EpubReaderPublicationOptions(), listOf(), ZipResourceProviderOptions()
            ),
            { publication ->
                callback.onOpened(publication as EpubReaderPublication)
                ReaderActionHandler(this, 2)(publication)
            },
            { error -> Timber.e("%s", error); ReaderActionHandler(this, 0)(error) },
        )
    }

    /**
     * Works like the EPUB load, but the intent's PDF password goes in and selectors 13 and 3
     * handle success and failure.
     */
    fun loadPdfPublication(options: ReadingSessionOptions, callback: PublicationCallback) {
        readerViewModel.systemEngine.loadPdf(
            PdfRandomAccessDataSourceLoadConfig(
                publicationDataSource = fileDataSource(),
                readingSessionOptions = options,
                readerPublicationOptions = PdfReaderPublicationOptions(),
                publicationOptions = PdfPublicationOptions(password = pdfPassword),
            ),
            { publication ->
                callback.onOpened(publication as PdfReaderPublication)
                ReaderActionHandler(this, 13)(publication)
            },
            { error -> Timber.e("%s", error); ReaderActionHandler(this, 3)(error) },
        )
    }

    fun handleUnsupportedFormat() = showReaderError(this)

    /**
     * The navigation is fetched without waiting, so showPublication runs at once and
     * publicationNavigation may still be null for a while. A fetch error is only logged.
     */
    fun openPublication(publication: EpubReaderPublication) {
        readerViewModel.publication = publication
        publication.fetchPublicationNavigation({ publicationNavigation = it }, { Timber.e(it) })
        showPublication(publication)
    }

    fun openPublication(publication: PdfReaderPublication) {
        readerViewModel.publication = publication
        publication.fetchPublicationNavigation({ publicationNavigation = it }, { Timber.e(it) })
        showPublication(publication)
    }

    /** Page layout by reading mode: vertical scroll, two-page spread, or single pages (flipped or swiped). */
    private fun applyRenderer() {
        // The order of the checks decides which setting wins. Scroll and double mode ignore the
        // animation style. For example, MODE_DOUBLE with ANIMATION_FLIP gives SpreadSwipe, and
        // single mode with ANIMATION_FLIP gives FlipBook.
        val renderer = when {
            readerViewModel.readingMode.value == ReaderCoreViewModel.MODE_SCROLL -> Renderer.SingleDocumentScroll()
            readerViewModel.readingMode.value == ReaderCoreViewModel.MODE_DOUBLE -> Renderer.SpreadSwipe()
            currentAnimationStyle == ReaderCoreViewModel.ANIMATION_FLIP -> Renderer.FlipBook()
            else -> Renderer.SinglePageSwipe()
        }
        // Runs again on every change of reading mode or animation once the book is open.
        readerView.addRenderer(renderer)
    }

    /**
     * Swipe is used until the animationStyle flow first emits.
     */
    private var currentAnimationStyle = ReaderCoreViewModel.ANIMATION_SWIPE

    private fun applyTheme(theme: String) {
        // Any theme name not listed here gets the last background.
        val background = when (theme) {
            "GREEN" -> "#C5E7CE"
            "BROWN" -> "#F9F5E7"
            "BLACK" -> "#303030"
            else -> "#FFFFFF"
        }
        readerBinding.root.setBackgroundColor(Color.parseColor(background))
        // Only the BLACK theme switches the toolbar tint. The update is posted, so it runs later
        // on the main thread instead of inside the collector.
        val tint = ColorStateList.valueOf(Color.parseColor(if (theme == "BLACK") "#FFFFFF" else "#2D3033"))
        readerBinding.toolbarReader.post(app.reader.handlers.ToolbarTintUpdater(readerBinding, tint, 0))
    }

    private fun showPublication(publication: ReaderPublication) {
        // Set first so that collectors firing from now on rebuild the renderer, and so that
        // onPause and onDestroy treat the book as open.
        publicationOpened = true
        applyRenderer()
        readerView.setReaderDocuments(publication.spine)
        lifecycleScope.launch {
            // The position saved for this book, or the start when there is none.
            val saved = readerViewModel.itemsFlow.first().firstOrNull()?.itemLibrary?.recentSelector.orEmpty()
            LocatorNavigator(saved, this@ReaderActivity).navigate()
            // Runs after navigation in the same coroutine, so saved highlights are drawn on the
            // restored position.
            drawSavedHighlights()
        }
        // The streak check runs on the IO dispatcher, apart from the navigation coroutine.
        lifecycleScope.launch(Dispatchers.IO) { readerViewModel.checkStreak() }
    }

    /** Draws the highlight or note that the highlight dialog returned, then saves it. */
    private fun onHighlightResult(bundle: Bundle) {
        @Suppress("DEPRECATION")
        val result = bundle.getParcelable<android.os.Parcelable>("result_key") as? HighlightResult ?: return
        // A result without a colour is drawn in blue.
        val color = result.highlightColor ?: HighlightColor.Blue
        val locator = SimpleLocatorData(result.locatorUrl, result.locatorSelectors)
        drawHighlight(locator, color)
        // Drawn first, then saved on the IO dispatcher, so the highlight appears without waiting
        // for storage.
        lifecycleScope.launch(Dispatchers.IO) {
            readerViewModel.saveHighlight(locator, color, result.selectionText, result.note)
        }
        readerView.clearContentSelection()
    }

    /**
     * The annotation layer and the annotations list in the view model have to change together.
     * Every annotation drawn here is added to the list, and one with an equal locator is destroyed
     * and removed first.
     */
    private fun drawHighlight(locator: SimpleLocatorData, color: HighlightColor) {
        val model = readerViewModel
        // An annotation already on the same place (a note edited from the notes tab) is replaced, as the list's handler does.
        model.annotations.firstOrNull { it.locator == locator }?.let { model.annotationLayer.destroyAnnotation(it); model.annotations.remove(it) }
        val annotation = model.annotationLayer.createAnnotation(locator)
        annotation.setOptions(ReaderViewAnnotationOptions(
            null, null, null, null, null,
            mapOf("background-color" to color.generateHex(model.readerTheme.value == "BLACK"))
        ))
        model.annotations.add(annotation)
    }

    /** Draws the book's saved highlights once it is open. */
    private suspend fun drawSavedHighlights() {
        // Only the first emission of the events flow is used. Each entity becomes a locator with
        // one selector, and a missing URL or selector becomes an empty string.
        readerViewModel.events.first().forEach { entity ->
            drawHighlight(SimpleLocatorData(entity.sourceUrl.orEmpty(), listOf(entity.selectors.orEmpty())), entity.highlightColor)
        }
    }

    // --- licence
    override fun onLicenseReadingSessionBlocked(data: LicenseEngineEventData) = showReaderError(this)
    override fun onLicenseReadingSessionContinued(data: LicenseEngineEventData) = Unit
    override fun onLicenseReadingSessionOffline(data: LicenseEngineEventData) = Unit
    override fun onLicenseReadingSessionPending(data: LicenseEngineEventData) = Unit
    override fun onLicenseReadingSessionStarted(data: LicenseEngineEventData) = Unit

    // --- dialogs and sheets
    fun showItemDialog(listener: ItemDialogListener) = listener()

    /** Opens the table of contents, bookmark, highlight or note tab. */
    fun showTabs(tab: Int) {
        // Null until the navigation fetch has finished.
        val toc = publicationNavigation?.getTableOfContents()
        readerTabFragment = ReaderTabFragment.newInstance(
            tab, toc, productName, format == DocumentFormat.PDF, readerViewModel.themeName.value
        ).also {
            // A tapped note is passed to ReaderActionHandler selector 8.
            it.setOnNotesClicked { note -> ReaderActionHandler(this, 8)(note) }
            bottomSheet = it
            it.show(supportFragmentManager, "ReaderTabFragment")
        }
    }

    fun showConfiguration() {
        actionMode?.finish()
    }

    private fun showSearch() {
        ReaderSearchFragment().show(supportFragmentManager, "ReaderSearchFragment")
    }

    /**
     * Shows the same dialog as showMessageDialog.
     */
    fun showPreviewAccessDialog(title: Int, description: Int, onClose: (() -> Unit)?) =
        showMessageDialog(title, description, onClose)

    /**
     * onClose runs only when OK is tapped. Dismissing the dialog another way does not call it.
     */
    fun showMessageDialog(title: Int, description: Int, onClose: (() -> Unit)?) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(android.R.string.ok) { _, _ -> onClose?.invoke() }
            .show()
    }

    fun showWatermark() {
        // The overlay shows only for a preview copy when progressPageCheck returns false for the
        // current page and total.
        readerBinding.viewMaxLinePreview.visibility =
            if (readerViewModel.isPreview && !readerViewModel.progressPageCheck(readerViewModel.previewProgress, currentPage, totalPages)) android.view.View.VISIBLE
            else android.view.View.GONE
    }

    fun sendPageViewAnalytics() {
        PageViewAnalyticsLogger(this).log()
        val metrics = resources.displayMetrics
        lifecycleScope.launch {
            PageViewAnalyticsLambda(
                this@ReaderActivity,
                if (metrics.widthPixels > metrics.heightPixels) "landscape" else "portrait",
                metrics.widthPixels.toDouble(), metrics.heightPixels.toDouble(),
                if (readerViewModel.connectivity.isOnline()) "online" else "offline",
                currentPage,
            )(this)
        }
    }

    /** Runs a selection action, then closes the selection's action mode. */
    fun runSelectionAction(action: ReaderActionHandler2) {
        // The action runs while the selection still exists, and the mode is closed and the
        // selection cleared only afterwards.
        action()
        actionMode?.finish()
        readerView.clearContentSelection()
    }

    fun mouseEventAction(event: MouseEngineEventData) {
        // The panel is shown when it is not VISIBLE (GONE or INVISIBLE) and hidden when it is. The
        // toolbar then takes the panel's new visibility.
        val visible = readerBinding.cvMenuBottomPanel.visibility != android.view.View.VISIBLE
        readerBinding.cvMenuBottomPanel.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
        readerBinding.toolbarReader.visibility = readerBinding.cvMenuBottomPanel.visibility
    }

    fun startOpenUrlInBrowser(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun theme(): ReaderTheme = if (readerViewModel.themeName.value == "BLACK") ReaderTheme.DARK else ReaderTheme.LIGHT

    override fun onActionModeStarted(mode: ActionMode) {
        super.onActionModeStarted(mode)
        // The mode is stored before the callback runs, because refreshActionMode and
        // runSelectionAction reach it through this field.
        actionMode = mode
        ReaderActionModeCallback(this, 0)(mode, 0)
        // Every item in the mode's menu sends its click to ReaderActionModeCallback selector 1,
        // and the result is cast to Boolean.
        for (i in 0 until mode.menu.size()) {
            mode.menu.getItem(i).setOnMenuItemClickListener { item -> ReaderActionModeCallback(this, 1)(mode, item) as Boolean }
        }
    }

    fun refreshActionMode() {
        actionMode?.let { ReaderActionModeCallback(this, 0)(it, 0) }
    }

    // --- bookmarks
    suspend fun addBookmark() {
        // A bookmark is found again and deleted by its selector (BookmarkCallback, the bookmark
        // dao's delete), so the selector is also its source.
        val selector = readerView.readingPosition.selectors.firstOrNull()
        // With no selector at the reading position, the bookmark is saved with null for both the
        // selector and the source.
        readerViewModel.saveBookmark(
            BookmarkEntity(
                itemId, selector, selector, currentPage.toString(),
                navigationTitle, navigationTitle, userId = userSession().currentUserId(),
            )
        )
    }

    suspend fun removeBookmark() {
        // Deletes by the first selector of the current position. That matches a bookmark only when
        // it was saved at the same position.
        readerViewModel.deleteBookmark(itemId, readerView.readingPosition.selectors.firstOrNull())
    }

    suspend fun refreshReaderState() = readerViewModel.reload()

    private fun jumpToSliderPosition(value: Float) {
        val timeline = pageProgressionTimeline ?: return
        // Example: a 200-page timeline and a value of 57.6 give page 57, and a value of 250 gives
        // 199. An empty timeline gives page 0.
        val page = value.toInt().coerceIn(0, (timeline.totalNumberOfPages - 1).coerceAtLeast(0))
        lifecycleScope.launch {
            val locator = timeline.fetchLocatorFromPageIndex(page)
            // Only a successful lookup moves the reader. A failure is dropped.
            if (locator is com.telnetro.core.io.TelnetroResult.Success) readerViewModel.navigateTo(locator.data)
        }
    }

    fun updateSlider(timeline: com.telnetro.readingsystem.base.ContentPositionTimeline) {
        lifecycleScope.launch { SliderPositionUpdater(this@ReaderActivity, timeline, readerBinding.sliderReadingPosition).update() }
    }

    override fun onPause() {
        super.onPause()
        // Progress is saved each time the activity pauses, as long as a book has been opened.
        if (publicationOpened) ReadingProgressSaver(this).save()
    }

    override fun onDestroy() {
        // The session is logged before super.onDestroy, while the activity's state can still be
        // read. isClosing is set for the view model.
        if (publicationOpened) ReadSessionLogger(this).log()
        readerViewModel.isClosing = true
        super.onDestroy()
    }

    companion object {
        /**
         * Intent extra keys that the activity reads here and that the library has to send.
         */
        const val KEY_ITEM_ID = "key_reader_item_id"
        const val KEY_FILE_TYPE = "key_reader_file_type"
        const val KEY_FILE_PATH = "key_reader_file_path"
        const val KEY_PDF_PASSWORD = "key_reader_pdf_password"

        /** Tells the reader that the book can't be read here and closes it. */
        fun showReaderError(activity: ReaderActivity) {
            // Does nothing when the activity is already finishing. The dialog cannot be cancelled,
            // so only OK closes it, and OK finishes the activity.
            if (activity.isFinishing) return
            AlertDialog.Builder(activity)
                .setMessage(StringResources.error_reader)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ -> activity.finish() }
                .show()
        }
    }
}
