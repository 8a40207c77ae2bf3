/*
 * Waits one second without blocking the thread, then sets Event(true) on showDelayedSuccessEvent.
 * Cancelling the scope within that second means the event is never set.
 */
package com.torberio.scoop.presentation.library.catalog

import com.torberio.scoop.presentation.uikit.extension.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ShowDelayedSuccessAction(
    private val viewModel: CatalogLibraryViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
        viewModel.showDelayedSuccessEvent.setValue(Event(true))
    }
}
