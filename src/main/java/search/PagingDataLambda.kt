package search

import androidx.paging.PagingData
import androidx.paging.map
import com.torberio.scoop.data.remote.responses.detailProduct.DetailProductResponse
import catalog.detailmapper.DetailProductMapper

// Maps every response of a page through the repository's search product mapper.
class PagingDataLambda(private val repository: SearchRepositoryImpl) {

    /**
     * PagingData.map is lazy: each item is mapped only as its page is collected.
     */
    suspend operator fun invoke(
        pagingData: PagingData<DetailProductResponse>
    ) = pagingData.map {
        return@map DetailProductMapper.toCatalogItemUiModel(it)
    }
}
