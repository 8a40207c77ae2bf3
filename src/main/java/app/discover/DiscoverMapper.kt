/*
 * Converts nullable lists of catalog DTOs into discover items and sections. toDiscoverSection
 * builds its items through toDiscoverItems and passes the section type's viewChildType down, so
 * every item in a section carries the same child type. Each item's four price fields come from the
 * same pair of raw prices handed to PriceMapper.
 */
package app.discover

import com.torberio.scoop.data.response.discover.CatalogItemDto
import com.torberio.scoop.domain.model.discovery.DiscoverItem
import com.torberio.scoop.domain.model.discovery.DiscoverSection
import com.torberio.scoop.domain.model.discovery.type.DiscoverSectionType
import com.torberio.scoop.domain.model.discovery.type.DiscoverViewChildType
import com.torberio.scoop.domain.model.metaitem.MetaFileType
import app.util.orZero
import util.NumberUtils
import extensions.PriceMapper

object DiscoverMapper {

    fun toDiscoverItems(
        items: List<CatalogItemDto>?,
        childType: DiscoverViewChildType,
    ): List<DiscoverItem> {
        // A null list maps to an empty list, never null, so callers need no null check.
        return items?.map { it ->
        val originalPrice = it.priceIdr.orZero()
        val price = it.discountPriceIdr.orZero()
        // isBuffet is true only when the buffets collection is present and non-empty; orEmpty
        // turns a null collection into an empty one, which gives false.
        DiscoverItem(
                itemId = NumberUtils.orZero(it.itemId),
                name = it.name.orEmpty(),
                slug = it.slug.orEmpty(),
                author = it.author.orEmpty(),
                image = it.imageNormal.orEmpty(),
                isBuffet = it.buffets.orEmpty().isNotEmpty(),
                viewChildType = childType,
                priceIdr = PriceMapper.mapCatalogPrice(originalPrice, price),
                discountPriceIdr = PriceMapper.mapCatalogDiscountPrice(originalPrice, price),
                discountPercentage = PriceMapper.mapDiscountPercentage(originalPrice, price),
                hasDiscount = PriceMapper.hasDiscount(originalPrice, price),
                fileType = MetaFileType.getType(it.format.orEmpty()) )
            } ?: emptyList()
    }

    fun toDiscoverSection(
        items: List<CatalogItemDto>?,
        sectionType: DiscoverSectionType,
        position: Int
    ) = DiscoverSection(
        title = position,
        sectionType = sectionType,
        items = toDiscoverItems(
            items = items,
            childType = sectionType.viewChildType
        ),
        extras = state.Success
    )
}
