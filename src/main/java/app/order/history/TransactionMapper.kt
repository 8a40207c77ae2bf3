package app.order.history

import androidx.paging.PagingData
import androidx.paging.map
import com.torberio.scoop.domain.model.order.TransactionHistory
import com.torberio.scoop.domain.model.order.TransactionHistoryUiModel

/** Maps each page of orders to the rows the history list shows, through [TransactionHistoryMapLambda]. */
class TransactionMapper(
    private val mapper: TransactionHistoryMapper,
) : suspend (PagingData<TransactionHistory>) -> PagingData<TransactionHistoryUiModel> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(pagingData: PagingData<TransactionHistory>): PagingData<TransactionHistoryUiModel> =
        pagingData.map(TransactionHistoryMapLambda(mapper, null) as suspend (TransactionHistory) -> TransactionHistoryUiModel)
}
