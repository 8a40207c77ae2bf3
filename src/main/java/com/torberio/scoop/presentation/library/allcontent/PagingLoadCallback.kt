package com.torberio.scoop.presentation.library.allcontent

import com.torberio.scoop.presentation.library.catalog.CatalogLibraryViewModel
import com.torberio.scoop.presentation.uikit.extension.Event

/**
 * Told by the paging source when a page fails and local items stand in: kind 1 posts the error
 * for the catalog screen's toast.
 */
class PagingLoadCallback(
    private val viewModel: CatalogLibraryViewModel,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        if (kind == 1 && error is Throwable) viewModel.errorEvent.postValue(Event(error))
    }
}
