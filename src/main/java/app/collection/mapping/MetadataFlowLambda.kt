/*
 * Fetches one ebook by id through the use case's repository and emits exactly one EbookResult into
 * the given collector. The result is success with the extracted metadata, or an error otherwise.
 */
package app.collection.mapping

import com.torberio.scoop.domain.model.base.DomainResource
import kotlinx.coroutines.flow.FlowCollector
import result.EbookResult

class MetadataFlowLambda(
  private val useCase: EbookMetadataUseCase,
  private val bookId: Int
) {
  suspend operator fun invoke(flow: FlowCollector<EbookResult>) {
    return when (val ebook = useCase.repository.getEbookResource(bookId)) {
      is DomainResource.Success -> {
        // A null from extractMetadata is reported as a decrypt failure rather than thrown.
        val result = useCase.extractMetadata(ebook.data)
        if (result != null) {
          flow.emit(EbookResult.EbookResultSuccess(result)) // Metadata extracted successfully
        } else {
          flow.emit(EbookResult.EbookResultError(Exception("failed to decrypt")))
        }
      }

      is DomainResource.SuccessNoData -> flow.emit(EbookResult.EbookResultError(Exception("")))
      is DomainResource.Error -> flow.emit(EbookResult.EbookResultError(ebook.exception))
    }
  }
}
