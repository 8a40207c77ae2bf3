/*
 * Builds the owned-collection UI state by combining a cached local library with the remote owned
 * list. After an initial loading state it reads local data before the remote call, so the cache is
 * at hand for every remote outcome. Remote success maps both sources together, while the no-data
 * and failure paths map only the local list, passing null for the remote side.
 */
package app.collection.mapping

import app.ui.collection.state.CollectionEmpty
import app.ui.collection.state.CollectionUiState
import app.ui.collection.state.InitialLoading
import com.torberio.scoop.domain.model.base.DomainResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CollectionFlow(private val useCase: CollectionSectionBuilder) {

    fun flow(): Flow<CollectionUiState> = flow {
        // Initial loading before any meaningful data retrieval
        emit(InitialLoading)

        // Fetch the cached local data
        val localData = useCase.localRepository.getAllItemLibrary()

        // Fetch remote data
        val remoteResult = useCase.remoteRepository.getOwnedCollections()
        // Emptiness is judged differently per branch: on success the merged result is checked,
        // otherwise the local list itself decides.
        when (remoteResult) {
            is DomainResource.Success -> {
                // Remote succeeded, deliver mixed data
                val mixData = useCase.mapCollectionLibrary(remoteResult.data, localData)
                if (mixData.isNotEmpty()) {
                    emit(CollectionUiState.CollectionResultSuccess(mixData))
                } else {
                    emit(CollectionEmpty)
                }
            }

            is DomainResource.SuccessNoData -> {
                // Remote returned success with no data
                if (localData.isNotEmpty()) {
                    val mixData = useCase.mapCollectionLibrary(null, localData)
                    emit(CollectionUiState.CollectionResultSuccess(mixData))
                } else {
                    emit(CollectionEmpty)
                }
            }

            is DomainResource.Error -> {
                // Remote failed, fall back to local data
                val error = remoteResult.exception
                if (localData.isNotEmpty()) {
                    val mixData = useCase.mapCollectionLibrary(null, localData)
                    // A failed remote call with cached items still shows them, paired with the
                    // error so the UI can report it.
                    emit(CollectionUiState.CollectionResultErrorWithData(mixData, error))
                } else {
                    emit(CollectionUiState.CollectionResultError(error))
                }
            }
        }
    }
}
