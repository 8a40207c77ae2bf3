/*
 * Fetches one category's items on the IO dispatcher and posts any non-null result to the view
 * model's recommendations; a null result leaves them unchanged.
 */
package com.torberio.scoop.presentation.detailProduct

import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun CollectCategoryItemsCoroutine(
    viewModel: DetailProductViewModel,
    categorySlug: String,
    type: ItemType
) {
    val repository = viewModel.categoryRepository
    flow {
        emit(repository.getCategoryItems(categorySlug, type))
    }
        .flowOn(Dispatchers.IO)
        .collect { result -> result?.let { viewModel.recommendations.postValue(it) } }
}
