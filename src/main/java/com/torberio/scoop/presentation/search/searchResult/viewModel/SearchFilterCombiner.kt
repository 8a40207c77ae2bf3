/*
 * Maps the latest combined values of query, filter and three name slugs to a catalog request, or
 * emits null when there is nothing to search.
 */
package com.torberio.scoop.presentation.search.searchResult.viewModel

import com.torberio.scoop.data.request.search.SearchCatalogRequest
import com.torberio.scoop.domain.model.discovery.DiscoverNameSlug
import com.torberio.scoop.domain.model.filter.SearchFilterParam
import kotlinx.coroutines.flow.FlowCollector

class SearchFilterCombiner(private val viewModel: SearchResultViewModel) {
    suspend operator fun invoke(collector: FlowCollector<SearchCatalogRequest?>, args: Array<Any>) {
        // Values are read by position in this fixed order, so a different order or type throws
        // ClassCastException.
        val query = args[0] as String
        val filter = args[1] as SearchFilterParam
        val sellerName = args[2] as DiscoverNameSlug
        val restaurantName = args[3] as DiscoverNameSlug
        val collectionName = args[4] as DiscoverNameSlug

        // The filter is not part of this check. Example: a blank query with seller slug "abc" is
        // not empty and gets mapped. All four blank gives null.
        val isEmpty = query.isBlank() &&
                sellerName.slug.isBlank() &&
                restaurantName.slug.isBlank() &&
                collectionName.slug.isBlank()

        val request = if (isEmpty) null else viewModel.mapFilterSearch(filter)
        collector.emit(request)
    }
}
