/*
 * Runs one of two per-item actions for a catalog fragment, selected by the action code. Code 0
 * removes the item from the current collection on the IO dispatcher, posts the repository result
 * to removeItemResult and records an analytics event. Any other code deletes the item's download
 * in the collection-item view model's scope and then runs CatalogFragmentCallbacks code 5 to
 * refresh the list and show a toast.
 */
package com.torberio.scoop.presentation.library.catalog

import app.analytics3.AnalyticsFacade
import androidx.lifecycle.viewModelScope
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.presentation.library.item.DeleteDownloadedItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.orZero

class CatalogItemActions(
    private val fragment: CatalogItemLibraryFragment,
    private val item: ItemCollectionUiModel,
    private val action: Int
) : Function0<Any?> {

    override fun invoke(): Any {
        when (action) {
            // Removes the item from the current collection and tracks it
            0 -> {
                val viewModel = fragment.viewModel
                // Without a collection id the method returns before launching the delete, so no
                // analytics event is sent either.
                val collectionId = fragment.sectionType?.collectionId ?: return Unit
                val itemId = item.itemId
                // The work runs in the view model's scope, so it outlives the fragment view. It
                // uses postValue because it runs on an IO thread.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.removeItemResult.postValue(
                        viewModel.collectionRepository.deleteItemFromCollection(collectionId, itemId)
                    )
                }

                // The event is sent as soon as the delete is launched, without waiting for the
                // repository result, so it is recorded even if the removal later fails.
                AnalyticsFacade.track(
                    "remove_content_from_collection",
                    hashMapOf(
                        "product_id"       to item.itemId,
                        "product_name"     to item.name,
                        "collection_id"    to fragment.sectionType?.collectionId.orZero(),
                        "collection_name"  to (fragment.sectionType?.title ?: "")
                    ),
                    true,
                    true
                )
            }

            // Deletes the downloaded item, then refreshes the list
            else -> {
                val collectionItemViewModel = fragment.collectionItemViewModel
                val context = fragment.requireContext()
                val itemId = item.itemId
                // Code 5 is outside 0 to 4, so it falls into that class's else branch: refresh the
                // adapter, then show the toast.
                val onSuccess = CatalogFragmentCallbacks(fragment, 5)
                // DeleteDownloadedItem is passed as the coroutine body itself, and it is given the
                // success callback to call.
                collectionItemViewModel.viewModelScope.launch(
                    block = DeleteDownloadedItem(context, itemId, collectionItemViewModel, onSuccess::invoke)
                )
            }
        }

        return Unit
    }
}
