package com.torberio.scoop.presentation.library.catalog

import android.view.View
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel

class CatalogGridClickListener(
    private val viewHolder: CatalogAdapter.GridViewHolder,
    private val item: ItemCollectionUiModel,
    private val viewType: Int,
) : View.OnClickListener {

    /**
     * View type 0 opens the item; any other value, including OPEN_OPTION_CLICK (1), shows the
     * options sheet instead.
     */
    override fun onClick(view: View?) {
        when (viewType) {
            VIEW_HOLDER_CLICK -> {
                // The holder's listener must be an ItemOptionsPresenter or null. The cast
                // throws for any other ItemOptionsListener, and null skips opening.
                val listener = viewHolder.listener as ItemOptionsPresenter?
                listener?.fragment?.openItem(item)
            }

            else -> {
                viewHolder.listener?.showOptions(item)
            }
        }
    }

    companion object {
        /**
         * Must equal GridViewHolder.VIEW_HOLDER_CLICK, the value the adapter passes for a tap on
         * the cell.
         */
        private const val VIEW_HOLDER_CLICK = 0
    }
}
