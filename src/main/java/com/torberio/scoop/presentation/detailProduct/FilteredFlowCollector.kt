/*
 * Feeds each non-null download state from the activity's view model into a new
 * DownloadStateCollector.
 */
package com.torberio.scoop.presentation.detailProduct

import kotlinx.coroutines.flow.filterNotNull

private suspend fun filteredFlowCollector(activity: DetailProductActivity) {
            activity.viewModel.downloadState.filterNotNull().collect(DownloadStateCollector(activity))
        }
