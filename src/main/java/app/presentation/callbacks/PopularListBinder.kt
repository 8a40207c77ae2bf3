package app.presentation.callbacks

import com.torberio.scoop.domain.model.catalog.CatalogItemUiModel
import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity

fun SearchResultActivity.PopularListBinder(items: List<CatalogItemUiModel>) {
        // Shared by the shared-flow and state-flow collectors, so both update one adapter.
        searchPopularAdapter.submitList(items)
    }
