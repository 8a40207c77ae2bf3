/*
 * Maps the catalog endpoints' data to the domain models (the mappings live in ResponseMapper).
 */
package app.discover

import app.repository.ResponseMapper.toDetailProduct
import app.repository.ResponseMapper.toListCatalogPremiumPackage
import app.repository.ResponseMapper.toListPremiumPackage
import app.repository.ResponseMapper.toPreviewBook
import com.torberio.scoop.data.response.detail.DetailProductDto
import com.torberio.scoop.data.response.detail.PreviewBookDto
import com.torberio.scoop.data.response.discover.CatalogItemDto
import com.torberio.scoop.data.response.premiums.PremiumPackageDto
import com.torberio.scoop.domain.model.detail.DetailProduct
import com.torberio.scoop.domain.model.detail.PreviewBook
import com.torberio.scoop.domain.model.premiums.CatalogPremiumPackage
import com.torberio.scoop.domain.model.premiums.PremiumPackage

/**
 * Each function forwards to a ResponseMapper extension. Since those extensions take nullable
 * receivers, a null list or DTO is passed on to them as it is, not rejected here.
 */
object DetailMapper {
    /**
     * A null or empty package list is handled by toListPremiumPackage, not here.
     */
    fun mapAllPremiumPackages(list: List<PremiumPackageDto>?): List<PremiumPackage> = list.toListPremiumPackage()

    fun mapCatalogPremiumPackage(list: List<CatalogItemDto>?): List<CatalogPremiumPackage> = list.toListCatalogPremiumPackage()

    /**
     * A list of detail DTOs becomes one DetailProduct, so how the list is reduced to a single
     * product is decided in toDetailProduct.
     */
    fun mapProductDetail(list: List<DetailProductDto>?): DetailProduct = list.toDetailProduct()

    /**
     * The result is non-null even when dto is null.
     */
    fun mapPreviewBook(dto: PreviewBookDto?): PreviewBook = dto.toPreviewBook()
}
