/*
 * Routes a click on a catalog list row by the view type fixed at construction: the matching click
 * type opens the item through the presenter's fragment, and any other type shows the options
 * sheet.
 */
package com.torberio.scoop.presentation.library.catalog

import android.view.View
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel

/** List-row counterpart of CatalogGridClickListener: 0 opens the item, 1 shows its options. */
class CatalogListClickListener(
    private val viewHolder: CatalogAdapter.ListViewHolder,
    private val item: ItemCollectionUiModel,
    private val viewType: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (viewType) {
            // A null listener or a null fragment makes the click do nothing.
            CatalogAdapter.ListViewHolder.VIEW_HOLDER_CLICK ->
                (viewHolder.listener as ItemOptionsPresenter?)?.fragment?.openItem(item)
            else -> viewHolder.listener?.showOptions(item)
        }
    }
}
