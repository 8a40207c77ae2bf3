/*
 * Hands one PagingData to the paging adapter; submitData suspends the caller while that data is in
 * use, and nothing happens when pagingAdapter is null.
 */
package app.presentation.callbacks

import androidx.paging.PagingData
import com.torberio.scoop.domain.model.catalog.CatalogItemUiModel
import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity

suspend fun SearchResultActivity.PagingDataSubmitter(pagingData: PagingData<CatalogItemUiModel>) {
        pagingAdapter?.submitData(pagingData)

    }
