/*
 * Loads a referral code through the repository and maps each DomainResource outcome to a
 * RequestContentResult: success gives the code, an HTTP 400 client error gives BadRequest, and
 * everything else gives Failure.
 */
package app.order.history

import com.torberio.scoop.core.ApiErrorException
import com.torberio.scoop.core.ClientErrorException
import com.torberio.scoop.domain.model.base.DomainResource
import javax.inject.Inject
import repo.ApiRepository
import result.RequestContentResult

class ReferralCodeUseCase @Inject constructor(
    val repository: ApiRepository
) {

    suspend fun fetchReferralCode(code: String): RequestContentResult {
        return when (val response = repository.loadReferralCode(code)) {
            is DomainResource.Success -> RequestContentResult.Success(response.data.code)
            is DomainResource.Error -> handleError(response.exception)
            is DomainResource.SuccessNoData -> handleEmptySuccess(response.message)
        }
    }

    private fun handleError(exception: Exception): RequestContentResult {
        // Only a ClientErrorException with code 400 becomes BadRequest, and every other exception
        // is wrapped unchanged.
        return if (exception is ClientErrorException && exception.code == 400) {
            RequestContentResult.BadRequest(exception.message ?: "")
        } else {
            RequestContentResult.Failure(exception)
        }
    }

    /**
     * A success without data is reported as a failure with code 404 that carries the server
     * message.
     */
    private fun handleEmptySuccess(message: String): RequestContentResult {
        return RequestContentResult.Failure(
            ApiErrorException(404, message)
        )
    }
}
