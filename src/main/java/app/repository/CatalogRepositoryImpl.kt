/*
 * Implements the domain catalog repository by forwarding each request to the injected data source
 * and turning the response into domain types. Every method wraps one data source call in
 * safeResultsCall, safeApiCall or safeNetworkCall. It then passes the wrapped result to
 * mapApiResponseToDomain with a mapper: a DetailMapper function, a new CollectionItemMapper, or
 * the injected catalogItemMapper. The two request-building methods assemble a request object first
 * and make the call inside let. The class holds no state beyond its two injected dependencies.
 */
package app.repository

import app.discover.DetailMapper
import app.discover.IdListFormatter
import app.mapper.CatalogItemMapper
import app.mapper.CollectionItemMapper
import app.network.response.ApiResponseMapper.safeApiCall
import app.network.response.ApiResponseMapper.safeNetworkCall
import app.network.response.ApiResponseMapper.safeResultsCall
import app.network.response.mapApiResponseToDomain
import app.owned.CatalogRepository as CatalogDataSource
import app.utils.formatPriceIdrRange
import com.torberio.scoop.data.request.search.CatalogPackageRequest
import com.torberio.scoop.data.request.search.SearchCatalogRequest
import com.torberio.scoop.data.request.search.SearchFilterRequest
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.detail.DetailProduct
import com.torberio.scoop.domain.model.detail.PreviewBook
import com.torberio.scoop.domain.model.filter.SearchFilterParam
import javax.inject.Inject

class CatalogRepositoryImpl @Inject constructor(
    private val dataSource: CatalogDataSource,
    private val catalogItemMapper: CatalogItemMapper
) : app.domain.repository.CatalogRepository {

    override suspend fun fetchPremiumPackages() = safeResultsCall {
        dataSource.premiumPackages()
    }.mapApiResponseToDomain(DetailMapper::mapAllPremiumPackages)

    /**
     * The request carries one filter that sets only buffetPackage to packageId. The search text
     * goes into query, and page is passed through unchanged.
     */
    override suspend fun fetchCatalogPremiumPackages(
        page: Int,
        packageId: String,
        search: String
    ) = CatalogPackageRequest(
        filters = listOf(
            SearchFilterRequest(
                buffetPackage = packageId
            )
        ),
        query = search,
        page = page
    ).let { request ->
        safeResultsCall {
            dataSource.discoverPremiumPackages(request)
        }.mapApiResponseToDomain(DetailMapper::mapCatalogPremiumPackage)
    }

    override suspend fun fetchProductDetail(productId: String): DomainResource<DetailProduct> =
        safeApiCall {
            dataSource.productDetail(productId)
        }.mapApiResponseToDomain(DetailMapper::mapProductDetail)

    override suspend fun fetchCollectionItems(
        filter: ItemType,
        page: Int
    ) =
        safeNetworkCall {
            // A fresh CollectionItemMapper is built on each call, while catalogItemMapper is
            // injected once and shared by searchItems and searchCatalog.
            dataSource.brandsByType(filter, page)
        }.mapApiResponseToDomain(CollectionItemMapper())

    override suspend fun fetchPreviewBook(fileId: Int): DomainResource<PreviewBook?> =
        safeApiCall {
            dataSource.filePreview(fileId)
        }.mapApiResponseToDomain(DetailMapper::mapPreviewBook)

    override suspend fun searchItems(
        categoryId: String,
        filter: ItemType
    ) = safeResultsCall {
        dataSource.recommendationByCategory(categoryId, filter)
    }.mapApiResponseToDomain(catalogItemMapper)

    /**
     * Each id list in filterBody (categories, vendors, authors, packages, languages) is reduced to
     * its ids and joined into one string by IdListFormatter.toCommaString. The price range comes
     * from longPriceIdrMin.formatPriceIdrRange(longPriceIdrMax), and a null format becomes an
     * empty string through orEmpty. Sort fields come from sortOrder.
     */
    override suspend fun searchCatalog(
        filterParam: SearchFilterParam,
        page: Int
    ) = SearchCatalogRequest(
        filters = listOf(
            SearchFilterRequest(
                category = IdListFormatter.toCommaString(filterParam.filterBody.categories.map { it.id }),
                vendorSlug = filterParam.filterBody.vendorSlug,
                vendor = IdListFormatter.toCommaString(filterParam.filterBody.vendors.map { it.id }),
                authorSlug = filterParam.filterBody.authorSlug,
                author = IdListFormatter.toCommaString(filterParam.filterBody.authors.map { it.id }),
                priceIdr = filterParam.filterBody.longPriceIdrMin.formatPriceIdrRange(
                    filterParam.filterBody.longPriceIdrMax
                ),
                buffetPackage = IdListFormatter.toCommaString(filterParam.filterBody.packages.map { it.id }),
                language = IdListFormatter.toCommaString(filterParam.filterBody.languages.map { it.id }),
                format = filterParam.filterBody.format?.type.orEmpty()
            )
        ),
        24,
        orderBy = filterParam.sortOrder.orderBy,
        page = page,
        sortBy = filterParam.sortOrder.sortBy
    ).let { request ->
        safeApiCall {
            // Uses safeApiCall here, whereas searchItems uses safeResultsCall with the same
            // catalogItemMapper.
            dataSource.searchCatalog(request)
        }.mapApiResponseToDomain(catalogItemMapper)
    }
}
