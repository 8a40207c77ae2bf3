package app.owned

import com.torberio.scoop.data.model.NetworkResponse
import com.torberio.scoop.data.model.NetworkResponseResults
import com.torberio.scoop.data.request.search.CatalogPackageRequest
import com.torberio.scoop.data.request.search.SearchCatalogRequest
import com.torberio.scoop.data.response.detail.DetailProductDto
import com.torberio.scoop.data.response.detail.PreviewBookDto
import com.torberio.scoop.data.response.discover.CatalogItemDto
import com.torberio.scoop.data.response.discover.VendorPublisherDto
import com.torberio.scoop.data.response.premiums.PremiumPackageDto
import com.torberio.scoop.data.service.CatalogService
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import javax.inject.Inject
import retrofit2.Response
import app.network.response.ApiResponseMapper as NetworkCaller

/**
 * Injected holder and remote data source of the catalog; the catalog lambdas call CatalogService
 * through this public property. Their answers are typed Any?, so each call states the response
 * type that the service declares.
 */
@Suppress("UNCHECKED_CAST")
class CatalogRepository @Inject constructor(
    val catalogService: CatalogService,
) {
    suspend fun premiumPackages() =
        PremiumPackagesLambda(this)() as Response<NetworkResponseResults<List<PremiumPackageDto>?>?>

    suspend fun discoverPremiumPackages(request: CatalogPackageRequest) =
        CatalogPremiumPackageLambda(this, request)() as Response<NetworkResponseResults<List<CatalogItemDto>?>?>

    suspend fun productDetail(productId: String) =
        DetailProductLambda(this, productId)() as Response<NetworkResponse<List<DetailProductDto>?>?>

    suspend fun brandsByType(filter: ItemType, page: Int) =
        BrandsByTypeLambda(this, filter, page)() as Response<NetworkResponse<List<VendorPublisherDto>?>?>

    suspend fun filePreview(fileId: Int) =
        FilePreviewLambda(this, fileId)() as Response<NetworkResponse<PreviewBookDto?>?>

    suspend fun recommendationByCategory(categoryId: String, filter: ItemType?) =
        RecommendationByCategoryLambda(this, categoryId, filter)() as Response<NetworkResponseResults<List<CatalogItemDto>?>?>

    /** A category's recommendations, wrapped into an ApiResponse (discover sections). */
    suspend fun getRecommendationByCategory(categoryId: String, filter: ItemType?) =
        NetworkCaller.safeResultsCall { recommendationByCategory(categoryId, filter) }

    /** A curated recommendation list by its id, wrapped into an ApiResponse (discover sections). */
    suspend fun getRecommendationById(recommendationId: Int) = NetworkCaller.safeResultsCall {
        RecommendationByIdLambda(this, recommendationId)() as Response<NetworkResponseResults<List<CatalogItemDto>?>?>
    }

    suspend fun searchCatalog(request: SearchCatalogRequest) =
        SearchCatalogLambda(this, request)() as Response<NetworkResponseResults<List<CatalogItemDto>?>?>
}
