/*
 * Runs one scheduled delivery attempt for a job request. Under the guard it first runs an
 * ItemDialogListener critical section on the event store, then checks connectivity. When offline
 * it runs a B_2 task with the same request and attempt number; when online it uploads. A
 * SynchronizationException reschedules the request with attempt + 1, and the completion runnable
 * always runs last.
 */
package scheduling;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.media3.exoplayer.B_2;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import store.EventStore;
import store.SqliteEventStore;
import synchronization.SynchronizationGuard;
import transport.CatchErrorLambda;

public final class ScheduleRunnable implements Runnable {
    public final int attempt;
    public final Runnable completion;
    public final CatchErrorLambda jobRequest;
    public final AllContentListener scheduler;

    public ScheduleRunnable(AllContentListener allContentListener, CatchErrorLambda catchErrorLambda, int attempt, Runnable runnable) {
        this.scheduler = allContentListener;
        this.jobRequest = catchErrorLambda;
        this.attempt = attempt;
        this.completion = runnable;
    }

    @Override
    public final void run() {
        CatchErrorLambda catchErrorLambda = this.jobRequest;
        int i = this.attempt;
        Runnable runnable = this.completion;
        AllContentListener allContentListener = this.scheduler;
        SynchronizationGuard guard = allContentListener.guard;
        try {
            EventStore eventStore = allContentListener.eventStore;
            ((SqliteEventStore) guard).runCriticalSection(new ItemDialogListener(eventStore, 1));
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) allContentListener.context.getSystemService("connectivity")).getActiveNetworkInfo();
            // The device counts as offline when there is no active network at all or the active
            // one is not connected.
            if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
                B_2 offlineTask = new B_2(allContentListener, catchErrorLambda, i);
                SqliteEventStore store = (SqliteEventStore) guard;
                store.runCriticalSection(offlineTask);
                return;
            }
            // Exceptions from upload other than SynchronizationException are not caught here and
            // propagate after completion has run.
            allContentListener.upload(catchErrorLambda, i);
        } catch (SynchronizationException e) {
            // Retry later with the next attempt number
            allContentListener.workScheduler.schedule(catchErrorLambda, i + 1);
        } finally {
            // Runs on every path, including the offline early return, the reschedule and uncaught
            // exceptions, so the caller always learns that this attempt ended.
            runnable.run();
        }
    }
}
