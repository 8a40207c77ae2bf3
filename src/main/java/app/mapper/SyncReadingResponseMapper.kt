/*
 * Maps a bulk reading sync answer to whether every position was stored.
 */
package app.mapper

import com.torberio.scoop.data.response.reading.SyncReadingDataDto

class SyncReadingResponseMapper : (SyncReadingDataDto?) -> Boolean {
    override fun invoke(dto: SyncReadingDataDto?): Boolean = dto != null && (dto.failedData ?: 0) == 0
}
