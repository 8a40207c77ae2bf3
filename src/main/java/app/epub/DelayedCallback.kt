package app.epub

import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

// Invokes onMatch after the delay only if the referenced value still equals expected
suspend fun delayedCallback(
    delayMillis: Long,
    expectedRef: Ref.ObjectRef<String>,
    expected: String,
    onMatch: (String) -> Unit
) {
    delay(delayMillis)
    // Checking the ref after the delay skips calls superseded by newer values.
    if (expectedRef.element == expected) {
        onMatch(expected)
    }
}
