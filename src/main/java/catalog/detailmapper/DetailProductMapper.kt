/*
 * Converts a remote detail-product response into the catalog UI model used for display. Identity
 * and display fields are copied, with the name capitalized. The price, discount and file-type
 * fields are derived from the response's raw values.
 */
package catalog.detailmapper

import com.torberio.scoop.data.remote.responses.detailProduct.DetailProductResponse
import com.torberio.scoop.domain.model.catalog.CatalogItemUiModel
import com.torberio.scoop.domain.model.metaitem.MetaFileType
import extensions.capitalizeEachLetter
import extensions.hasDiscount
import extensions.mapCatalogDiscountPrice
import extensions.mapCatalogPrice
import extensions.mapDiscountPercentage
import app.util.orZero
import javax.inject.Inject

class DetailProductMapper @Inject constructor() {
    /**
     * The conversion is in the companion object, so callers can use it without an injected
     * instance.
     */
    companion object {
        /**
         * isPremium is true only when buffets is non-null and non-empty. All four price fields
         * come from the same priceIdr and discountPriceIdr pair.
         */
        fun toCatalogItemUiModel(dataModel: DetailProductResponse): CatalogItemUiModel {
            return CatalogItemUiModel(
                itemId = dataModel.itemId.orZero(),
                author = dataModel.author,
                name = dataModel.name.capitalizeEachLetter(),
                image = dataModel.imageNormal,
                slug = dataModel.slug,
                isPremium = dataModel.buffets.isNullOrEmpty().not(),
                priceIdr = dataModel.priceIdr.mapCatalogPrice(dataModel.discountPriceIdr),
                discountPriceIdr = dataModel.priceIdr.mapCatalogDiscountPrice(dataModel.discountPriceIdr),
                discountPercentage = dataModel.priceIdr.mapDiscountPercentage(dataModel.discountPriceIdr),
                hasDiscount = dataModel.priceIdr.hasDiscount(dataModel.discountPriceIdr),
                fileType = MetaFileType.getType(dataModel.format)
            )
        }
    }
}
