/*
 * Runs one of many small deferred tasks, chosen by the integer `kind` given at construction,
 * against a single `target` object that each branch casts to the type that kind expects. A target
 * of the wrong type for its kind fails with a ClassCastException when `run` executes. Many
 * branches reach private library members by name through libraryField, setLibraryField and
 * callLibrary. The suppressions let the file reference library members that are not public. The
 * larger branches cover several cases: a coach-mark overlay, the content-capture semantics diff,
 * delegating constraint-tracked work, loading emoji font metadata and delivering a player message
 * off the playback thread.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "EXPOSED_PARAMETER_TYPE")

package dispatch

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.compose.material.ripple.RippleHostView
import androidx.media3.exoplayer.ExoPlaybackException
import android.os.Handler
import androidx.media3.exoplayer.PlayerMessage
import androidx.paging.LivePagedList
import androidx.room.RoomTrackingLiveData
import androidx.work.Logger
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.callbacks.DispatchingClickListener
import app.util.callLibrary
import app.util.libraryField
import app.util.setLibraryField
import app.ui.click.ClickListener
import com.torberio.scoop.databinding.ActivityResetPasswordBinding
import com.torberio.scoop.presentation.author.AuthorDetailActivity
import com.torberio.scoop.presentation.databinding.ActivityAuthorDetailBinding
import com.torberio.scoop.presentation.databinding.LayoutCoachMarkDetailProductBinding
import com.torberio.scoop.presentation.detailProduct.DetailProductActivity
import com.torberio.scoop.presentation.discovery.item.book.DiscoverBookFragment
import com.torberio.scoop.presentation.library.catalog.CatalogItemLibraryFragment
import com.torberio.scoop.presentation.premiums.ItemPremiumPackageFragment
import com.torberio.scoop.presentation.profile.historyTransaction.HistoryTransactionActivity
import com.torberio.scoop.presentation.profile.requestcontent.RequestContentActivity
import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity
import com.torberio.scoop.presentation.store.StoreFragment
import com.torberio.scoop.presentation.store.showAllOffer.ShowAllOfferActivity
import com.torberio.scoop.presentation.uikit.extension.dpToPx
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import androidx.work.impl.utils.SynchronousExecutor
import androidx.work.impl.constraints.WorkConstraintsTracker as ConstraintTracker
import androidx.work.impl.constraints.listen
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager as ContentCaptureController
import androidx.emoji2.text.MetadataRepo as BitMix
import androidx.core.provider.FontsContractCompat as TypefaceBuilder
import androidx.core.graphics.TypefaceCompatUtil as MappedFiles
import app.ui.input.PanelController
import app.ui.input.SearchFieldOwner
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import app.ui.compat.BillingCallback
import androidx.media3.common.util.Log as DownloadStatus
import app.search2.SearchResultIterator
import app.search2.TextSearchQuery
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.SemanticsProperties as SemanticsKeys
import androidx.compose.ui.platform.SemanticsNodeWithAdjustedBounds as BoundedNode
import androidx.compose.ui.platform.SemanticsNodeCopy as NodeSnapshot
import shared.Errors
import ui.effect.RoundRectRevealEffect
import spotlight.Cancellable
import spotlight.TapTarget
import androidx.work.impl.utils.taskexecutor.TaskExecutor as DefaultTaskExecutor
import androidx.core.os.TraceCompat as Tracing
import workimpl.AnalyticsSyncManager
import androidx.work.impl.WorkManagerImpl as FirstFilter
import worktracking.ConstraintTrackingSupport
import java.util.Arrays

/**
 * Holds no state besides `target` and `kind`, so one instance can be run again and repeats the
 * same work; any kind outside 0 to 28 falls through to the `else` branch.
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    /**
     * playerInternal is not stored. Only the message is kept, with kind 14. media3's
     * ExoPlayerImplInternal is package-private, so it is held as its public Handler.Callback.
     */
    constructor(playerInternal: Handler.Callback, message: PlayerMessage) : this(message, 14)

    override fun run() {
        when (kind) {

            // The target here is always the PlayerMessage kept by the secondary constructor.
            14 -> deliverExternalMessage()

            // Cancels the worker's coroutine job only once its result future reports cancelled;
            // otherwise nothing happens.
            17 -> (target as CoroutineWorker).run { if (future.isCancelled) job.cancel(null) }

            20 -> {
                val binding = target as ActivityResetPasswordBinding
                val nestedScrollLayout = binding.nestedScrollLayout
                val top = binding.btnSave.top
                // The deltas move the view to horizontal offset 0 and bring btnSave's top edge to
                // the top of the viewport: with scrollY 100 and a button top of 640, it scrolls
                // down by 540.
                nestedScrollLayout.smoothScrollBy(0 - nestedScrollLayout.scrollX, top - nestedScrollLayout.scrollY)
            }

            10 -> SearchResultIterator.sendDestroyIterator(target as SearchResultIterator)

            9 -> TextSearchQuery.sendDestroyQuery(target as TextSearchQuery)

            // Null-safe calls make this do nothing once the binding has been cleared.
            28 -> (target as RequestContentActivity)._binding?.rvRequestContent?.scrollToPosition(0)

            27 -> (target as HistoryTransactionActivity).binding.rvHistoryTransaction.scrollToPosition(0)

            23 -> {
                // A single-slot array: the overlay has exactly one highlighted target.
                val targets = arrayOfNulls<TapTarget>(1)
                val activity = target as DetailProductActivity
                // Scrolls before the anchor's window location is read below, so the tooltip is
                // placed against the scrolled position.
                activity.binding.nestedScrollLayout.scrollTo(0, activity.binding.tvBookTitle.bottom)
                // The listeners are created before the overlay exists, so they share this holder,
                // which is filled just before start.
                val spotlightRef = Ref.ObjectRef<Cancellable>()
                val ivDifference: View = activity.binding.ivDifference
                val layout = FrameLayout(activity)
                val binding = LayoutCoachMarkDetailProductBinding.inflate(activity.layoutInflater, layout, true)
                binding.tvClose.setOnClickListener(ClickListener(spotlightRef, 17))
                binding.ivFindOut.setOnClickListener(DispatchingClickListener(13, spotlightRef, activity))
                // Measure the tooltip at a fixed width so it can be placed above the highlighted view.
                val widthSpec = View.MeasureSpec.makeMeasureSpec(300.dpToPx(), View.MeasureSpec.EXACTLY)
                // With UNSPECIFIED height the card measures to its natural height at the fixed
                // width.
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                binding.cardTooltip.measure(widthSpec, heightSpec)
                val measuredHeight = binding.cardTooltip.measuredHeight
                val location = IntArray(2)
                ivDifference.getLocationInWindow(location)
                val params = binding.cardTooltip.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                // Places the tooltip 16dp above the anchor's top: anchor y 900, card height 300
                // and 16dp = 48px give a top margin of 552.
                params.topMargin = location[1] - measuredHeight - 16.dpToPx()
                binding.cardTooltip.layoutParams = params
                // A rounded rectangle the size of ivDifference with a 12dp corner radius.
                val shape = RoundRectRevealEffect(ivDifference.height.toFloat(), ivDifference.width.toFloat(), 12.dpToPx().toFloat())
                val tapTargetBuilder = TapTarget.Builder()
                tapTargetBuilder.setAnchor(ivDifference)
                tapTargetBuilder.shape = shape
                // Builds the target from the builder's anchor, shape and effect, with the inflated
                // FrameLayout as its overlay content.
                targets[0] = TapTarget(tapTargetBuilder.anchor, tapTargetBuilder.shape, tapTargetBuilder.effect, layout, null)
                val spotlightBuilder = Cancellable.Builder(activity)
                spotlightBuilder.targets = Arrays.copyOf(targets, 1)
                // Color.parseColor reads the string as #AARRGGBB, so the backdrop is partly
                // transparent black.
                spotlightBuilder.backgroundColor = Color.parseColor("#BF000000")
                val interpolator = DecelerateInterpolator(2.0f)
                spotlightBuilder.animation = interpolator
                val listener = BillingCallback(activity, 29)
                spotlightBuilder.listener = listener
                val spotlight = spotlightBuilder.build()
                // Set before start so a tap on tvClose or ivFindOut always finds the running
                // overlay.
                spotlightRef.element = spotlight
                spotlight.start()
            }

            25 -> (target as CatalogItemLibraryFragment)._binding?.rvCatalogItem?.smoothScrollToPosition(0)

            21 -> {
                val binding = target as ActivityAuthorDetailBinding
                // TextView.getLineCount returns 0 while the text has no layout, so in that state
                // the read-more control is hidden.
                binding.tvReadMore.setVisibleOrGone(binding.tvAbout.lineCount >= 2)
            }

            22 -> (target as AuthorDetailActivity).binding.rvCatalogItem.smoothScrollToPosition(0)

            // Unlike the neighbouring kinds, `!!` throws if the binding is already null.
            26 -> (target as ItemPremiumPackageFragment)._binding!!.rvPremiums.smoothScrollToPosition(0)

            24 -> (target as DiscoverBookFragment)._binding?.recyclerview?.requestLayout()

            12 -> {
                // ComponentActivity's ReportFullyDrawnExecutorImpl (private), held as Any.
                val runnable = target
                // A pending runnable is run once and then cleared, so running this task again does
                // not repeat it.
                val previous = runnable.libraryField<Runnable?>("currentRunnable")
                if (previous != null) {
                    previous.run()
                    runnable.setLibraryField("currentRunnable", null)
                }
            }

            7 -> {
                val manager = target as ContentCaptureController
                // Despite its name, this is the manager's enabled flag; when it is false the whole
                // branch does nothing.
                val root = manager.isEnabled
                // The manager's private members are reached under their own names.
                val previousNodes = manager.libraryField<androidx.collection.MutableIntObjectMap<NodeSnapshot>>("previousSemanticsNodes")
                val view = manager.view

                if (root) {
                    // Brings layout up to date so the semantics tree read next matches the screen.
                    view.measureAndLayout()
                    val nodeTypes = arrayOf(androidx.compose.ui.semantics.SemanticsNode::class.java, NodeSnapshot::class.java)
                    // Both calls compare the current root node with the snapshot of the root saved
                    // at the end of the previous pass.
                    manager.callLibrary<Unit?>("sendSemanticsStructureChangeEvents", nodeTypes, view.semanticsOwner.unmergedRootSemanticsNode, manager.libraryField<NodeSnapshot>("previousSemanticsRoot"))
                    manager.callLibrary<Unit?>("sendContentCaptureStructureChangeEvents", nodeTypes, view.semanticsOwner.unmergedRootSemanticsNode, manager.libraryField<NodeSnapshot>("previousSemanticsRoot"))

                    // Walk the occupied slots of the node map, eight control bytes per group.
                    val nodes = manager.currentSemanticsNodes
                    val nodeKeys = nodes.keys
                    val metadata = nodes.metadata
                    // Metadata holds one Long per group of eight slots; lastGroup indexes the last
                    // group scanned, and a map with fewer than two metadata words is skipped.
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // A group whose test equals the mask is skipped without examining its
                            // slots.
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Gives 8 for every group before the last and 7 for the last: when
                                // group equals lastGroup the difference is 0, its inverse is -1,
                                // and the top bit shifted down is 1.
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    // The lowest byte of `slots` is the current slot's control
                                    // byte; only a value below 128 is treated as a filled slot.
                                    if ((slots and 0xffL) < 128L) {
                                        // Keys are stored flat, so group 2 slot 3 reads index 19.
                                        val semanticsNodeId = nodeKeys[(group shl 3) + slot]
                                        // A null snapshot means the node did not exist in the
                                        // previous pass.
                                        val oldNode = previousNodes.get(semanticsNodeId) as NodeSnapshot?
                                        val newNode = nodes.get(semanticsNodeId) as BoundedNode?

                                        val el = newNode?.semanticsNode ?: throw Errors.newException("no value for specified key")
                                        val id = el.id
                                        val mergedConfig = el.unmergedConfig

                                        if (oldNode == null) {
                                            // For a node without a snapshot, every Text entry
                                            // produces one text update event.
                                            for (entry in mergedConfig) {
                                                val textKey = SemanticsKeys.Text
                                                if (entry.key == textKey) {
                                                    val texts = mergedConfig.getOrNull(textKey)
                                                    // Only the first text is sent; if there is none,
                                                    // Kotlin's toString on null sends the string "null".
                                                    manager.callLibrary<Unit?>("sendContentCaptureTextUpdateEvent", arrayOf(Int::class.javaPrimitiveType!!, String::class.java), id, texts?.firstOrNull().toString())
                                                }
                                            }
                                        } else {
                                            for (entry in mergedConfig) {
                                                val textKey = SemanticsKeys.Text
                                                if (entry.key == textKey) {
                                                    val oldState = oldNode.unmergedConfig.getOrNull(textKey)?.firstOrNull()
                                                    val newState = mergedConfig.getOrNull(textKey)?.firstOrNull()

                                                    // Only the first texts are compared, and an event
                                                    // goes out only when they differ.
                                                    if (oldState != newState) {
                                                        manager.callLibrary<Unit?>("sendContentCaptureTextUpdateEvent", arrayOf(Int::class.javaPrimitiveType!!, String::class.java), id, newState.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Shifts the next slot's control byte into the low eight bits.
                                    slots = slots shr 8
                                }
                                // A group with fewer than eight slots is the last one, so the scan
                                // ends there.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }

                    // The snapshot map is rebuilt from scratch so nodes removed since the previous
                    // pass drop out.
                    previousNodes.clear()

                    val currentNodes = manager.currentSemanticsNodes
                    val currentKeys = currentNodes.keys
                    val currentValues = currentNodes.values
                    val currentMetadata = currentNodes.metadata
                    val lastCurrentGroup = currentMetadata.size - 2
                    if (lastCurrentGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = currentMetadata[group]
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slotCount = 8 - ((group - lastCurrentGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((slots and 0xffL) < 128L) {
                                        val index = (group shl 3) + slot
                                        val semanticsNodeId = currentKeys[index]
                                        // This index came from a filled slot, so the value is cast
                                        // as non-null.
                                        val newNode = currentValues[index] as BoundedNode

                                        // Each stored snapshot captures the node together with the
                                        // current node map, to be compared on the next pass.
                                        previousNodes.set(semanticsNodeId, NodeSnapshot(newNode.semanticsNode, manager.currentSemanticsNodes))
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (group == lastCurrentGroup) {
                                break
                            }
                            group++
                        }
                    }

                    // Saving the root snapshot and clearing the flag closes this pass; the next
                    // pass diffs against these values.
                    manager.setLibraryField("previousSemanticsRoot", NodeSnapshot(view.semanticsOwner.unmergedRootSemanticsNode, manager.currentSemanticsNodes))
                    manager.setLibraryField("checkingForSemanticsChanges", false)
                }
            }

            // Forces the paged list to invalidate through its private method.
            15 -> (target as LivePagedList<*, *>).callLibrary<Unit?>("invalidate", arrayOf(Boolean::class.javaPrimitiveType!!), true)
            16 -> (target as RoomTrackingLiveData<*>).callLibrary<Unit?>("invalidated", emptyArray())

            18 -> {
                val worker = target as ConstraintTrackingWorker
                // The worker's private fields, under their own names.
                val workerFuture = worker.libraryField<androidx.work.impl.utils.futures.SettableFuture<androidx.work.ListenableWorker.Result>>("future")

                // Nothing to do if the future was already cancelled.
                if (workerFuture.isCancelled) return
                // The delegate's class name comes from the worker's input data under this key; a
                // missing or non-String value becomes null.
                val className = worker.inputData.keyValueMap[
                    "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"
                ] as? String
                val logger = Logger.get()
                // No worker to delegate to.
                if (className.isNullOrEmpty()) {
                    logger.error(ConstraintTrackingSupport.TAG, "No worker to delegate to.")
                    ConstraintTrackingSupport.setFailed(workerFuture)
                    return
                }

                // The factory result is stored into the worker's private field and then read back
                // below.
                worker.setLibraryField("delegate", worker.workerFactory.createWorkerWithDefaultFallback(
                    worker.applicationContext, className, worker.libraryField("workerParameters")
                ))
                val delegate = worker.libraryField<androidx.work.ListenableWorker?>("delegate")

                if (delegate == null) {
                    logger.debug(ConstraintTrackingSupport.TAG, "No worker to delegate to.")
                    ConstraintTrackingSupport.setFailed(workerFuture)
                    return
                }

                val workManager = FirstFilter.getInstance(worker.applicationContext)
                val workSpecDao = workManager.workDatabase.workSpecDao()
                // Get the WorkSpec for this worker
                val workSpec = workSpecDao.getWorkSpec(worker.id.toString())
                if (workSpec == null) {
                    ConstraintTrackingSupport.setFailed(workerFuture)
                    return
                }
                // Create a constraints controller
                val constraintsTracker = ConstraintTracker(workManager.trackers)
                // The worker itself is passed as the listener for constraint changes, and the
                // returned job keeps tracking running.
                val constraintTrackerJob = constraintsTracker.listen(
                    workSpec,
                    (workManager.workTaskExecutor as DefaultTaskExecutor).taskCoroutineDispatcher,
                    worker,
                )

                // Stops constraint tracking as soon as the worker's future completes for any
                // reason, running on whichever thread completes it.
                workerFuture.addListener({ constraintTrackerJob.cancel(null) }, SynchronousExecutor())
                // Not yet time to process work.
                if (!constraintsTracker.areAllConstraintsMet(workSpec)) {
                    logger.debug(ConstraintTrackingSupport.TAG, "Constraints not met for delegate $className. Requesting retry.")
                    ConstraintTrackingSupport.setRetry(workerFuture)
                    return
                }
                logger.debug(ConstraintTrackingSupport.TAG, "Constraints met for delegate $className")
                try {
                    // Call startWork() on the delegate.
                    val future = delegate.startWork()
                    // The listener is registered on the delegate's future and runs on the worker's
                    // background executor.
                    future.addListener(AnalyticsSyncManager(14, worker, future), worker.backgroundExecutor)
                } catch (throwable: Throwable) {
                    val message = "Delegated worker $className threw exception in startWork."
                    logger.debug(ConstraintTrackingSupport.TAG, message, throwable)
                    // A throwing delegate becomes a retry when the constraints turned unmet and a
                    // failure otherwise. The decision is made under the worker's lock.
                    synchronized(worker.libraryField<Any>("lock")) {
                        if (worker.libraryField<Boolean>("areConstraintsUnmet")) {
                            logger.debug(ConstraintTrackingSupport.TAG, "Constraints were unmet, Retrying.")
                            ConstraintTrackingSupport.setRetry(workerFuture)
                        } else {
                            ConstraintTrackingSupport.setFailed(workerFuture)
                        }
                    }
                }
            }

            19 -> (target as Job).cancel(null)

            8 -> (target as StoreFragment)._binding?.nestedScrollContent?.scrollTo(0, 0)

            11 -> (target as androidx.activity.ComponentActivity).invalidateMenu()

            0 -> {
                val listener = target as ItemDialogListener
                // Cleared first, so another settle task can be posted while this one is running.
                listener.isPosted = false
                val behavior = listener.sheetBehavior as SideSheetBehavior<*>
                val dragHelper = behavior.libraryField<androidx.customview.widget.ViewDragHelper?>("viewDragHelper")
                // While the drag helper is still settling, settling is requested again toward the
                // same target state.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    listener.settleTo(listener.targetState)
                } else if (behavior.state == 2) {
                    // Otherwise the behavior's state is set directly to targetState, but only when
                    // its current state equals 2.
                    behavior.callLibrary<Unit?>("setStateInternal", arrayOf(Int::class.javaPrimitiveType!!), listener.targetState)
                }
            }

            6 -> (target as SearchResultActivity).binding.rvCatalog.smoothScrollToPosition(0)

            4 -> (target as RippleHostView).libraryField<Runnable?>("resetRippleRunnable")?.run()

            1 -> (target as SearchFieldOwner).updateState(true)

            3 -> (target as TextInputLayout).editText?.requestLayout()

            13 -> (target as androidx.activity.FullyDrawnReporter).libraryField<Runnable>("reportRunnable").run()

            2 -> {
                val popupHost = target as PanelController
                // The popup's actual showing state decides both the owner's state and its
                // popupShowing flag.
                val visible = popupHost.autoCompleteView.isPopupShowing
                popupHost.updateState(visible)
                popupHost.popupShowing = visible
            }

            5 -> {
                // emoji2's FontRequestMetadataLoader (private), held as Any; its members under
                // their own names.
                val loader = target
                // All reads of mCallback happen under this lock, because the callback can change
                // on other threads.
                val lock: Any = loader.libraryField("mLock")
                synchronized(lock) {
                    // Nothing to do without a callback.
                    if (loader.libraryField<Any?>("mCallback") == null) {
                        return
                    }
                }
                try {
                    val result = loader.callLibrary<androidx.core.provider.FontsContractCompat.FontInfo>("retrieveFontInfo", emptyArray())
                    val resultCode = result.resultCode
                    if (resultCode == 2) {
                        // Only acquires and releases the lock.
                        synchronized(lock) {
                        }
                    }
                    // Any non-zero code is thrown and caught below, which reports it through
                    // onFailed.
                    if (resultCode != 0) {
                        throw RuntimeException(
                            "fetchFonts result is not OK. (" +
                                    resultCode + ")"
                        )
                    }
                    // Font has been fetched; build the typeface and map the font file.
                    val builder: BitMix = try {
                        // The trace section is always ended in the finally block, even when
                        // building throws.
                        Tracing.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceBuilder.buildTypeface(loader.libraryField<android.content.Context>("mContext"), null, arrayOf(result))
                        val buffer = MappedFiles.mmap(loader.libraryField<android.content.Context>("mContext"), null, result.uri)
                        // A missing typeface or mapped buffer is thrown as a failure and reaches
                        // onFailed.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        BitMix.create(typeface, buffer)
                    } finally {
                        Tracing.endSection()
                    }
                    synchronized(lock) {
                        // The callback is read again under the lock, so a callback cleared
                        // meanwhile is skipped.
                        loader.libraryField<androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback?>("mCallback")?.onLoaded(builder)
                    }
                    // cleanUp runs on both the success and the failure path.
                    loader.callLibrary<Unit?>("cleanUp", emptyArray())
                } catch (t: Throwable) {
                    synchronized(lock) {
                        loader.libraryField<androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback?>("mCallback")?.onFailed(t)
                    }
                    loader.callLibrary<Unit?>("cleanUp", emptyArray())
                }
            }

            else -> (target as ShowAllOfferActivity).binding.rvCatalog.smoothScrollToPosition(0)
        }
    }

    /**
     * Delivers a posted PlayerMessage to its target and always marks it processed, unless it was
     * cancelled first.
     */
    private fun deliverExternalMessage() {
        val message = target as PlayerMessage
        try {
            // A message cancelled after it was posted is not delivered.
            synchronized(message) {
                // Checking the cancel flag under the message's monitor orders it against a
                // concurrent cancel; the early return skips both delivery and marking.
                if (message.isCanceled) return
            }
            try {
                message.target.handleMessage(message.type, message.payload)
            } finally {
                // In the finally block, so code waiting on the message is released even when
                // handleMessage throws.
                message.markAsProcessed(true)
            }
        } catch (e: ExoPlaybackException) {
            // Only ExoPlaybackException is logged and rethrown wrapped; any other exception
            // propagates unchanged.
            DownloadStatus.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
            throw RuntimeException(e)
        }
    }
}
