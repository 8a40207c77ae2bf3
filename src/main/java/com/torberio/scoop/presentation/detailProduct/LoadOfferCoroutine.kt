/*
 * Validates the selected offer package and posts the result; when nothing is selected it returns
 * without calling the repository.
 */
package com.torberio.scoop.presentation.detailProduct

import com.torberio.scoop.domain.model.detail.DetailProductUiModel

suspend fun LoadOfferCoroutine(viewModel: DetailProductViewModel) {
    val offerPackage =
        viewModel.selectedOffer.value as DetailProductUiModel.OfferPackageUiModel? ?: return
    val offerId = offerPackage.offerId
    val result = viewModel.offerRepository.validateOffer(offerId)
    viewModel.offerValidationResult.postValue(result)
}
