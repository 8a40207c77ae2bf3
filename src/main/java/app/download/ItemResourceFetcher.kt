/*
 * Asks the repository for an item's collection status and turns each DomainResource outcome into
 * an EbookResult. The repository must be a CollectionRepositoryImpl, because any other
 * implementation throws ClassCastException at the cast.
 */
package app.download

import app.repository.CollectionRepositoryImpl
import com.torberio.scoop.core.ApiErrorException
import com.torberio.scoop.domain.model.base.DomainResource
import javax.inject.Inject
import app.domain.repository.CollectionRepository
import result.EbookResult

class ItemResourceFetcher @Inject constructor(private val repository: CollectionRepository) {
    suspend fun fetchResource(itemId: Int): EbookResult {
        val domainResource =
            (repository as CollectionRepositoryImpl).getStatusItemCollection(itemId)

        return when (domainResource) {
            is DomainResource.Error -> {
                EbookResult.EbookResultError(domainResource.exception)
            }

            is DomainResource.Success -> {
                EbookResult.EbookResultSuccess(domainResource.data)
            }

            is DomainResource.SuccessNoData -> {
                // A success that carries no data is reported as an error with code 404 and the
                // resource's message.
                EbookResult.EbookResultError(ApiErrorException(404, domainResource.message))
            }
        }
    }
}
