/*
 * Applies one visibility flag to the activity's preview button through setVisibleOrGone.
 */
package com.torberio.scoop.presentation.detailProduct

import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone

private fun previewVisibilityUpdater(visible: Boolean, activity: DetailProductActivity) {
            activity.binding.btnPreview.setVisibleOrGone(visible)
        }
