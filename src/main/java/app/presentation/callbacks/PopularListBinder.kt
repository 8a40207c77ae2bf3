/*
 * Pushes a list of popular item strings into searchPopularAdapter's suggestions.
 */
package app.presentation.callbacks

import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity

fun SearchResultActivity.PopularListBinder(items: List<String>) {
        searchPopularAdapter.updateSuggestions(items)
    }
