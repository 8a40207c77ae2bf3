/*
 * Turns paging data of RequestContent into paging data of RequestContentUiModel by running each
 * item through RequestContentMapper.mapContentModel with PagingData.map.
 */
package app.content.mapping

import androidx.paging.PagingData
import androidx.paging.map
import com.torberio.scoop.domain.model.content.RequestContent
import com.torberio.scoop.domain.model.content.RequestContentUiModel

class PagingDataMapLambda(
    private val mapper: RequestContentMapper
) {
    suspend fun mapPagingData(pagingData: PagingData<RequestContent>): PagingData<RequestContentUiModel> {
        return pagingData.map { item -> mapper.mapContentModel(item) }
    }
}
