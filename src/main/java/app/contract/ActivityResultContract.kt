package app.contract

import android.content.Context
import android.content.Intent

/**
 * A contract specifying that an activity can be called with an input of type [I] and produce an
 * output of type [O].
 *
 * Any contract will be able to convert itself into an [android.content.Intent] to pass to
 * Context#startActivity or a contract can directly determine the output based on its input.
 *
 * @param <I> the type of input needed to launch the activity
 * @param <O> the output type returned from [parseResult]
 */
abstract class ActivityResultContract<I, O> {

    /**
     * Result produced without launching an activity.
     */
    class SynchronousResult<T>(val value: T)

    /**
     * Create an intent that can be used for [android.content.Context.startActivity].
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Convert result obtained from [android.app.Activity.setResult] to [O].
     *
     * @param resultCode returned by an activity
     * @param intent returned by an activity. Note that it's nullable because
     *               applications can pass in anything they want in `setResult`
     * @see android.app.Activity.setResult
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Optionally, check whether this contract can produce a result without actually launching an
     * external activity.
     */
    open fun getSynchronousResult(
        context: Context,
        input: I
    ): SynchronousResult<O>? = null
}
