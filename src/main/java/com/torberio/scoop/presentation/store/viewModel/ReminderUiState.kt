/*
 * The reminder pop-up's state: hidden with no data unless set.
 */
package com.torberio.scoop.presentation.store.viewModel

data class ReminderUiState(
    val isPopUpVisible: Boolean = false,
    val data: List<String> = emptyList()
)
