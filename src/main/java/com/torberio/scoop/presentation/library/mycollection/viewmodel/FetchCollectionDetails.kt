package com.torberio.scoop.presentation.library.mycollection.viewmodel

import app.repository.CollectionRepositoryImpl

/**
 * Fetches the details of a collection from the repository
 * and posts the result to [UserCollectionViewModel.collectionDetails].
 */
internal class FetchCollectionDetails(private val viewModel: UserCollectionViewModel, private val collectionName: String) {
    /**
     * Requires the injected repository to be CollectionRepositoryImpl; any other implementation
     * throws ClassCastException here.
     */
    suspend operator fun invoke() {
        (viewModel.repository as CollectionRepositoryImpl).createCollection(collectionName).let { result ->
            viewModel.collectionDetails.postValue(result)
        }
    }
}
