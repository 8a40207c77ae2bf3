/*
 * Fetches the stored reading position for the current item id into the view model.
 */
package com.torberio.scoop.presentation.detailProduct

internal class LoadItemExtrasLambda(
    private val viewModel: DetailProductViewModel,
) {

    suspend operator fun invoke() {
        viewModel.readingPosition = viewModel.dataRepository
            .fetchReadingPosition(viewModel.itemId)
    }

}
