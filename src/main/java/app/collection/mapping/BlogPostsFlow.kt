/*
 * Turns one blog repository load into a cold stream of UI states, loading first and then one
 * outcome; every new collector repeats the load through the shared use case.
 */
package app.collection.mapping

import app.ui.collection.state.BlogEmpty
import app.ui.collection.state.BlogLoading
import app.ui.collection.state.BlogUiState
import com.torberio.scoop.domain.model.base.DomainResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BlogPostsFlow(private val useCase: BlogPostsUseCase) {

    fun flow(): Flow<BlogUiState> = flow {
        emit(BlogLoading)

        val result = useCase.repository.loadVendors()
        when (result) {
            is DomainResource.Success -> {
                // Raw posts are rewritten into absolute links and formatted dates before they
                // reach the UI.
                val uiList = useCase.mapDomainUi(result.data)
                emit(BlogUiState.CollectionResultSuccess(uiList))
            }

            is DomainResource.SuccessNoData -> {
                emit(BlogEmpty)
            }

            is DomainResource.Error -> {
                emit(BlogUiState.CollectionResultError(result.exception))
            }
        }
    }
}
