/*
 * Only exposes the collection repository, which ItemsByTypeFlow queries directly.
 */
package app.collection.mapping

import app.domain.repository.CollectionRepository
import javax.inject.Inject

class RemoteCollectionUseCase @Inject constructor(
    val remoteRepository: CollectionRepository,
)
