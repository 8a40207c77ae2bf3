/*
 * Loads whatever search results remain from a reader document search and shows the outcome in the
 * search fragment and the reader view model. run suspends on takeRemaining. On success with hits,
 * it sends them to the fragment's adapter and stores the query on the search manager. On success
 * with no hits, it clears the results. On error, it shows the empty view. All view updates and
 * flag changes happen only while the fragment's binding is non-null.
 */
package app.callbacks

import com.torberio.scoop.presentation.reader.fragment.search.ReaderSearchFragment
import com.torberio.scoop.presentation.reader.viewModel.ReaderCoreViewModel
import com.torberio.scoop.presentation.uikit.extension.setGone
import com.torberio.scoop.presentation.uikit.extension.setVisible
import com.torberio.scoop.presentation.uikit.extension.setVisibleOrGone
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.search.ReaderDocumentSearchQuery
import com.telnetro.readingsystem.search.SearchResultItemIterator

class ReaderSearchCoroutine(
    private val iterator: SearchResultItemIterator,
    private val fragment: ReaderSearchFragment,
    private val model: ReaderCoreViewModel,
    private val query: ReaderDocumentSearchQuery
) {
    suspend fun run() {
        // takeRemaining suspends until the remaining results arrive; any result other than Success
        // or Error falls through to the empty else branch and changes nothing.
        when (val res = iterator.takeRemaining()) {
            is TelnetroResult.Success -> {
                // When _binding is null the whole block is skipped, including the hasSearchResult
                // update and the adapter submission.
                fragment._binding?.apply {
                    // These two calls always leave exactly one of the empty-state view and the
                    // result list visible.
                    llEmptySearch.setVisibleOrGone(res.data.isEmpty())
                    rvSearch.setVisibleOrGone(res.data.isNotEmpty())
                    /**
                     * Check if search result not Empty and add to list
                     */
                    val checkEmpty = res.data.isNotEmpty()
                    if (checkEmpty) {
                        fragment.searchAdapter.submitItems(res.data)
                        // The query is recorded only when there are hits, so a true
                        // hasSearchResult always comes with the query that produced it.
                        model.searchManager().setSearchQuery(query)
                        model.hasSearchResult.value = true
                    } else {
                        fragment.removeSearchResult()
                        model.hasSearchResult.value = false
                    }
                }
            }

            is TelnetroResult.Error -> {
                fragment._binding?.apply {
                    llEmptySearch.setVisible()
                    rvSearch.setGone()
                    // This branch hides the list and clears results but does not set
                    // hasSearchResult itself.
                    fragment.removeSearchResult()
                }
            }

            else -> {
            }
        }
    }
}
