/*
 * Maps a domain CatalogItem to CatalogItemUiModel. Identity and display fields are copied
 * directly, and the price, discount and file-type fields are derived.
 */
package catalog.itemmapper

import com.torberio.scoop.domain.model.catalog.CatalogItem
import com.torberio.scoop.domain.model.catalog.CatalogItemUiModel
import com.torberio.scoop.domain.model.metaitem.MetaFileType
import extensions.hasDiscount
import extensions.mapCatalogDiscountPrice
import extensions.mapCatalogPrice
import extensions.mapDiscountPercentage

object CatalogItemMapper {

    /**
     * This is an extension declared inside an object, so callers must bring CatalogItemMapper into
     * scope to call it. isPremium is copied as is rather than derived.
     */
    fun CatalogItem.toCatalogItemUiModel(): CatalogItemUiModel {
        return CatalogItemUiModel(
            itemId = itemId,
            name = name,
            image = image,
            author = author,
            isPremium = isPremium,
            priceIdr = priceIdr.mapCatalogPrice(discountPriceIdr),
            discountPriceIdr = priceIdr.mapCatalogDiscountPrice(discountPriceIdr),
            discountPercentage = priceIdr.mapDiscountPercentage(discountPriceIdr),
            hasDiscount = priceIdr.hasDiscount(discountPriceIdr),
            fileType = MetaFileType.getType(format),
            slug = slug
        )
    }

}
