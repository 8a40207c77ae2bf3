/*
 * Keeps the preview button shown or gone in step with each value of the view model's preview
 * visibility flow, collected with collectLatest.
 */
package com.torberio.scoop.presentation.detailProduct

import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import kotlinx.coroutines.flow.collectLatest

private suspend fun previewCollector(activity: DetailProductActivity) {
            activity.viewModel.previewVisible.collectLatest { visible ->
                activity.binding.btnPreview.setVisibleOrGone(visible)
            }
        }
