/*
 * Loads a product's detail by slug and publishes the result to the view model's observable state.
 * On success it posts the detail and records the item id. It then checks the collection status, or
 * marks the user as not authenticated, logs the view and requests recommendations for the same
 * category and item type. On error it posts the exception.
 */
package com.torberio.scoop.presentation.detailProduct

import com.torberio.scoop.domain.model.detail.DetailProductUiModel
import com.torberio.scoop.presentation.uikit.extension.Event
import result.EbookResult
import status.NotAuthenticated

internal class LoadProductDetailLambda(
    private val viewModel: DetailProductViewModel,
    private val slug: String,
) {

    suspend operator fun invoke() {
        // Only show the loading state when no product has been loaded yet
        viewModel.detailLoading.postValue(Event(viewModel.detailProduct.value == null))

        when (val result = viewModel.detailProductUseCase.loadProductDetail(slug)) {
            is EbookResult.EbookResultSuccess<*> -> {
                val detail = result.value as DetailProductUiModel
                viewModel.detailLoading.postValue(Event(false))
                viewModel.detailProduct.postValue(detail)
                // LoadDetailFlowLambda and LoadItemExtrasLambda read this id, so they depend on a
                // successful load having set it.
                viewModel.itemId = detail.itemId
                if (viewModel.dataRepository.isAuthenticated()) {
                    viewModel.checkStatusItemCollection()
                } else {
                    viewModel.collectionStatus.postValue(NotAuthenticated)
                }
                viewModel.logViewItemDetail(detail)
                viewModel.getRecommendationProduct(
                    detail.categorySlug,
                    detail.itemType,
                )
            }

            is EbookResult.EbookResultError -> {
                viewModel.detailLoading.postValue(Event(false))
                viewModel.detailError.postValue(Event(result.exception))
            }
        }
    }

}
