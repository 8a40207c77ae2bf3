/*
 * Submits a content request for an email and maps the repository's DomainResource into a
 * RequestContentResult. Success keeps the data, a ClientErrorException with code 409 becomes
 * Conflict, any other error becomes Failure, and success without data becomes a Failure wrapping a
 * 404 ApiErrorException.
 */
package app.content.mapping

import result.RequestContentResult
import app.repository.DataRepositoryImpl
import app.user.UserRepository
import com.torberio.scoop.core.ApiErrorException
import com.torberio.scoop.core.ClientErrorException
import com.torberio.scoop.domain.model.base.DomainResource
import javax.inject.Inject

class RequestContentUseCase @Inject constructor(
    private val repository: UserRepository
) {
    suspend fun requestContent(email: String, contentId: String): RequestContentResult {
        // The injected UserRepository must be a DataRepositoryImpl, because submitStatus is called
        // on that type, and any other implementation makes this cast throw.
        return when (val result = (repository as DataRepositoryImpl).submitStatus(email, contentId)) {
            is DomainResource.Success -> {
                RequestContentResult.Success(result.data)
            }
            is DomainResource.Error -> {
                // A 409 whose exception has no message still becomes Conflict, carrying an empty
                // string.
                if (result.exception is ClientErrorException && (result.exception as ClientErrorException).code == 409) {
                    // Handle duplicate error (status code 409)
                    RequestContentResult.Conflict((result.exception as ClientErrorException).message ?: "")
                } else {
                    // Handle other errors
                    RequestContentResult.Failure(result.exception)
                }
            }
            is DomainResource.SuccessNoData -> {
                RequestContentResult.Failure(ApiErrorException(404, result.message))
            }
        }
    }
}
