/*
 * Catalog reads of the store: premium packages, product detail and preview, recommendations,
 * catalog search and the publishers of an item type.
 */
package app.domain.repository

import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.catalog.CatalogItem
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.detail.DetailProduct
import com.torberio.scoop.domain.model.detail.PreviewBook
import com.torberio.scoop.domain.model.discovery.VendorPublisher
import com.torberio.scoop.domain.model.filter.SearchFilterParam
import com.torberio.scoop.domain.model.premiums.CatalogPremiumPackage
import com.torberio.scoop.domain.model.premiums.PremiumPackage

/**
 * Every call suspends and wraps its payload in a DomainResource.
 */
interface CatalogRepository {
    suspend fun fetchPremiumPackages(): DomainResource<List<PremiumPackage>>
    /**
     * Takes a page number, a package id and a search text.
     */
    suspend fun fetchCatalogPremiumPackages(page: Int, packageId: String, search: String): DomainResource<List<CatalogPremiumPackage>>
    suspend fun fetchProductDetail(productId: String): DomainResource<DetailProduct>
    /**
     * Despite its name, this returns VendorPublisher entries for one ItemType and page.
     */
    suspend fun fetchCollectionItems(filter: ItemType, page: Int): DomainResource<List<VendorPublisher>>
    /**
     * The only call whose payload is nullable (PreviewBook?).
     */
    suspend fun fetchPreviewBook(fileId: Int): DomainResource<PreviewBook?>
    /**
     * Searches by free text within one ItemType, without a page argument.
     */
    suspend fun searchItems(query: String, type: ItemType): DomainResource<List<CatalogItem>>
    /**
     * The paged search: the filters travel in a SearchFilterParam, and page picks the slice.
     */
    suspend fun searchCatalog(filterParam: SearchFilterParam, page: Int): DomainResource<List<CatalogItem>>
}
