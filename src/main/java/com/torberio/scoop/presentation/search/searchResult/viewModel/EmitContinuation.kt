/*
 * Keeps the suspended state of a BlankStringFilter.emit call so that emit can be entered again
 * when it resumes. The file-wide suppression lets it extend the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torberio.scoop.presentation.search.searchResult.viewModel

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Holds the suspended state of BlankStringFilter.emit between resumptions
internal class EmitContinuation(
    val outer: BlankStringFilter,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label = 0
    var firstValue: Any? = null
    var secondValue: Any? = null
    var thirdValue: Any? = null
    var fourthValue: Any? = null
    /**
     * When resumed, it stores the result and sets the sign bit of label. It then calls emit again
     * with this same continuation, passing firstValue, or an empty string when firstValue is not a
     * String.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (outer::emit as (String, Continuation<Any?>) -> Any?)((firstValue as? String).orEmpty(), this)
    }
}
