/*
 * Completes a stored library item's category slug: it loads the item by the view model's item id
 * and, only when the item exists and its stored slug is empty, writes the slug from the current
 * product state on the IO dispatcher.
 */
package com.torberio.scoop.presentation.detailProduct

import library.ItemLibraryRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckCategorySlugLambda(private val viewModel: DetailProductViewModel){

    suspend operator fun invoke() {
        val repo = (viewModel.libraryRepository as ItemLibraryRepositoryImpl)
        val itemId = viewModel.itemId
        val item = repo.getItemLibrary(itemId)
        // Fill in the category slug of a stored item that has none yet
        if (item != null && item.categoriesSlug.isEmpty()) {
            // With no product state loaded, an empty slug is written, so a later call still sees
            // the slug as missing and tries again.
            val categorySlug = viewModel.productState.value?.categorySlug ?: ""
            withContext(Dispatchers.IO) {
                repo.updateCategoriesSlug(categorySlug, viewModel.itemId)
            }
        }
    }
}
