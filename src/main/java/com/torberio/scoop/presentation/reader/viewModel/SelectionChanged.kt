/*
 * Turns a selection event into a new reader UI state and allows bookmarks only for a ready reader
 * with a locator and non-blank text.
 */
package com.torberio.scoop.presentation.reader.viewModel

import com.telnetro.readingsystem.base.SelectionChangedEngineEventData
import kotlinx.coroutines.flow.update

internal suspend fun ReaderCoreViewModel.selectionChanged(event: SelectionChangedEngineEventData) {
    // This is true when no annotation in viewAnnotationList has the event's locator.
    val isAnnotationChanged = viewAnnotationList.none { it.locator == event.locator }
    val hasLocator = event.locator != null
    val hasSelectionText = !event.selectionText.isNullOrBlank()

    uiState.update {
        val isBookmarkEnabled = isReaderReady() && hasLocator && hasSelectionText
        ReaderUiState(isAnnotationChanged, isBookmarkEnabled, event.locator, event.selectionText)
    }
}
