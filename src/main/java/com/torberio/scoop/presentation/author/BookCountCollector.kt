/*
 * Shows the author's book count, formatted with the book_count string, whenever the view model
 * publishes a non-null value; until then tvCount is left as it was.
 */
package com.torberio.scoop.presentation.author

import app.resource.StringRes
import com.torberio.scoop.presentation.uikit.extension.setVisible
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal class BookCountCollector(private val activity: AuthorDetailActivity) {

    suspend fun collect() {
        with(activity) {
            viewModel.bookCount
                .filterNotNull()
                .collectLatest {
                    viewBinding.tvCount.text = getString(
                        StringRes.book_count,
                        it
                    )

                    // The label is only made visible here, and this collector never hides it
                    // again.
                    viewBinding.tvCount.setVisible()
                }
        }
    }
}
