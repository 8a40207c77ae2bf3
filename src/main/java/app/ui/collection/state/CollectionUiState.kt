package app.ui.collection.state

import com.torberio.scoop.domain.model.collection.uimodel.ParentCollectionUiModel

/**
 * The all-content sections: loading, empty, sections, sections from the local copy with the remote
 * error, or the error alone.
 */
sealed class CollectionUiState {
    data class CollectionResultSuccess(val data: List<ParentCollectionUiModel>) : CollectionUiState()
    data class CollectionResultErrorWithData(
        val data: List<ParentCollectionUiModel>,
        val exception: Throwable
    ) : CollectionUiState()
    data class CollectionResultError(val exception: Throwable) : CollectionUiState()
}

data object InitialLoading : CollectionUiState()

data object CollectionEmpty : CollectionUiState()
