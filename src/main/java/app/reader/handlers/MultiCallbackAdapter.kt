/*
 * Routes many unrelated listener and callback interfaces through one class: each override casts
 * `target` to the concrete type it needs and acts on that object's fields or methods. The adapter
 * must therefore be built with a `target` whose type matches the interface method that will
 * actually be invoked; a mismatch fails with a ClassCastException at call time. Where one
 * interface serves several behaviours, `type` picks the branch, and the `else` branch takes every
 * value not listed. The class holds no state of its own beyond these two constructor values, so
 * all effects land on `target` or on what it reaches.
 */
package app.reader.handlers

import accessibility.AccessibilityViewCommand
import accessibility.TouchExplorationStateChangeListener

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.j0_2
import androidx.lifecycle.viewModelScope
import androidx.media3.common.g0_2
import androidx.media3.common.x0_2
import androidx.media3.exoplayer.T_2
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI

import billing.BillingResult
import billing.Purchase
import billing.PurchasesUpdatedListener

import callbacks.Callback

import captions.CueGroup

import cct.CctTransportBackend
import cct.HttpRequest
import cct.HttpResponse

import cctmodel.LogResponse

import checkable.CheckedStateChangeListener

import com.torberio.scoop.data.utils.workManager.PendingPurchaseWorker
import com.torberio.scoop.data.utils.workManager.SyncAnyPurchaseWorker
import com.torberio.scoop.presentation.checkout.CheckoutViewModel
import com.torberio.scoop.presentation.checkout.NewCheckoutViewModel
import com.torberio.scoop.presentation.databinding.ActivityPremiumPackageBinding
import com.torberio.scoop.presentation.discovery.item.book.DiscoverBookFragment
import com.torberio.scoop.presentation.favoritecategory.FavoriteCategoryActivity
import com.torberio.scoop.presentation.library.mycollection.createupdate.InputCollectionNameBottomSheetDialog
import com.torberio.scoop.presentation.profile.historyTransaction.HistoryTransactionViewModel
import com.torberio.scoop.presentation.reader.ReaderActivity
import com.torberio.scoop.presentation.reader.fragment.highlightAndNote.HighlightAndNoteDialogFragment
import com.torberio.scoop.presentation.reader.fragment.highlightAndNote.ReaderHighlightListFragment
import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.common.collect.V0_2
import com.google.firebase.encoders.EncodingException

import content.ContextCompat

import extractor.FlacStreamMetadata
import extractor.SeekTimestampConverter

import handles.ObserverHandle

import highlight.HighlightColor

import reader.highlight2.HighlightFilter

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.Logging

import mediautil.Consumer
import mediautil.ListenerEvent
import mediautil.Util

import navigation.OnItemSelectedListener

import nodes.CDataNode
import nodes.Comment
import nodes.DataNode
import nodes.Node

import nodeselect.NodeVisitor

import observers.ApplyObserver

import retries.RetryFunction

import snapshots.SnapshotState

import sqlitedb.OpenHelper
import sqlitedb.OpenHelperConfiguration
import sqlitedb.OpenHelperFactory

import subtitle.CueEncoder
import subtitle.CuesWithTiming
import subtitle.Sample
import subtitle.SubtitleExtractor

import swiperefresh.OnRefreshListener

import textfield.DropdownMenuEndIconDelegate
import textfield.LengthCounter

import textutils.EditTextUtils

import timber.log.Timber

import uikit.R

import utils.StringUtils

import viewsupport.ViewCompat

import widget.OnCloseListener

/**
 * One class behind several callbacks; [type] selects the behaviour and [target] is the object it acts on.
 */
class MultiCallbackAdapter(val target: Any, val type: Int) : j0_2, NodeVisitor, SeekTimestampConverter,
    OnCloseListener, TouchExplorationStateChangeListener, OpenHelperFactory, Consumer<CuesWithTiming>,
    OnRefreshListener, Callback, RetryFunction<HttpRequest, HttpResponse, IOException>, ListenerEvent<g0_2>, T_2,
    CheckedStateChangeListener, LengthCounter, AccessibilityViewCommand, ObserverHandle, PurchasesUpdatedListener,
    OnItemSelectedListener {
    /**
     * Only a dropdown whose text view exists and is not editable is changed; editable fields keep
     * whatever accessibility setting their end icon already had.
     */
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val self = target as DropdownMenuEndIconDelegate
        val autoCompleteTextView = self.autoCompleteTextView
        if (autoCompleteTextView != null) {
            if (!EditTextUtils.isEditable(autoCompleteTextView)) {
                // 2 = not important for accessibility, 1 = important for accessibility
                ViewCompat.setImportantForAccessibility(self.endIconView, if (enabled) 2 else 1)
            }
        }
    }

    /**
     * Collects raw text from data, comment and CDATA nodes into the `StringBuilder` held as
     * `target`; any other node kind adds nothing, and `depth` is not used, so nesting does not
     * change the output.
     */
    override fun appendNode(node: Node, depth: Int) {
        val childResults = target as StringBuilder
        if (node is DataNode) {
            childResults.append(node.coreValue())
            return
        }
        if (node is Comment) {
            childResults.append(node.coreValue())
            return
        }
        if (node is CDataNode) {
            childResults.append(node.coreValue())
        }
    }

    /**
     * With `type` 6 the cue group becomes a sample on the subtitle extractor; any other `type`
     * hands the cues unchanged to `target`.
     */
    override fun accept(t: CuesWithTiming) {
        when (type) {
            6 -> {
                val extractor = target as SubtitleExtractor
                val encoded = CueEncoder.encode(t.cues, t.durationUs)
                val sample = Sample(encoded, t.startTimeUs)
                // Every sample is kept in the extractor's list. Only samples ending at or after
                // the seek time, or all of them when no seek time is set, are written out now.
                extractor.samples.add(sample)
                // -9223372036854775807L marks an unset seek time
                if (extractor.seekTimeUs == -9223372036854775807L
                    || t.startTimeUs + t.durationUs >= extractor.seekTimeUs) {
                    // For example, with a seek time of 10,000,000 µs, a cue starting at 8,000,000
                    // and lasting 3,000,000 ends at 11,000,000 and is written, while one lasting
                    // 1,000,000 ends at 9,000,000 and is only stored in the list.
                    extractor.writeToOutput(sample)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as V0_2<CuesWithTiming>).a(t)
            }
        }
    }

    /**
     * `type` 3 resets the highlight list filter, and every other `type` treats `target` as the
     * premium package screen binding.
     */
    override fun onClose() {
        when (type) {
            3 -> {
                val adapter = (target as ReaderHighlightListFragment).highlightAdapter
                if (adapter != null) {
                    // The filter gets an empty query; when the fragment has no adapter yet,
                    // nothing happens.
                    HighlightFilter(adapter).filter(StringUtils.emptyString())
                }
            }
            else -> {
                // Focus is cleared from the collection search field before the app bar call, so
                // the field no longer holds focus after the search view closes.
                val t = (target as ActivityPremiumPackageBinding)
                t.searchCollection.clearFocus()
                t.appbar.e(false, true, true)
            }
        }
    }

    override fun onDragHandleClick(child: View): Boolean {
        return (target as BottomSheetDragHandleView).c()
    }

    /**
     * Each `type` from 12 to 15 casts `target` to a different type and passes it, or for 15 a
     * field reached through it, to a different listener method; every other `type` goes to the
     * `else` call.
     */
    override fun invoke(listener: g0_2) {
        when (type) {
            12 -> listener.i0(target as androidx.media3.common.g_2)
            13 -> listener.U(target as x0_2)
            14 -> listener.k0(target as CueGroup)
            15 -> listener.T((target as androidx.media3.exoplayer.E_2).a.J)
            else -> listener.n0(target as androidx.media3.common.X_2)
        }
    }

    /**
     * Builds a fresh configuration for `target` as the context, carrying over only the name and
     * callback from the incoming one, so any other settings in `configuration` are not passed on.
     */
    override fun createOpenHelper(configuration: OpenHelperConfiguration): OpenHelper {
        val context = target as Context
        val builder = OpenHelperConfiguration.Builder(context)
        builder.name = configuration.name
        builder.callback = configuration.callback
        // Both flags are forced to true here whatever the caller's configuration said.
        builder.useNoBackupDirectory = true
        builder.allowDataLossOnRecovery = true
        return androidx.sqlite.db.framework.g_2().j(builder.build())
    }

    /**
     * Enforces a five-chip limit on the favourite categories and keeps the save button and the
     * topic list in step with the chip group.
     */
    override fun updateCategoryChips(group: ChipGroup, checkedIds: ArrayList<Int>) {
        val activity = target as FavoriteCategoryActivity
        val groupCategory = activity.binding!!.groupCategory
        val checkedChipIds = groupCategory.checkedChipIds
        // at most five categories may be checked
        val limitReached = checkedChipIds.size >= 5
        val childCount = groupCategory.childCount
        for (index in 0 until childCount) {
            val chip = groupCategory.getChildAt(index) as? Chip
            if (chip != null) {
                if (limitReached) {
                    // Once the limit is reached only checked chips stay enabled: with five
                    // checked, the five stay usable and all others are disabled until one is
                    // unchecked; with four checked, every chip is enabled.
                    chip.isEnabled = chip.isChecked
                } else {
                    chip.isEnabled = true
                }
                // Colours follow the enabled state just set above, so disabled chips get the
                // `neutral_200` text and stroke colours.
                chip.setTextColor(
                    ContextCompat.getColorStateList(
                        chip.context,
                        if (chip.isEnabled) R.color.neutral_700 else R.color.neutral_200
                    )
                )
                chip.chipStrokeColor = ContextCompat.getColorStateList(
                    chip.context,
                    if (chip.isEnabled) R.color.chip_stroke_color_selector else R.color.neutral_200
                )
            }
        }
        // Save needs at least one checked chip in the group.
        activity.binding!!.btnSave.isEnabled = !checkedChipIds.isEmpty()
        for (topic in activity.topics) {
            // Topic flags are set from the `checkedIds` argument, not from `checkedChipIds` read
            // from the group, so a topic counts as checked only if its id is in the list the
            // listener received.
            topic.isChecked = checkedIds.contains(topic.id)
        }
    }

    /**
     * `type` 22 and 23 store the purchases on a worker, while 24, 25 and any other `type` forward
     * the result and purchases to a view model inside that model's coroutine scope.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when (type) {
            22 -> {
                val worker = target as PendingPurchaseWorker
                Timber.a(
                    "onPurchasesUpdated From Worker:\n   billingResult: %s\n   purchases: %s",
                    billingResult.toString(), purchases?.toString()
                )
                // A null purchase list is stored as an empty list, so the worker field is never
                // left null by this callback.
                worker.purchases = purchases ?: emptyList()
            }
            23 -> {
                val worker = target as SyncAnyPurchaseWorker
                Timber.a(
                    "onPurchasesUpdated From Worker:\n   billingResult: %s\n   purchases: %s",
                    billingResult.toString(), purchases?.toString()
                )
                worker.purchases = purchases ?: emptyList()
            }
            24 -> {
                val model = target as CheckoutViewModel
                Timber.a(
                    "onPurchasesUpdated:\n   billingResult: %s\n   purchases: %s",
                    billingResult.toString(), purchases?.toString()
                )
                // No dispatcher is given, so the handler runs on the scope's default context;
                // `type` 25 differs by running on `Dispatchers.IO`.
                model.viewModelScope.launch {
                    model.handlePurchasesUpdated(purchases, billingResult)
                }
            }
            25 -> {
                val model = target as NewCheckoutViewModel
                model.viewModelScope.launch(Dispatchers.IO) {
                    model.handlePurchasesUpdated(purchases, billingResult)
                }
            }
            else -> {
                val model = target as HistoryTransactionViewModel
                Timber.a(
                    "onPurchasesUpdated:\n   billingResult: %s\n   purchases: %s",
                    billingResult.toString(), purchases?.toString()
                )
                model.viewModelScope.launch {
                    model.handlePurchasesUpdated(purchases, billingResult)
                }
            }
        }
    }

    /**
     * Converts a time in microseconds to a sample index on the FLAC stream held as `target`.
     */
    override fun timeUsToSampleIndex(timeUs: Long): Long {
        val self = target as FlacStreamMetadata
        // For example, 1,500,000 µs at 44,100 Hz gives 1,500,000 × 44,100 / 1,000,000 = 66,150;
        // with 50,000 total samples that is clamped down to 49,999, and a negative time clamps to
        // 0.
        return Util.constrainValue(timeUs * self.sampleRate / 1000000L, 0L, self.totalSamples - 1L)
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return NavigationUI.e(target as NavController, item)
    }

    override fun unregisterListener() {
        val observer = target as ApplyObserver
        // The observer list is reassigned while the snapshot lock is held, so this removal cannot
        // interleave with another change to the same list.
        synchronized(SnapshotState.getLock()) {
            SnapshotState.applyObservers = SnapshotState.applyObservers - observer
        }
    }

    /**
     * The length count is delegated to the dialog's static counter, which receives the byte array
     * held as `target` together with the edited text.
     */
    override fun countLength(text: Editable?): Int {
        return InputCollectionNameBottomSheetDialog.countNameLength(target as ByteArray, text)
    }

    /**
     * `type` 8 refreshes search results, and every other `type` asks the discovery fragment's view
     * model to fetch books again.
     */
    override fun onRefresh() {
        when (type) {
            8 -> {
                val t = target as SearchResultActivity
                t.pagingAdapter?.refresh()
                // The refresh indicator is switched off right after the refresh is requested,
                // without waiting for new data to arrive.
                t.binding.searchResultContainer.isRefreshing = false
            }
            else -> {
                val t = target as DiscoverBookFragment
                t.viewModel.fetchBooks(true)
            }
        }
    }

    /**
     * Turns a highlight result delivered in `bundle` into a reader annotation, a saved highlight
     * and a cleared selection; `requestKey` is not read.
     */
    override fun i(bundle: Bundle, requestKey: String) {
        val ctx = target as ReaderActivity
        // On API 34 and above the result is read through `DeleteItemAction.getHighlightResultKey`;
        // below that it is read as a parcelable under "result_key", and a value of another type
        // becomes null.
        val resultBundle = if (Build.VERSION.SDK_INT >= 34) {
            DeleteItemAction.getHighlightResultKey(bundle) as HighlightAndNoteDialogFragment.HighlightResult?
        } else {
            bundle.getParcelable<Parcelable>("result_key") as? HighlightAndNoteDialogFragment.HighlightResult
        }
        // A missing result leaves the reader untouched, and the selection is not cleared either.
        if (resultBundle == null)
            return
        Timber.a("readerListener: %s", resultBundle)
        val model = ctx.readerViewModel
        // A result without a colour is drawn and saved as `HighlightColor.Blue`.
        val color = resultBundle.highlightColor ?: HighlightColor.Blue
        // The same locator data feeds both the on-screen annotation and the stored highlight, so
        // both point at the same text.
        val data = SimpleLocatorData(resultBundle.locatorUrl, resultBundle.locatorSelectors)
        val annotation: ReaderViewAnnotation = model.annotationLayer.createAnnotation(data)
        annotation.setOptions(
            ReaderViewAnnotationOptions(
                null, null, null, null, null,
                mapOf("background-color" to color.generateHex(model.readerTheme.value == "BLACK"))
            )
        )
        // The annotation is added to the in-memory list at once, before the save on the IO
        // dispatcher has finished.
        model.annotations.add(annotation)
        model.viewModelScope.launch(Dispatchers.IO) {
            model.saveHighlight(data, color, resultBundle.selectionText, resultBundle.note)
        }
        // Clearing the selection runs on the calling thread right after the save is launched and
        // does not wait for it.
        ctx.readerView.clearContentSelection()
    }

    /**
     * Sends one gzip-compressed JSON POST and turns the outcome into an `HttpResponse`: status
     * code, a redirect URL for 301, 302 or 307, and a wait time read from a 200 body.
     */
    @Throws(IOException::class)
    override fun send(request: HttpRequest): HttpResponse {
        val self = target as CctTransportBackend
        Logging.i("CctTransportBackend", "Making request to: %s", request.url)
        val connection = request.url.openConnection() as HttpURLConnection
        connection.connectTimeout = 30000
        connection.readTimeout = self.readTimeout
        connection.doOutput = true
        // Redirects are not followed here; they come back to the caller as a status plus the
        // `Location` URL.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")

        // The API key header is sent only when the request carries a key.
        val apiKey = request.apiKey
        if (apiKey != null)
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)

        // Only the writing of the compressed body is guarded; errors after this point, such as
        // reading the status code or the response, propagate to the caller as `IOException`.
        try {
            connection.outputStream.use { output ->
                GZIPOutputStream(output).use { gzip ->
                    self.dataEncoder.encode(request.requestBody, BufferedWriter(OutputStreamWriter(gzip)))
                }
            }
        } catch (e: ConnectException) {
            // These catches are ordered specific first, because `ConnectException` and
            // `UnknownHostException` are `IOException` subclasses; with `IOException` first,
            // connection failures would come back as 400 instead of 500.
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: EncodingException) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        }

        // Reading the status code is the step that completes the exchange, after the body stream
        // has been closed above.
        val statusCode = connection.responseCode
        Logging.i("CctTransportBackend", "Status Code: %d", statusCode)
        Logging.d("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        Logging.d("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))

        // For a 301, 302 or 307 the `Location` header becomes the URL in the response; if the
        // header is absent, `URL(null)` throws.
        if (statusCode == 302 || statusCode == 301 || statusCode == 307) {
            val location = connection.getHeaderField("Location")
            return HttpResponse(statusCode, URL(location), 0L)
        }
        // Any other non-200 status returns with no URL and a wait time of 0.
        if (statusCode != 200) {
            return HttpResponse(statusCode, null, 0L)
        }
        // The body is unzipped only when the server labels it gzip; otherwise the raw stream is
        // parsed as JSON.
        connection.inputStream.use { inputStream ->
            val input = if ("gzip" == connection.getHeaderField("Content-Encoding"))
                GZIPInputStream(inputStream)
            else inputStream
            input.use { stream ->
                val response = LogResponse.fromJson(BufferedReader(InputStreamReader(stream)))
                // Only the next-request wait time is kept from the parsed log response, and it is
                // returned with status 200.
                return HttpResponse(statusCode, null, response.getNextRequestWaitMillis())
            }
        }
    }

}
