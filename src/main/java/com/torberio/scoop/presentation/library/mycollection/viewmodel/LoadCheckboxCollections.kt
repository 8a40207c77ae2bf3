package com.torberio.scoop.presentation.library.mycollection.viewmodel

import com.torberio.scoop.domain.model.collection.uimodel.type.MyCollectionViewType

/**
 * Loads the user's collections in checkbox format for the given ID
 * and posts the result to [UserCollectionViewModel.thumbnailCollections].
 */
internal class LoadCheckboxCollections(private val viewModel: UserCollectionViewModel, private val collectionId: Int) {
    suspend operator fun invoke() {
        // Shares thumbnailCollections with the thumbnail load and posts no loading state, so
        // observers must handle both formats.
        viewModel.thumbnailCollections.postValue(viewModel.useCase(MyCollectionViewType.LIST_CHECKBOX, collectionId))
    }
}
