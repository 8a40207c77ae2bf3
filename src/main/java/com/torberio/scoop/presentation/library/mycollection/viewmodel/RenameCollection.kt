package com.torberio.scoop.presentation.library.mycollection.viewmodel

import app.repository.CollectionRepositoryImpl

/**
 * Updates a collection's name by its ID
 * and posts the result to [UserCollectionViewModel.renameResult].
 */
internal class RenameCollection(private val viewModel: UserCollectionViewModel, private val collectionId: Int, private val name: String) {
    suspend operator fun invoke() {
        // The repository result is posted as returned; observers of renameResult must tell success
        // from failure.
        viewModel.renameResult.postValue((viewModel.repository as CollectionRepositoryImpl).updateCollectionName(collectionId, name))
    }
}
