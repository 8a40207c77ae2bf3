package com.torberio.scoop.presentation.detailProduct

/** Loads the recommendations of the product's category, as the detail screen shows them. */
class GetItemsByTypesContinuation(
    private val viewModel: DetailProductViewModel,
    private val activity: DetailProductActivity,
) {
    suspend fun load() {
        val detail = viewModel.detailProduct.value ?: return
        CollectCategoryItemsCoroutine(viewModel, detail.categorySlug, detail.itemType)
    }
}
