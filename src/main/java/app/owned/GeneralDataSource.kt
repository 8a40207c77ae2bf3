/*
 * The store's shared lists from GeneralService (categories of a type, the latest items of a type,
 * the top publishers, the publishers of a category, an author's or publisher's page, the blog
 * posts), each call wrapped into an
 * ApiResponse.
 */
package app.owned

import com.torberio.scoop.data.service.GeneralService
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import javax.inject.Inject
import app.network.response.ApiResponseMapper as NetworkCaller

class GeneralDataSource @Inject constructor(
    val service: GeneralService,
) {
    suspend fun getCategories(type: ItemType) = NetworkCaller.safeNetworkCall {
        service.getCategories(type.type)
    }

    suspend fun getLatestItems(type: ItemType) = NetworkCaller.safeNetworkCall {
        service.getLatestItems(type.type)
    }

    suspend fun getTopVendorPublishers() = NetworkCaller.safeNetworkCall {
        service.getTopVendorPublishers()
    }

    suspend fun getCategoryVendorPublishers(categoryId: Int) = NetworkCaller.safeNetworkCall {
        service.getCategoryVendorPublishers(categoryId)
    }

    suspend fun getAuthorDetail(slug: String) = NetworkCaller.safeNetworkCall {
        service.getAuthorDetail(slug)
    }

    suspend fun getVendorDetail(slug: String) = NetworkCaller.safeNetworkCall {
        service.getVendorDetail(slug)
    }

    suspend fun getBlogPosts() = NetworkCaller.safeNetworkCall {
        service.getBlogPosts()
    }
}
