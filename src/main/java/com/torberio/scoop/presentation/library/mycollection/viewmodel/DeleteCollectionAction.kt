package com.torberio.scoop.presentation.library.mycollection.viewmodel

import app.repository.CollectionRepositoryImpl
import app.resource.StringResources
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.presentation.uikit.extension.Event

/**
 * Deletes a collection by its ID and posts a success or failure message.
 * On success the collections are reloaded.
 */
internal class DeleteCollectionAction(private val viewModel: UserCollectionViewModel, private val collectionId: Int) {
    suspend operator fun invoke() {
        (viewModel.repository as CollectionRepositoryImpl).deleteCollectionById(collectionId).let { result ->
            if (result is DomainResource.Success) {
                viewModel.deleteEvent.postValue(Event(StringResources.delete_collection_success))
                // loadCollections starts its own coroutine and is not awaited, so the success
                // message is posted before the refreshed list arrives.
                viewModel.loadCollections()
            } else {
                // Any result other than Success, not only errors, reports failure.
                viewModel.deleteEvent.postValue(Event(StringResources.delete_collection_not_success))
            }
        }
    }
}
