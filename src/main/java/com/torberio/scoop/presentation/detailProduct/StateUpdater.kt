/*
 * Overwrites the view model's download UI state, because the update lambda ignores the previous
 * value.
 */
package com.torberio.scoop.presentation.detailProduct

import kotlinx.coroutines.flow.update

private fun stateUpdater(
    viewModel: DetailProductViewModel,
    state: DetailProductViewModel.DownloadUiState
) {
    viewModel.downloadUiState.update { state }
}
