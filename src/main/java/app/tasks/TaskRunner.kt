/*
 * Runs one deferred piece of work chosen by kind. Its inputs come from three untyped fields that
 * each branch casts to the types it needs, so whoever builds it must store the values in the order
 * and types that branch expects. The branches deliver HTTP results or failures to a callback,
 * start emoji font loading, finish or update background work, refresh media analytics state, chain
 * futures, and forward to platform and library handlers. Each run() executes one branch on
 * whatever thread runs this Runnable, and nothing is kept between calls.
 */
package app.tasks

import analytics.DefaultAnalyticsSink
import android.content.Context
import android.os.Bundle
import android.util.Pair
import checks.Checks
import com.zallador.talsec.security.m1_2
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.bolts.CancellationToken
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.common.collect.V0_2
import com.google.common.collect.Z0_2
import com.google.common.util.concurrent.j0_2
import com.google.common.util.concurrent.w0_2
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import completion.CompletionSource
import delivery.ForwardingCallback
import drm.DrmEventDispatcher
import drm.DrmEventListener
import emoji.EmojiConfigFactory
import emoji.EmojiFontLoader
import emoji.ExecutorLoadCallback
import emoji.FontMetadataLoader
import emoji.LoadCallback
import listeners.ConfigListener
import playback.ContainsLocatorBlock
import playback.StartPositionItems
import security.SecurityConfig
import source.MediaEventDispatcher
import source.MediaEventListener
import source.MediaLoadInfo
import source.PeriodId
import workimpl.WorkExecutionListener
import workimpl.WorkManagerCore
import workimpl.WorkProcessor
import workimpl.WorkRunner
import workimpl.WorkUpdater
import workspec.WorkSpecs
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runs one of several deferred tasks, chosen by [kind], on up to three captured values.
 */
class TaskRunner(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            // Kind 0 checks the underlying call at delivery time. If it was canceled in the
            // meantime, the callback gets an IOException("Canceled") instead of the response.
            0 -> {
                val forwarder = first as ForwardingCallback
                val callback = second as Callback
                val response = third as ApiResponse2?
                val request = forwarder.call as Request
                if (request.delegate.isCanceled()) {
                    callback.onFailure(request, IOException("Canceled"))
                } else {
                    callback.onResponse(request, response)
                }
            }
            // Kind 1 forwards a failure unchanged; unlike kind 0, it does not check for
            // cancellation.
            1 -> {
                val forwarder = first as ForwardingCallback
                val callback = second as Callback
                val th = third as Throwable?
                callback.onFailure(forwarder.call as Request, th)
            }
            // Kind 2 starts loading emoji font metadata. A null config from the factory is thrown
            // as a RuntimeException, so it takes the same failure path as any other error.
            2 -> {
                val loader = first as EmojiFontLoader
                val callback = second as LoadCallback
                val executor = third as ThreadPoolExecutor
                try {
                    val config = EmojiConfigFactory.create(loader.context)
                    if (config == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val metadataLoader = config.metadataLoader as FontMetadataLoader
                    // The executor is assigned under the loader's lock, so code that reads it
                    // under that same lock sees the new value.
                    synchronized(metadataLoader.lock) {
                        metadataLoader.executor = executor
                    }
                    config.metadataLoader.load(ExecutorLoadCallback(callback, executor))
                } catch (e: Throwable) {
                    callback.onFailed(e)
                    executor.shutdown()
                }
            }
            // Kind 3 runs after a work item's future completes and reports whether the work should
            // be rescheduled.
            3 -> {
                val processor = first as WorkProcessor
                val future = second as j0_2<*>
                val worker = third as WorkRunner
                val str = WorkProcessor.TAG
                // A failed or interrupted result still asks for a reschedule.
                val needsReschedule = try {
                    // get() blocks until the future is done; its Boolean result is the reschedule
                    // flag.
                    future.get() as Boolean
                } catch (e: InterruptedException) {
                    true
                } catch (e: ExecutionException) {
                    true
                }
                synchronized(processor.lock) {
                    val id = WorkSpecs.generationalId(worker.spec)
                    val workSpecId = id.workSpecId
                    // The worker is removed only if the processor still maps this id to this exact
                    // instance, so a newer worker under the same id is kept.
                    if (processor.getWorker(workSpecId) === worker) {
                        processor.removeWorker(workSpecId)
                    }
                    androidx.work.A_2.get().a(str, processor.javaClass.simpleName + " " + workSpecId + " executed; reschedule = " + needsReschedule)
                    // Listeners run while the processor lock is held, so they are serialized with
                    // other code that takes that lock.
                    for (listener in processor.listeners as ArrayList<WorkExecutionListener>) {
                        listener.onExecuted(id, needsReschedule)
                    }
                }
            }
            4 -> {
                val future = first as androidx.work.impl.utils.futures.j_2<Any?>
                val manager = second as WorkManagerCore
                val request = third as androidx.work.U_2
                // Kind 4 updates the work request only when the future's a field is not an a_2.
                // Otherwise nothing happens. The updater's result, or anything it throws, is
                // handed to the future.
                if (future.a !is androidx.work.impl.utils.futures.a_2) {
                    try {
                        future.h(WorkUpdater.updateWork(manager.processor, manager.workDatabase, manager.configuration, manager.schedulers, request.b, request.c))
                    } catch (th2: Throwable) {
                        future.i(th2)
                    }
                }
            }
            // Kind 5 replaces the analytics tracker's queue with a copy of the built period list.
            // If the list is empty, the playing and reading periods keep their old values.
            5 -> {
                val periodQueue = first as androidx.media3.exoplayer.W_2
                val builder = second as V0_2<PeriodId>
                val readingPeriod = third as PeriodId?
                val sink = periodQueue.c
                val list: List<PeriodId> = builder.g()
                val collector = sink as DefaultAnalyticsSink
                val tracker = collector.queueTracker
                val player = Checks.checkNotNull(collector.player)
                tracker.queue = Z0_2.copyOf(list)
                if (!list.isEmpty()) {
                    tracker.playingPeriod = list[0]
                    tracker.readingPeriod = Checks.checkNotNull(readingPeriod)
                }
                // The current period is computed only when none is set yet, from the player, the
                // new queue, the playing period and the tracker's period.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = DefaultAnalyticsSink.QueueTracker.findCurrentPeriod(player, tracker.queue, tracker.playingPeriod, tracker.period)
                }
                tracker.updateTimelines(player.P())
            }
            // Kinds 6 and 7 unpack a pair, window index first and period id second, and pass it
            // with the third value to the analytics sink.
            6 -> {
                val forwarder = first as androidx.media3.exoplayer.d0_2.a_2
                val pair = second as Pair<*, *>
                val exc = third as Exception?
                val sink = forwarder.`this$0`.h
                val windowIndex = pair.first as Int
                val periodId = pair.second as PeriodId?
                (sink as DefaultAnalyticsSink).onDrmError(windowIndex, periodId, exc)
            }
            7 -> {
                val forwarder = first as androidx.media3.exoplayer.d0_2.a_2
                val pair = second as Pair<*, *>
                val loadInfo = third as MediaLoadInfo?
                val sink = forwarder.`this$0`.h
                val windowIndex = pair.first as Int
                val periodId = pair.second as PeriodId?
                (sink as DefaultAnalyticsSink).onMediaLoadData(windowIndex, periodId, loadInfo)
            }
            // Kind 8 applies a function to a completed input and feeds output. A cancelled input
            // cancels output without interrupting it. An ExecutionException passes its cause, or
            // itself when the cause is null. Runtime exceptions and errors pass unchanged. Every
            // failure path returns before the function runs.
            8 -> {
                val input = first as j0_2<*>
                val output = second as w0_2<Any?>
                val function = third as com.google.common.util.concurrent.B_2<Any?, Any?>
                val done = try {
                    com.google.common.util.concurrent.Y_2.getDone(input)
                } catch (e: CancellationException) {
                    output.cancel(false)
                    return
                } catch (e10: ExecutionException) {
                    val cause = e10.cause
                    output.l(cause ?: e10)
                    return
                } catch (e11: RuntimeException) {
                    output.l(e11)
                    return
                } catch (e12: Error) {
                    output.l(e12)
                    return
                }
                // Anything the function throws also goes to output.l instead of escaping run().
                try {
                    output.m(function.apply(done))
                } catch (th3: Throwable) {
                    output.l(th3)
                }
            }
            // Kind 9 runs the runnable and then passes value to future.k, skipping both when
            // future.a is a d_2. Anything thrown goes to future.l.
            9 -> {
                val future = first as w0_2<Any?>
                val runnable = second as Runnable
                val value = third
                try {
                    if (future.a !is com.google.common.util.concurrent.d_2) {
                        runnable.run()
                        future.k(value)
                    }
                } catch (th4: Throwable) {
                    future.l(th4)
                }
            }
            // Kinds 10 to 16 hand the three values directly to one method each. A value stored in
            // the wrong position fails here with a ClassCastException.
            10 -> InAppPurchaseAutoLogger.a(first as kotlin.jvm.internal.V_2<*>, second as InAppPurchaseUtils.BillingClientVersion, third as Context)
            11 -> Task.a(first as CancellationToken?, second as TaskCompletionSource<Any?>, third as Callable<Any?>)
            12 -> CustomTabLoginMethodHandler.a(first as CustomTabLoginMethodHandler, second as LoginClient.Request, third as Bundle)
            13 -> NativeAppLoginMethodHandler.a(first as NativeAppLoginMethodHandler, second as LoginClient.Request, third as Bundle)
            14 -> Utils.e(first as Callable<*>, second as Executor, third as CompletionSource<*>)
            15 -> ConfigGetParameterHandler.a(first as ConfigListener<*, *>, second as String, third as ConfigContainer)
            16 -> (first as m1_2).b(second as Context, third as SecurityConfig)
            // Kind 17 calls controller.f() first. The !! on the second value then throws if it is
            // null, before the items are applied to the controller's state.
            17 -> {
                val controller = first as androidx.media3.session.d_2
                val containsLocatorBlock = second as ContainsLocatorBlock?
                val items = third as StartPositionItems?
                val versionInt = androidx.media3.session.e_2.VERSION_INT
                controller.f()
                val state = controller.m
                containsLocatorBlock!!
                androidx.media3.session.f_2.setMediaItemsWithStartIndexAndPosition(state, items)
            }
            // Kind 18 reports a DRM error to the given listener, taking the window index and
            // period id from the dispatcher.
            18 -> {
                val dispatcher = first as DrmEventDispatcher
                (second as DrmEventListener).onDrmError(dispatcher.windowIndex, dispatcher.periodId, third as Exception?)
            }
            else -> {
                // Any kind not matched above, including negative values, lands here and reports a
                // media load to the listener.
                val dispatcher = first as MediaEventDispatcher
                (second as MediaEventListener).onMediaLoadData(dispatcher.windowIndex, dispatcher.periodId, third as MediaLoadInfo?)
            }
        }
    }
}
