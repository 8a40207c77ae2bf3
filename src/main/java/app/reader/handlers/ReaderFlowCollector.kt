/*
 * One FlowCollector serves many screens. The kind number chosen at construction says how to cast
 * the untyped target and each emitted value, and where the value goes. Most kinds set a value on a
 * view model or update an activity or fragment view. Kind 1 forwards the value into a producer
 * channel, kind 2 refreshes a DataStore's cache, and any kind past 13 sets a scale factor. A kind
 * and target that do not match throw ClassCastException on the first emission, so the two must be
 * chosen together.
 */
package app.reader.handlers

import androidx.datastore.core.DataStore
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import app.library.bookmark.ItemLibraryWithBookmark
import app.ui.list.ItemDiffCallback
import com.torberio.scoop.data.local.entity.highlightAndNote.HighlightAndNoteEntity
import com.torberio.scoop.presentation.auth.AuthViewModel
import com.torberio.scoop.presentation.detailProduct.DetailProductViewModel
import com.torberio.scoop.presentation.discovery.category.CategoryTopicViewModel
import com.torberio.scoop.presentation.library.allcontent.AllContentViewModel
import com.torberio.scoop.presentation.login.LoginActivity
import com.torberio.scoop.presentation.otp.OtpVerificationViewModel
import com.torberio.scoop.presentation.premiums.PremiumPackageViewModel
import com.torberio.scoop.presentation.profile.historyTransaction.HistoryTransactionViewModel
import com.torberio.scoop.presentation.reader.ReaderActivity
import com.torberio.scoop.presentation.reader.fragment.highlightAndNote.ReaderHighlightListFragment
import com.torberio.scoop.presentation.reader.fragment.tab.bookmark.BookmarkFragment
import com.torberio.scoop.presentation.uikit.extension.Event
import presentation.bookmark.BookmarkComparator
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import result.ApiResult
import result.NoInternet
import app.analytics2.AnalyticsSyncManager
import state.VerifyEmailState
import app.ui.collection.state.CollectionUiState
import state.DetailProductUiState
import app.premium.state.PremiumPackageListState
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ReaderFlowCollector(private val target: Any, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> (target as ReaderActivity).items = value as List<ItemLibraryWithBookmark>
            // send suspends while the channel is full, so emission waits for the consumer.
            1 -> (target as ProducerScope<Any?>).send(value)
            2 -> {
                val ds = target as DataStore<*>
                // Reloads the data only while the cache has not reached the Final state, passing
                // true for requireLock.
                if (!dataStoreCacheIsFinal(ds)) readDataAndUpdateCache(ds, true)
            }
            3 -> {
                val fragment = target as ReaderHighlightListFragment
                // In highlights-only mode, entries whose note is null or empty are kept. Otherwise
                // only entries that have a note are kept.
                val myItems = (value as List<HighlightAndNoteEntity>).run {
                    if (fragment.isHighlightsOnly) filter { it.note.isNullOrEmpty() }
                    else filter { !it.note.isNullOrEmpty() }
                }
                fragment.setVisibilityView(myItems.isEmpty())
                // The diff is computed against the old displayedHighlights before they are
                // replaced and dispatched afterwards, so the adapter rebinds from the new list.
                // With a null adapter the update is skipped, but the empty view has already been
                // set.
                fragment.highlightAdapter?.let { adapter ->
                    val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(adapter.displayedHighlights, myItems))
                    // Both lists share the same instance
                    val updated = myItems.toMutableList()
                    adapter.allHighlights = updated
                    adapter.displayedHighlights = updated
                    diffResult.dispatchUpdatesTo(adapter)
                }
            }
            4 -> {
                val fragment = target as BookmarkFragment
                (value as List<ItemLibraryWithBookmark>).forEach { item ->
                    val myItems = item.bookmarks
                    // Visibility is set once per item, so with several items the last item's
                    // bookmarks decide it. An empty list leaves both views as they were.
                    fragment.binding().rvBookmark.visibility = if (myItems.isEmpty()) View.GONE else View.VISIBLE
                    fragment.binding().llEmptyBookmark.visibility = if (myItems.isNotEmpty()) View.GONE else View.VISIBLE

                    if (myItems.isNotEmpty()) {
                        val adapter = fragment.bookmarkAdapter
                        // Bookmarks are sorted with BookmarkComparator before diffing, so the
                        // adapter holds the sorted order and the diff compares sorted lists.
                        val sorted = myItems.sortedWith(BookmarkComparator())
                        val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(adapter.bookmarks, sorted))
                        adapter.bookmarks = sorted
                        diffResult.dispatchUpdatesTo(adapter)
                    }
                }
            }
            5 -> (target as AuthViewModel).emailStatusLiveData.value = value as VerifyEmailState
            6 -> (target as DetailProductViewModel).productState.value = value as DetailProductUiState
            // Passes the items to handleItems before clearing the loading flag.
            7 -> (target as CategoryTopicViewModel).run { handleItems(uncheckedCast(value)); loadingEvent.value = Event(false) }
            8 -> (target as AllContentViewModel).events.value = Event(value as CollectionUiState)
            // Stores the phone number first and then clears isLoading.
            9 -> (target as OtpVerificationViewModel).run { phoneNumber.value = value as String; isLoading.value = false }
            10 -> (target as PremiumPackageViewModel).searchQuery.value = value as PremiumPackageListState
            11 -> (target as HistoryTransactionViewModel).transactions.value = uncheckedCast(value)
            12 -> {
                (target as LoginActivity).binding().btnLogin.isEnabled = value as Boolean
            }
            13 -> {
                // Only a success calls deleteReadingsByUserId. Failure and no-internet results do
                // nothing.
                when (value as ApiResult<*>) {
                    is ApiResult.Success -> (target as AnalyticsSyncManager).deleteReadingsByUserId()
                    is ApiResult.Failure -> { }
                    is NoInternet -> { }
                }
            }
            else -> setScaleFactor(target, (value as Number).toFloat())
        }
    }
}

// Hands an erased flow value to a property or parameter of the type it expects.
@Suppress("UNCHECKED_CAST")
private fun <T> uncheckedCast(value: Any?): T = value as T

// Kinds 2 and else are the collectors of two libraries merged into this class: DataStore's update
// notifications (androidx.datastore.core.DataStoreImpl) and the animator duration scale of a
// window's recomposer (androidx.compose.ui.platform.MotionDurationScaleImpl). What they touch is
// private to those libraries, so it is reached by reflection under the libraries' own names.

private fun dataStoreCacheIsFinal(ds: DataStore<*>): Boolean {
    // Reads the private inMemoryCache field and its current state. The reflective lookups throw if
    // the named field or method does not exist.
    val cache = ds.javaClass.getDeclaredField("inMemoryCache").apply { isAccessible = true }.get(ds)
    val state = cache.javaClass.getMethod("getCurrentState").apply { isAccessible = true }.invoke(cache)
    // The check compares class names, so it is false for every state other than Final.
    return state.javaClass.name == "androidx.datastore.core.Final"
}

private suspend fun readDataAndUpdateCache(ds: DataStore<*>, requireLock: Boolean): Any? {
    val method = ds.javaClass.getDeclaredMethod(
        "readDataAndUpdateCache", Boolean::class.javaPrimitiveType, kotlin.coroutines.Continuation::class.java
    ).apply { isAccessible = true }
    // The private method is a suspend function, so the current continuation is passed as its last
    // argument. If it returns COROUTINE_SUSPENDED the caller suspends until that continuation
    // resumes; otherwise the returned value is the result.
    return suspendCoroutineUninterceptedOrReturn { continuation -> method.invoke(ds, requireLock, continuation) }
}

/**
 * Called for any kind outside 0 to 13. The value is converted to Float, so an Int 1 becomes 1.0f,
 * and getMethod finds only a public setScaleFactor.
 */
private fun setScaleFactor(durationScale: Any, value: Float) {
    durationScale.javaClass.getMethod("setScaleFactor", Float::class.javaPrimitiveType)
        .apply { isAccessible = true }.invoke(durationScale, value)
}
