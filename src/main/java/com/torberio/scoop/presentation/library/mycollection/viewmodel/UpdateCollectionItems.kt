package com.torberio.scoop.presentation.library.mycollection.viewmodel

import app.repository.CollectionRepositoryImpl
import java.util.ArrayList

/**
 * Adds items to a collection through the repository
 * and posts the result to [UserCollectionViewModel.itemsResult].
 */
internal class UpdateCollectionItems(private val viewModel: UserCollectionViewModel, private val collectionId: Int, private val items: ArrayList<Any?>) {
    suspend operator fun invoke() {
        // Sends the whole items list in one call and posts the result whether it succeeded or
        // failed.
        viewModel.itemsResult.postValue((viewModel.repository as CollectionRepositoryImpl).addItemToCollection(collectionId, items))
    }
}
