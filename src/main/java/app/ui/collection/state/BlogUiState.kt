package app.ui.collection.state

/**
 * Result of a one-shot list load (blog posts, user collections): loading, empty, a list or an
 * error.
 */
sealed class BlogUiState {
    data class CollectionResultSuccess(val data: List<*>) : BlogUiState()
    data class CollectionResultError(val exception: Throwable) : BlogUiState()
}

data object BlogLoading : BlogUiState()

data object BlogEmpty : BlogUiState()
