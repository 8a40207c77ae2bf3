/*
 * Maps a catalog list answer to catalog items; an item sold in any premium package counts as
 * premium.
 */
package app.mapper

import com.torberio.scoop.data.response.discover.CatalogItemDto
import com.torberio.scoop.domain.model.catalog.CatalogItem
import javax.inject.Inject

class CatalogItemMapper @Inject constructor() : (List<CatalogItemDto>?) -> List<CatalogItem> {
    override fun invoke(list: List<CatalogItemDto>?): List<CatalogItem> = list.orEmpty().map {
        CatalogItem(
            itemId = it.itemId ?: 0,
            name = it.name.orEmpty(),
            image = it.imageNormal.orEmpty(),
            author = it.author.orEmpty(),
            isPremium = !it.buffets.isNullOrEmpty(),
            priceIdr = it.priceIdr ?: 0.0,
            discountPriceIdr = it.discountPriceIdr ?: 0.0,
            format = it.format.orEmpty(),
            slug = it.slug.orEmpty()
        )
    }
}
