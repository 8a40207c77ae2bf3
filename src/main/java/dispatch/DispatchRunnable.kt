package dispatch

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.compose.material.ripple.RippleHostView
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.J_2
import androidx.media3.exoplayer.i0_2
import androidx.paging.LivePagedList
import androidx.room.v0_2
import androidx.work.A_2
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.callbacks.DispatchingClickListener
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
import concurrent.SynchronousExecutor
import constraints.CheckoutFlowCollector
import constraints.ConstraintTracker
import contentcapture.ContentCaptureController
import emoji.BitMix
import emoji.FontRequestLoader
import fontprovider.TypefaceBuilder
import graphics.MappedFiles
import app.ui.input.PanelController
import app.ui.input.SearchFieldOwner
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import app.ui.compat.BillingCallback
import mediautil.DownloadStatus
import app.search2.SearchResultIterator
import app.search2.TextSearchQuery
import semantics.SemanticsConfigs
import semantics.SemanticsKeys
import semanticsnodes.BoundedNode
import semanticsnodes.NodeSnapshot
import shared.Errors
import ui.effect.RoundRectRevealEffect
import spotlight.Cancellable
import spotlight.TapTarget
import taskexecutor.DefaultTaskExecutor
import tracing.Tracing
import workimpl.AnalyticsSyncManager
import workimpl.FirstFilter
import worktracking.ConstraintTrackingSupport
import java.util.Arrays

/**
 * One Runnable covers many unrelated actions. kind selects the branch, and target is cast to the
 * type that branch expects. A target of the wrong type fails with ClassCastException when run, not
 * when constructed.
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    /**
     * playerInternal is not stored. Only the message is kept, with kind 14.
     */
    constructor(playerInternal: J_2, message: i0_2) : this(message, 14)

    override fun run() {
        // Any kind without its own branch, including values outside 0..28, falls to the else
        // branch and is treated as a ShowAllOfferActivity.
        when (kind) {

            14 -> deliverExternalMessage()

            17 -> CoroutineWorker.a(target as CoroutineWorker)

            20 -> {
                val binding = target as ActivityResetPasswordBinding
                val nestedScrollLayout = binding.nestedScrollLayout
                val top = binding.btnSave.top
                // The deltas are relative to the current scroll, which brings scrollX to 0 and
                // btnSave's top to the top edge. With scrollY 100 and top 400, dy is 300.
                nestedScrollLayout.A(0 - nestedScrollLayout.scrollX, top - nestedScrollLayout.scrollY, false)
            }

            10 -> SearchResultIterator.sendDestroyIterator(target as SearchResultIterator)

            9 -> TextSearchQuery.sendDestroyQuery(target as TextSearchQuery)

            28 -> (target as RequestContentActivity)._binding?.rvRequestContent?.l0(0)

            27 -> (target as HistoryTransactionActivity).binding.rvHistoryTransaction.l0(0)

            23 -> {
                val targets = arrayOfNulls<TapTarget>(1)
                val activity = target as DetailProductActivity
                // Scrolling happens before the location is read, so getLocationInWindow sees the
                // scrolled position.
                activity.binding.nestedScrollLayout.scrollTo(0, activity.binding.tvBookTitle.bottom)
                // The ref is created before the click listeners so they can cancel the spotlight.
                // It is filled just before start.
                val spotlightRef = Ref.ObjectRef<Cancellable>()
                val ivDifference: View = activity.binding.ivDifference
                val layout = FrameLayout(activity)
                val binding = LayoutCoachMarkDetailProductBinding.inflate(activity.layoutInflater, layout, true)
                binding.tvClose.setOnClickListener(ClickListener(spotlightRef, 17))
                binding.ivFindOut.setOnClickListener(DispatchingClickListener(13, spotlightRef, activity))
                // Measure the tooltip at a fixed width so it can be placed above the highlighted view.
                val widthSpec = View.MeasureSpec.makeMeasureSpec(dpToPx(300), View.MeasureSpec.EXACTLY)
                // An unspecified height lets the tooltip take its natural height at the fixed
                // width.
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                binding.cardTooltip.measure(widthSpec, heightSpec)
                val measuredHeight = binding.cardTooltip.measuredHeight
                val location = IntArray(2)
                ivDifference.getLocationInWindow(location)
                val params = binding.cardTooltip.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                // Places the tooltip's bottom 16dp above ivDifference. A window Y of 800 px, a
                // tooltip of 200 px and 16dp as 48 px give a margin of 552. The margin goes
                // negative when the view sits too near the top.
                params.topMargin = location[1] - measuredHeight - dpToPx(16)
                binding.cardTooltip.layoutParams = params
                val shape = RoundRectRevealEffect(ivDifference.height, ivDifference.width, dpToPx(12))
                val tapTargetBuilder = TapTarget.Builder()
                tapTargetBuilder.setAnchor(ivDifference)
                tapTargetBuilder.shape = shape
                targets[0] = TapTarget(tapTargetBuilder.anchor, tapTargetBuilder.shape, tapTargetBuilder.effect, layout, null)
                val spotlightBuilder = Cancellable.Builder(activity)
                spotlightBuilder.targets = Arrays.copyOf(targets, 1)
                spotlightBuilder.backgroundColor = Color.parseColor("#BF000000")
                val interpolator = DecelerateInterpolator(2.0f)
                spotlightBuilder.animation = interpolator
                val listener = BillingCallback(activity, 29)
                spotlightBuilder.listener = listener
                val spotlight = spotlightBuilder.build()
                spotlightRef.element = spotlight
                spotlight.start()
            }

            25 -> (target as CatalogItemLibraryFragment)._binding?.rvCatalogItem?.o0(0)

            21 -> {
                val binding = target as ActivityAuthorDetailBinding
                // lineCount is 0 before layout, so Read more stays hidden until the text has been
                // laid out.
                binding.tvReadMore.setVisibleOrGone(binding.tvAbout.lineCount >= 2)
            }

            22 -> (target as AuthorDetailActivity).binding.rvCatalogItem.o0(0)

            26 -> (target as ItemPremiumPackageFragment)._binding!!.rvPremiums.o0(0)

            24 -> (target as DiscoverBookFragment)._binding?.recyclerview?.requestLayout()

            12 -> {
                val runnable = (target as androidx.activity.o_2)
                // The stored runnable runs at most once. It is cleared only after running, so it
                // stays set if run throws.
                val previous = runnable.b
                if (previous != null) {
                    previous.run()
                    runnable.b = null
                }
            }

            7 -> {
                val manager = target as ContentCaptureController
                val root = manager.isEnabled()
                val previousNodes = manager.previousNodes
                val view = manager.view

                // Nothing is diffed, snapshotted or reset while capture is disabled. checkPending
                // keeps its value in that case.
                if (root) {
                    // Layout runs first so the semantics tree read below reflects the latest
                    // frame.
                    view.measureAndLayout()
                    // Both diffs compare against previousRoot, so they must run before it is
                    // replaced further down.
                    manager.diffSubtree(view.semanticsOwner.a(), manager.previousRoot)
                    manager.diffChildren(view.semanticsOwner.a(), manager.previousRoot)

                    // Walk the occupied slots of the node map, eight control bytes per group.
                    val nodes = manager.currentNodes()
                    val nodeKeys = nodes.b
                    val metadata = nodes.a
                    // With fewer than two metadata words, lastGroup is negative and the scan is
                    // skipped.
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // A group is skipped only when all eight control bytes pass the mask
                            // test, meaning none of them is an occupied slot.
                            if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Evaluates to 8 for every group before lastGroup and to 7 for
                                // lastGroup itself. With lastGroup = 2, groups 0 and 1 scan 8
                                // slots and group 2 scans 7.
                                val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    // A control byte below 128 marks an occupied slot. The shift
                                    // at the end of the loop moves the next slot's byte into the
                                    // low eight bits.
                                    if ((slots and 0xffL) < 128L) {
                                        // Keys are stored flat, eight per group. Group 2, slot 3
                                        // reads index 19.
                                        val semanticsNodeId = nodeKeys[(group shl 3) + slot]
                                        val oldNode = previousNodes.c(semanticsNodeId) as NodeSnapshot?
                                        val newNode = nodes.c(semanticsNodeId) as BoundedNode?

                                        val el = newNode?.node ?: throw Errors.newException("no value for specified key")
                                        val id = el.id
                                        val mergedConfig = el.config

                                        // A node with no earlier snapshot reports its current text
                                        // unconditionally.
                                        if (oldNode == null) {
                                            for (entry in mergedConfig) {
                                                val textKey = SemanticsKeys.text
                                                if (entry.key == textKey) {
                                                    val texts = SemanticsConfigs.getOrNull(mergedConfig, textKey)
                                                    // When no text is present, the reported string is
                                                    // "null", because toString is called on a null
                                                    // value.
                                                    manager.notifyTextChanged(id, texts?.firstOrNull().toString())
                                                }
                                            }
                                        } else {
                                            for (entry in mergedConfig) {
                                                val textKey = SemanticsKeys.text
                                                if (entry.key == textKey) {
                                                    val oldState = SemanticsConfigs.getOrNull(oldNode.config, textKey)?.firstOrNull()
                                                    val newState = SemanticsConfigs.getOrNull(mergedConfig, textKey)?.firstOrNull()

                                                    // Only the first text entry is compared. A change in
                                                    // later entries is not reported.
                                                    if (oldState != newState) {
                                                        manager.notifyTextChanged(id, newState.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    slots = slots shr 8
                                }
                                // Only the last group yields a count other than 8, so this stops
                                // the scan after it.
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

                    previousNodes.d()

                    val currentNodes = manager.currentNodes()
                    val currentKeys = currentNodes.b
                    val currentValues = currentNodes.c
                    val currentMetadata = currentNodes.a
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
                                        val newNode = currentValues[index] as BoundedNode

                                        // Each live id gets a fresh snapshot, so the next pass
                                        // compares against this frame's state.
                                        previousNodes.h(semanticsNodeId, NodeSnapshot(newNode.node, manager.currentNodes()))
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

                    // Replaced only after both diffs and the snapshot pass have used the old root.
                    manager.previousRoot = NodeSnapshot(view.semanticsOwner.a(), manager.currentNodes())
                    manager.checkPending = false
                }
            }

            15 -> LivePagedList.a(target as LivePagedList)
            16 -> (target as v0_2).invalidated()

            18 -> {
                val worker = target as ConstraintTrackingWorker

                // Nothing to do if the future was already cancelled.
                if (worker.f.a is androidx.work.impl.utils.futures.a_2) return
                val className = worker.inputData.a[
                    "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"
                ] as? String
                val logger = A_2.get()
                // No worker to delegate to.
                if (className.isNullOrEmpty()) {
                    logger.c(ConstraintTrackingSupport.TAG, "No worker to delegate to.")
                    ConstraintTrackingSupport.setFailed(worker.f)
                    return
                }

                worker.g = worker.workerFactory.createWorkerWithDefaultFallback(
                    worker.applicationContext, className, worker.c
                )

                if (worker.g == null) {
                    logger.a(ConstraintTrackingSupport.TAG, "No worker to delegate to.")
                    ConstraintTrackingSupport.setFailed(worker.f)
                    return
                }

                val workManager = FirstFilter.getInstance(worker.applicationContext)
                val workSpecDao = workManager.workDatabase.workSpecDao()
                // Get the WorkSpec for this worker
                val workSpec = workSpecDao.getWorkSpec(worker.id.toString())
                // Without a stored WorkSpec there are no constraints to check, so the work fails.
                if (workSpec == null) {
                    ConstraintTrackingSupport.setFailed(worker.f)
                    return
                }
                // Create a constraints controller
                val constraintsTracker = ConstraintTracker(workManager.trackers)
                // Tracking starts before the constraint check so changes are observed while the
                // delegate runs.
                val constraintTrackerJob = CheckoutFlowCollector.listen(
                    constraintsTracker,
                    workSpec,
                    (workManager.workTaskExecutor as DefaultTaskExecutor).taskCoroutineDispatcher,
                    worker,
                )

                // The tracking job is cancelled whenever the future completes, on whichever thread
                // completes it.
                worker.f.addListener({ constraintTrackerJob.cancel(null) }, SynchronousExecutor())
                // Not yet time to process work.
                if (!constraintsTracker.constraintsMet(workSpec)) {
                    logger.a(ConstraintTrackingSupport.TAG, "Constraints not met for delegate $className. Requesting retry.")
                    ConstraintTrackingSupport.setRetry(worker.f)
                    return
                }
                logger.a(ConstraintTrackingSupport.TAG, "Constraints met for delegate $className")
                try {
                    // Call startWork() on the delegate.
                    val future = worker.g!!.startWork()
                    // The delegate's result is handled on backgroundExecutor once its future
                    // completes.
                    future.addListener(AnalyticsSyncManager(14, worker, future), worker.backgroundExecutor)
                } catch (throwable: Throwable) {
                    val message = "Delegated worker $className threw exception in startWork."
                    logger.b(ConstraintTrackingSupport.TAG, message, throwable)
                    // A throwing delegate becomes a retry when worker.e is set and a failure
                    // otherwise. The decision is made under worker.d.
                    synchronized(worker.d) {
                        if (worker.e) {
                            logger.a(ConstraintTrackingSupport.TAG, "Constraints were unmet, Retrying.")
                            ConstraintTrackingSupport.setRetry(worker.f)
                        } else {
                            ConstraintTrackingSupport.setFailed(worker.f)
                        }
                    }
                }
            }

            19 -> (target as Job).cancel(null)

            8 -> (target as StoreFragment)._binding?.nestedScrollContent?.scrollTo(0, 0)

            11 -> (target as androidx.activity.ComponentActivity).invalidateMenu()

            0 -> {
                val listener = target as ItemDialogListener
                // Cleared first so the listener can be posted again.
                listener.isPosted = false
                val behavior = listener.sheetBehavior as SideSheetBehavior<*>
                val dragHelper = behavior.i
                if (dragHelper != null && dragHelper.h()) {
                    listener.settleTo(listener.targetState)
                } else if (behavior.h == 2) {
                    behavior.x(listener.targetState)
                }
            }

            6 -> (target as SearchResultActivity).binding.rvCatalog.o0(0)

            4 -> RippleHostView.a(target as RippleHostView)

            1 -> (target as SearchFieldOwner).updateState(true)

            3 -> (target as TextInputLayout).d.requestLayout()

            13 -> androidx.activity.p_2.a(target as androidx.activity.p_2)

            2 -> {
                val popupHost = target as PanelController
                val visible = popupHost.autoCompleteView.isPopupShowing
                popupHost.updateState(visible)
                // updateState runs while popupShowing still holds the previous value.
                popupHost.popupShowing = visible
            }

            5 -> {
                val loader = target as FontRequestLoader
                val lock: Any = loader.lock
                // Returns from run() when no callback is registered, so no fetch is attempted.
                synchronized(lock) {
                    // Nothing to do without a callback.
                    if (loader.callback == null) {
                        return
                    }
                }
                try {
                    val result = loader.fetchFont()
                    val resultCode = result.resultCode
                    if (resultCode == 2) {
                        // Only acquires and releases the lock.
                        synchronized(lock) {
                        }
                    }
                    // Any nonzero code is thrown here and reported through onFailed in the catch
                    // below.
                    if (resultCode != 0) {
                        throw RuntimeException(
                            "fetchFonts result is not OK. (" +
                                    resultCode + ")"
                        )
                    }
                    // Font has been fetched; build the typeface and map the font file.
                    val builder: BitMix = try {
                        // The trace section is closed in finally even when building the typeface
                        // throws.
                        Tracing.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceBuilder.buildTypeface(loader.context, null, arrayOf(result))
                        val buffer = MappedFiles.mmap(loader.context, null, result.uri)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        BitMix.create(typeface, buffer)
                    } finally {
                        Tracing.endSection()
                    }
                    synchronized(lock) {
                        // The callback is read again under the lock and may have become null since
                        // the first check.
                        loader.callback?.onLoaded(builder)
                    }
                    // cleanUp runs after both success and failure.
                    loader.cleanUp()
                } catch (t: Throwable) {
                    synchronized(lock) {
                        loader.callback?.onFailed(t)
                    }
                    loader.cleanUp()
                }
            }

            else -> (target as ShowAllOfferActivity).binding.rvCatalog.o0(0)
        }
    }

    private fun deliverExternalMessage() {
        val message = target as i0_2
        try {
            // Only acquires and releases the message's monitor before delivery.
            synchronized(message) {
            }
            try {
                message.a.h(message.e, message.f)
            } finally {
                // Runs even when delivery throws.
                message.b(true)
            }
        } catch (e: ExoPlaybackException) {
            DownloadStatus.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
            throw RuntimeException(e)
        }
    }
}
