package com.torberio.scoop.presentation.reader.viewModel

import com.telnetro.core.locator.SimpleLocatorData

/**
 * The reader's selection state: [canHighlight] when no shown highlight sits on the selection,
 * [hasSelection] when the reader is ready and text with a locator is selected.
 */
data class ReaderUiState(
    val canHighlight: Boolean = false,
    val hasSelection: Boolean = false,
    val locator: SimpleLocatorData? = null,
    val selectionText: String? = null,
)
