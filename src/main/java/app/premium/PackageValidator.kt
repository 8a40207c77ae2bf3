/*
 * Turns the repository's offer-validation result into an EbookResult. Success data becomes a
 * ValidationOfferUiModel wrapped in EbookResultSuccess, while both errors and empty responses
 * become EbookResultError.
 */
package app.premium

import app.domain.repository.CollectionRepository
import result.EbookResult
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.premiums.validation.PackageValidationType
import com.torberio.scoop.domain.model.premiums.validation.ValidationOfferUiModel
import javax.inject.Inject

public class PackageValidator @Inject constructor(
    private val repository: CollectionRepository
) {
    public suspend fun validateOffer(offerId: Int): EbookResult {
        // The when is used as an expression without else, so it must cover every DomainResource
        // case.
        return when (val result = repository.validateOffer(offerId)) {
            is DomainResource.Success -> {
                val validationResult = ValidationOfferUiModel(
                    isValid = result.data.isValid,
                    validationType = PackageValidationType.getType(result.data.validationType)
                )
                EbookResult.EbookResultSuccess(validationResult)
            }

            is DomainResource.Error -> {
                EbookResult.EbookResultError(result.exception)
            }

            is DomainResource.SuccessNoData -> {
                // An empty response is reported as a failure, so callers receive a model only on
                // success.
                EbookResult.EbookResultError(Exception("No Data"))
            }
        }
    }
}
