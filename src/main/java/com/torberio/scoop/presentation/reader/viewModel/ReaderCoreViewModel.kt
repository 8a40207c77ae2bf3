/*
 * Holds one reading session, shared by the reader screens through the activity. The activity sets
 * systemEngine and publication, and readerView, the search agent and the annotation layers are
 * then built from the engine through ReaderViewFactory. setBook pushes the book id into
 * bookIdFlow. That flow drives the bookmark and highlight queries and, through the book's library
 * row, the per-setting flows plus the theme, reading mode, item type and image state. Setting
 * changes write the book configuration for the current user on the IO dispatcher, and some of them
 * also update the in-memory state at once.
 */
package com.torberio.scoop.presentation.reader.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bookmark.BookmarkRepository
import app.bookmark.BookmarkRepositoryImpl
import app.di.bookconfig.BookConfigDataSource
import app.di.bookconfig.BookConfigDataSourceImpl
import app.user.UserRepository
import app.library.bookmark.ItemLibraryWithBookmark
import app.network.ConnectivityUtils
import crypto.ConfigPrefs
import app.preferences.UserPreferences
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.search.ReaderDocumentSearch
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.ReaderViewOptions
import com.telnetro.readingsystem.search.ReaderViewSearchAgent
import com.telnetro.readingsystem.base.ReadingSystemEngine
import com.telnetro.readingsystem.base.SelectionChangedEngineEventData
import com.torberio.scoop.data.local.entity.highlightAndNote.HighlightAndNoteEntity
import com.torberio.scoop.data.local.entity.streaks.StreaksEntity
import com.torberio.scoop.presentation.reader.core.model.NavigationItem
import com.torberio.scoop.presentation.uikit.extension.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import highlight.DeleteHighlightAndNote
import highlight.HighlightAndNoteRepository
import highlight.HighlightColor
import highlight.HighlightRepository
import highlight.InsertHighlightAndNote
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reminder.ReminderRepositoryImpl
import com.torberio.scoop.presentation.reader.viewModel.goToNextPage as turnToNextPage
import com.torberio.scoop.presentation.reader.viewModel.goToPreviousPage as turnToPreviousPage

/**
 * State and actions of one reading session: the engine the activity hands in, the book's settings
 * kept per book and user, bookmarks, highlights, search and the reading streak.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ReaderCoreViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val bookmarkRepository: BookmarkRepository,
    val highlightRepository: HighlightRepository,
    val bookConfigDataSource: BookConfigDataSource,
    val userPreferences: UserPreferences,
    val userRepository: UserRepository,
    val reminderRepository: ReminderRepositoryImpl,
    val connectivity: ConnectivityUtils,
    val configPrefs: ConfigPrefs,
) : ViewModel() {

    // --- the engine, set by ReaderActivity once its reading system view exists
    lateinit var systemEngine: ReadingSystemEngine
    /**
     * Throws until the activity has set systemEngine, so check isReaderReady() first when that is
     * unsure.
     */
    val readerView: ReaderView get() = systemEngine.readerView
    fun readerView(): ReaderView = systemEngine.readerView
    /**
     * Ready needs both the engine and a publication; an engine on its own is not enough.
     */
    fun isReaderReady(): Boolean = this::systemEngine.isInitialized && publication != null
    var publication: ReaderPublication? = null

    /** The documents the view shows now; read again on each use, as they change with the publication. */
    @Suppress("UNCHECKED_CAST")
    val readerDocuments: List<ReaderDocument> get() = ReaderViewFactory(this, 0)() as List<ReaderDocument>
    /**
     * Like the three lazy values below, it is built once on first use from the engine present at
     * that time, so it must not be read before systemEngine is set.
     */
    val documentSearch: ReaderDocumentSearch by lazy { ReaderViewFactory(this, 1)() as ReaderDocumentSearch }
    val searchAnnotationLayer: ReaderViewAnnotationLayer by lazy { ReaderViewFactory(this, 2)() as ReaderViewAnnotationLayer }
    val annotationLayer: ReaderViewAnnotationLayer by lazy { ReaderViewFactory(this, 3)() as ReaderViewAnnotationLayer }
    private val searchAgent: ReaderViewSearchAgent by lazy { ReaderViewFactory(this, 4)() as ReaderViewSearchAgent }
    fun searchManager(): ReaderViewSearchAgent = searchAgent

    // --- the book
    var bookId: Int = 0
    /**
     * setBook sets it equal to bookId.
     */
    var sourceId: Int = 0
    var productId: Int = 0
    var isPreview: Boolean = false
    var progressGated: Boolean = false
    /** How far (in percent of the pages) a preview may be read. */
    var previewProgress: Int = 100
    var shouldSaveCurrentPage: Boolean = true
    /**
     * Re-entry guard for updateCurrentPageInDataRequest. While it is true, later calls return
     * without saving.
     */
    var persistInProgress: Boolean = false
    var isClosing: Boolean = false
    var readerOptions: ReaderViewOptions = ReaderViewOptions()

    /** Per-book settings and progress are stored for the signed-in user. */
    inner class LayoutSettings {
        // Returns the current user's id, so settings rows are keyed by both book and user.
        suspend fun currentLayoutId(): Int = userPreferences.currentUserId()
    }
    val layoutSettings = LayoutSettings()

    /**
     * Null until setBook is called, and filterNotNull keeps the book flows idle until then.
     */
    private val bookIdFlow = MutableStateFlow<Int?>(null)

    /** The book with its bookmarks, from the database; settings are read from its row. */
    val itemsFlow: Flow<List<ItemLibraryWithBookmark>> = bookIdFlow.filterNotNull().flatMapLatest { id ->
        (bookmarkRepository as BookmarkRepositoryImpl).dao.getAllBookmarkWithItemId(id)
    }
    /**
     * The same flow as itemsFlow, as is coreStateFlow.
     */
    val bookmarkFlow: Flow<List<ItemLibraryWithBookmark>> get() = itemsFlow
    /**
     * Only the first row's library item is used. An empty list emits nothing, so the settings
     * flows keep their last value.
     */
    private val itemLibrary = itemsFlow.mapNotNull { it.firstOrNull()?.itemLibrary }

    /** The font family setting, applied to the view by ReaderOptionsCollector. */
    val eventFlow: Flow<String> = itemLibrary.map { it.fontFamily.orEmpty() }.distinctUntilChanged()
    /**
     * distinctUntilChanged stops a new emission when a bookmark change re-emits the row but leaves
     * this setting the same.
     */
    val fontScale: Flow<Double> = itemLibrary.map { it.fontScale }.distinctUntilChanged()
    val lineHeight: Flow<Double> = itemLibrary.map { it.lineHeight }.distinctUntilChanged()
    val textAlign: Flow<String> = itemLibrary.map { it.textAlign }.distinctUntilChanged()
    val animationStyle: Flow<Int> = itemLibrary.map { it.animationStyle }.distinctUntilChanged()
    val coreStateFlow: Flow<List<ItemLibraryWithBookmark>> get() = itemsFlow
    val coreEventFlow = MutableSharedFlow<Event<Int>>()

    /**
     * Starts as "WHITE" and then follows the theme in the book's row. readerTheme and
     * selectedTheme are this same flow.
     */
    val themeName = MutableStateFlow("WHITE")
    val readerTheme: MutableStateFlow<String> get() = themeName
    val selectedTheme: MutableStateFlow<String> get() = themeName
    /**
     * Holds the reading-mode code. 5 is MODE_SCROLL, which showsPercentage checks for.
     */
    val readingMode = MutableStateFlow(0)
    val itemType = MutableStateFlow("")
    val imageUrl = MutableStateFlow<String?>(null)
    /**
     * The same flow as itemType.
     */
    val currentChapterFlow: Flow<String> get() = itemType
    val chapterIdsCsv = MutableStateFlow("")
    val progressKeyPrefix = MutableStateFlow("")

    val currentPage = MutableStateFlow(0)
    val totalPages = MutableStateFlow(0)
    val publishedItems = MutableStateFlow<List<NavigationItem>>(emptyList())
    val isMenuVisible = MutableStateFlow(true)

    // --- selection, highlights and notes
    val selectionEvent = MutableStateFlow<SelectionChangedEngineEventData?>(null)
    val selection: MutableStateFlow<SelectionChangedEngineEventData?> get() = selectionEvent
    val uiState = MutableStateFlow(ReaderUiState())
    val selectionState: MutableStateFlow<ReaderUiState> get() = uiState
    /**
     * deleteHighlight removes an annotation both from this list and from annotationLayer.
     */
    val annotations: MutableList<ReaderViewAnnotation> = arrayListOf()
    val viewAnnotationList: MutableList<ReaderViewAnnotation> get() = annotations
    val noteText = MutableStateFlow("")

    /** The book's highlights and notes for the signed-in user. */
    val events: Flow<List<HighlightAndNoteEntity>> = bookIdFlow.filterNotNull().flatMapLatest { id ->
        (highlightRepository as HighlightAndNoteRepository).dao
            .getHighlightAndNotesByItemIdAndUserId(id, userPreferences.currentUserId())
    }

    // --- search
    val searchQuery = MutableStateFlow("")
    /**
     * searchOnTextChange sets it true while a query runs, and false once the query ends or the
     * text is blank.
     */
    val isSearching = MutableStateFlow(false)
    val hasSearchResult = MutableStateFlow(false)

    // --- streak and reminder
    val streakAchievedEvent = MutableLiveData<Event<Int>>()
    val reminderCountEvent = MutableLiveData<Event<Int>>()
    val reminderState = MutableLiveData<Boolean>()
    /** The signed-in user's streak and reminder row, as ReminderModelLoader last read it. */
    val loadedModel = MutableLiveData<StreaksEntity>()
    val modelProvider = ReminderModelProvider()
    inner class ReminderModelProvider {
        // Reads the streak row for the user that the reminder repository reports.
        suspend fun load(): StreaksEntity = reminderRepository.streaks(reminderRepository.userId())
    }

    /**
     * Both collectors live as long as the view model. Selection changes go to selectionChanged,
     * and each new library row resets the theme, reading mode, item type and image, overwriting
     * values set in memory earlier.
     */
    init {
        viewModelScope.launch { selectionEvent.filterNotNull().collect { selectionChanged(it) } }
        viewModelScope.launch {
            itemLibrary.collect {
                themeName.value = it.theme
                readingMode.value = it.readingMode
                itemType.value = it.itemType
                imageUrl.value = it.image
            }
        }
    }

    /** Opens [id]'s settings, bookmarks and highlights. */
    fun setBook(id: Int, product: Int, preview: Boolean) {
        // A StateFlow ignores a value equal to the current one, so calling this again with the
        // same id does not emit on bookIdFlow.
        bookId = id
        sourceId = id
        productId = product
        isPreview = preview
        bookIdFlow.value = id
    }

    /**
     * Only the scroll mode (5) shows a percentage; mode 0 or 1, for example, returns false.
     */
    fun showsPercentage(): Boolean = readingMode.value == 5

    /**
     * These call the top-level goToNextPage and goToPreviousPage, imported under other names so
     * the calls do not resolve to this class's own methods of those names.
     */
    fun onNextClick() { viewModelScope.launch { turnToNextPage() } }
    fun onPreviousClick() { viewModelScope.launch { turnToPreviousPage() } }
    fun goToNextPage() = onNextClick()
    fun goToPreviousPage() = onPreviousClick()
    fun setReaderMenuVisible(visible: Boolean) { isMenuVisible.value = visible }

    fun goToLocator(selector: String) = goToSelector(selector)
    fun goToSelector(selector: String) {
        // Keeps the current document, taken from the reading position's sourceUrl, and swaps in
        // the selector. readerView() is read when the coroutine runs, not when this is called.
        viewModelScope.launch { readerView().goTo(SimpleLocatorData(readerView().readingPosition.sourceUrl, listOf(selector))) }
    }
    fun navigateTo(locator: SimpleLocatorData) { viewModelScope.launch { readerView().goTo(locator) } }

    /** Shows the highlight with [selector] in the reader. */
    fun selectHighlight(selector: String) = goToSelector(selector)

    // --- settings, each kept for this book and user
    fun setFontFamily(font: String) { viewModelScope.launch(Dispatchers.IO) { updateFontFamily(font) } }
    fun setColorScheme(theme: Int) {
        // An index outside THEMES falls back to "WHITE". For example, 3 gives "BLACK" and 7 gives
        // "WHITE".
        val name = THEMES.getOrElse(theme) { THEMES[0] }
        // Set at once, so the UI changes before the IO write finishes.
        themeName.value = name
        viewModelScope.launch(Dispatchers.IO) { ThemeUpdateCoroutine(this@ReaderCoreViewModel, name).run() }
    }
    fun setAnimationStyle(style: Int) { viewModelScope.launch(Dispatchers.IO) { updateAnimationStyle(style) } }
    fun setFontScale(scale: Double) = updateSetting { dao, user -> dao.updateFontScale(scale, bookId, user) }
    fun setLineHeight(height: Double) = updateSetting { dao, user -> dao.updateLineHeight(height, bookId, user) }
    fun setTextAlign(align: String) = updateSetting { dao, user -> dao.updateTextAlign(align, bookId, user) }
    fun setReadingMode(mode: Int) {
        // Updated in memory first, so showsPercentage sees the new mode before the database write.
        readingMode.value = mode
        updateSetting { dao, user -> dao.updateReadingMode(mode, bookId, user) }
    }

    private fun updateSetting(block: (com.torberio.scoop.data.local.dao.BookConfigurationDao, Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // bookId is read when the block runs on IO, so the id used is the one current then,
            // not the one at call time.
            block((bookConfigDataSource as BookConfigDataSourceImpl).bookConfigurationDao, layoutSettings.currentLayoutId())
        }
    }

    // --- progress
    suspend fun updateCurrentPageInDataRequest(pageValue: Int, totalPages: Int, currentPage: Int) {
        if (persistInProgress) return
        // The flag is set before the suspending save, so a second call made during the save is
        // dropped. For example, currentPage 30 of 120 gives 25 percent, and 0 total pages gives 0
        // instead of dividing by zero.
        persistInProgress = true
        // progressReading (PersistCurrentPage's progressPercentage) keeps the percentage read, as dataRequest saves it on leaving.
        persistCurrentPage(pageValue, totalPages, if (totalPages > 0) currentPage * 100 / totalPages else 0)
    }

    /** Saves the reading position (selector) and progress of the book. */
    suspend fun dataRequest(productId: Int, selector: String?) {
        val total = totalPages.value
        // An integer percent, rounded down: page 45 of 200 gives 22, and 0 total pages gives 0.
        val progress = if (total > 0) currentPage.value * 100 / total else 0
        // A null selector is saved as an empty string.
        UpdateProgressLambda(this, progress, selector.orEmpty(), total)()
    }

    // --- bookmarks
    suspend fun deleteBookmark(bookId: Int, selectors: String?) =
        withContext(Dispatchers.IO) { (bookmarkRepository as BookmarkRepositoryImpl).dao.deleteBookmarkSingle(bookId, selectors) }

    val bookmarkLoader = BookmarkLoader()
    inner class BookmarkLoader {
        // With force false or no book set, it does nothing. Otherwise bookIdFlow is set to null
        // and then back to the same id.
        fun refresh(force: Boolean) { if (force) bookIdFlow.value?.let { bookIdFlow.value = null; bookIdFlow.value = it } }
    }

    // --- highlights
    suspend fun saveHighlight(locator: SimpleLocatorData, color: HighlightColor, selectionText: String?, note: String?) {
        // Only the locator's first selector is stored; a locator with no selectors stores null.
        val entity = HighlightAndNoteEntity(
            bookId, locator.sourceUrl, locator.selectors.firstOrNull(), color, selectionText, note,
            userPreferences.currentUserId(),
        )
        InsertHighlightAndNote(highlightRepository as HighlightAndNoteRepository, entity)()
    }

    fun deleteHighlight(locator: SimpleLocatorData?) {
        // Matches by locator equality, and only the first match is removed from the view and from
        // the list.
        val annotation = annotations.firstOrNull { it.locator == locator }
        if (annotation != null) {
            annotationLayer.destroyAnnotation(annotation)
            annotations.remove(annotation)
        }
        // The database delete runs even when no annotation was drawn for this locator. A null
        // locator deletes by an empty selector.
        viewModelScope.launch(Dispatchers.IO) {
            DeleteHighlightAndNote(
                highlightRepository as HighlightAndNoteRepository, bookId,
                locator?.selectors?.firstOrNull().orEmpty(), userPreferences.currentUserId()
            )()
        }
    }

    // --- reminder and streak
    fun updateReminderState(show: Boolean) { reminderState.postValue(show) }
    suspend fun reload() = reloadState()
    /**
     * Uses the context passed in, not the application context held by this view model.
     */
    suspend fun upsertReminderSchedule(context: Context) = ReminderScheduleAction(this, context)()
    suspend fun checkStreak() = StreakCheckLambda(this)()

    companion object {
        /** Colour schemes by index, as the settings list them. */
        val THEMES = listOf("WHITE", "BROWN", "GREEN", "BLACK")
        // Codes stored in readingMode and passed to setReadingMode.
        const val MODE_SINGLE = 0
        const val MODE_DOUBLE = 1
        /** Vertical scrolling; the top and bottom edges turn pages. */
        const val MODE_SCROLL = 5
        // Codes passed to setAnimationStyle.
        const val ANIMATION_SWIPE = 0
        const val ANIMATION_FLIP = 1
    }
}
