/*
 * Loads one product's detail from the catalog repository and turns it into a DetailProductUiModel
 * wrapped in an EbookResult. On success it builds the offer list, which holds the package offers
 * plus a leading single-item "Satuan" offer except for newspapers. It also computes display prices
 * through PriceMapper, derives the product URL and two flags from the category and item type, and
 * formats the publish date. Repository errors pass through as EbookResultError, and a success
 * without data becomes a 404 ApiErrorException carrying the repository's message.
 */
package app.product.detail

import app.catalog.ItemCollectionMapper
import app.domain.repository.CatalogRepository
import result.EbookResult
import extensions.toFormattedDate
import extensions.PriceMapper
import com.torberio.scoop.core.ApiErrorException
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.detail.DetailProductUiModel
import com.torberio.scoop.domain.model.metaitem.MetaFileType
import javax.inject.Inject

class ProductDetailUseCase @Inject constructor(
    private val repository: CatalogRepository
) {
    suspend fun loadProductDetail(
        productId: String
    ): EbookResult {
        return when (val result = repository.fetchProductDetail(productId)) {
            is DomainResource.Success -> {
                val data = result.data
                val offerPackage = data.offersPackage
                val itemType = data.itemType
                // Maps package offers one-to-one and keeps their original order. The raw prices
                // stay in price and discountPrice, while the display fields are all derived by
                // PriceMapper from the same priceIdr and discountPriceIdr pair.
                val offerList = mutableListOf<DetailProductUiModel.OfferPackageUiModel>().apply {
                    offerPackage.forEach {
                        DetailProductUiModel.OfferPackageUiModel(
                            offerId = it.offerId,
                            offerName = it.offerName,
                            offerTypeId = it.offerTypeId,
                            priceIdr = PriceMapper.mapCatalogPrice(it.priceIdr, it.discountPriceIdr),
                            discountPriceIdr = PriceMapper.mapCatalogDiscountPrice(it.priceIdr, it.discountPriceIdr),
                            price = it.priceIdr,
                            discountPrice = it.discountPriceIdr,
                            discountPercentage = PriceMapper.mapDiscountPercentage(it.priceIdr, it.discountPriceIdr),
                            hasDiscount = PriceMapper.hasDiscount(it.priceIdr, it.discountPriceIdr)
                        ).also {newItem-> add(newItem) }
                    }
                }
                // For every item type except NEWSPAPER, the product's own offer is inserted at
                // index 0 with offer type 1. For example, a book with two package offers shows
                // three entries, with the single purchase first, while a newspaper shows only its
                // packages.
                if (itemType != ItemType.NEWSPAPER){
                    offerList.add(0, DetailProductUiModel.OfferPackageUiModel(
                        offerId = data.offerId,
                        offerName = "Satuan",
                        offerTypeId = 1,
                        priceIdr = PriceMapper.mapCatalogPrice(data.priceIdr, data.discountPriceIdr),
                        discountPriceIdr = PriceMapper.mapCatalogDiscountPrice(data.priceIdr, data.discountPriceIdr),
                        price = data.priceIdr,
                        discountPrice = data.discountPriceIdr,
                        discountPercentage = PriceMapper.mapDiscountPercentage(data.priceIdr, data.discountPriceIdr),
                        hasDiscount = PriceMapper.hasDiscount(data.priceIdr, data.discountPriceIdr)
                    ))
                }
                val productUrl = ItemCollectionMapper.getDomainProductUrl(
                    itemName = data.name,
                    slug = data.slug,
                    itemType = data.itemType,
                    brandSlug = data.brandSlug
                )
                // Category matching is a case-insensitive substring test, so a category such as
                // "Comics & Graphic Novels" or "Japanese Manga" marks the item as comic or manga
                // whatever its item type.
                val isMangaCategory = data.category.contains(MANGA, ignoreCase = true) ||
                        data.category.contains(COMIC_AND_GRAPHIC_NOVELS, ignoreCase = true)
                val finalIsManga = isMangaCategory
                // Preview is allowed only for BOOK items outside those categories. A BOOK in a
                // manga category gets isComicOrManga true and allowPreviewBook false.
                val finalIsBook = data.itemType == ItemType.BOOK && !isMangaCategory
                // The raw format value is converted to a MetaFileType here. The fields below are
                // copied unchanged from the domain model except pages, which becomes a string, and
                // publishDate, which falls back to an empty string when toFormattedDate returns
                // null.
                val metaFileType = MetaFileType.getType(data.format)
                EbookResult.EbookResultSuccess(
                    DetailProductUiModel(
                        author = data.author,
                        authors = data.authors,
                        buffets = data.buffets,
                        brand = data.brand,
                        brandId = data.brandId,
                        brandSlug = data.brandSlug,
                        category = data.category,
                        categorySlug = data.categorySlug,
                        description = data.description,
                        discountPriceIdr = data.discountPriceIdr,
                        editionCode = data.editionCode,
                        format = metaFileType,
                        id = data.id,
                        imageHighRes = data.imageHighRes,
                        imageNormal = data.imageNormal,
                        issueNumber = data.issueNumber,
                        itemId = data.itemId,
                        language = data.language,
                        languageName = data.languageName,
                        name = data.name,
                        offerId = data.offerId,
                        offersPackage = offerList,
                        pages = data.pages.toString(),
                        previews = data.previews,
                        priceIdr = data.priceIdr,
                        publishDate = data.publishDate.toFormattedDate() ?: "",
                        slug = data.slug,
                        itemType = data.itemType,
                        vendor = data.vendor,
                        vendorSlug = data.vendorSlug,
                        productUrl = productUrl,
                        isComicOrManga = finalIsManga,
                        allowPreviewBook = finalIsBook,
                        isBackDate = data.isBackDate
                    )
                )
            }

            is DomainResource.Error -> {
                EbookResult.EbookResultError(result.exception)
            }

            is DomainResource.SuccessNoData -> {
                EbookResult.EbookResultError(ApiErrorException(404, result.message))
            }
        }
    }

    /**
     * These are lower-case category fragments matched with ignoreCase, so their case does not need
     * to match the data.
     */
    companion object{
        const val COMIC_AND_GRAPHIC_NOVELS = "comics & graphic novels"
        const val MANGA = "manga"
    }
}
