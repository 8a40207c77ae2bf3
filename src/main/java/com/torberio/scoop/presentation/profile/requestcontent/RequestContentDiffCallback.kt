/*
 * Tells the paging adapter how to compare request items: the same id means the same row, and full
 * equality of the UI model decides whether that row is bound again.
 */
package com.torberio.scoop.presentation.profile.requestcontent

import androidx.recyclerview.widget.DiffUtil
import com.torberio.scoop.domain.model.content.RequestContentUiModel

object RequestContentDiffCallback :
    DiffUtil.ItemCallback<RequestContentUiModel>() {

    override fun areItemsTheSame(
        oldItem: RequestContentUiModel,
        newItem: RequestContentUiModel
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: RequestContentUiModel,
        newItem: RequestContentUiModel
    ): Boolean {
        return oldItem == newItem
    }
}
