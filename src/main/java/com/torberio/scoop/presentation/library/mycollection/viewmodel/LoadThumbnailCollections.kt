package com.torberio.scoop.presentation.library.mycollection.viewmodel

import app.ui.collection.state.BlogLoading
import com.torberio.scoop.domain.model.collection.uimodel.type.MyCollectionViewType

/**
 * Loads the user's collections in thumbnail format.
 * Posts a loading state first, then the fetched data.
 */
internal class LoadThumbnailCollections(private val viewModel: UserCollectionViewModel) {
    suspend operator fun invoke() {
        // postValue keeps only the latest pending value, so a fast fetch may overwrite the loading
        // state before observers see it.
        viewModel.thumbnailCollections.postValue(BlogLoading)
        viewModel.thumbnailCollections.postValue(viewModel.useCase(MyCollectionViewType.LIST_THUMBNAIL))
    }
}
