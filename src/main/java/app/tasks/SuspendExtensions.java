package app.tasks;

import kotlin.coroutines.Continuation;
import retrofit2.KotlinExtensions;

/**
 * Retrofit's suspendAndThrow (a Kotlin suspend function) in the form its compiled continuation,
 * SuspendContinuation, calls it: with the continuation as the last argument.
 */
public final class SuspendExtensions {
    private SuspendExtensions() {}

    public static Object suspendAndThrow(Throwable exception, Continuation<?> continuation) {
        return KotlinExtensions.suspendAndThrow(exception, continuation);
    }
}
