/*
 * Maps the server's answer to a bulk reading sync into SyncReadingData: how many items synced, how
 * many failed and which (the items that SyncReadingDataFlow leaves unsynced). Missing counts read 0.
 */
package app.mapper

import com.torberio.scoop.data.response.reading.SyncReadingDataDto
import com.torberio.scoop.domain.model.SyncReadingData

class SyncReadingResponseMapper : (SyncReadingDataDto?) -> SyncReadingData {
    override fun invoke(dto: SyncReadingDataDto?): SyncReadingData = SyncReadingData(
        failedData = dto?.failedData ?: 0,
        failedDataDetail = dto?.failedDataDetail.orEmpty().map {
            SyncReadingData.FailedDataDetail(itemId = it.itemId ?: 0, page = it.page ?: 0)
        },
        successData = dto?.successData ?: 0,
        totalData = dto?.totalData ?: 0,
    )
}
