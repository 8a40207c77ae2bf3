/*
 * Runs the add-item use case for the view model's item id and collects its emissions with
 * AddItemContinuation.
 */
package com.torberio.scoop.presentation.detailProduct

internal class LoadDetailFlowLambda(
    private val viewModel: DetailProductViewModel,
) {

    suspend fun load() {
        viewModel.addItemUseCase(viewModel.itemId)
            .collect(AddItemContinuation(viewModel))
    }

}
