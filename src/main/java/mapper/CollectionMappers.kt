/*
 * Maps the owned-content responses (OwnedService) to the library's domain models: the library
 * overview (continue reading, owned, premium), owned items, the user's own collections and the
 * filter categories of a section. CollectionRepositoryImpl hands them to mapApiResponseToDomain.
 */
package mapper

import app.util.orFalse
import app.util.orZero
import com.torberio.scoop.data.response.collection.ItemOwnedCollectionDto
import com.torberio.scoop.data.response.collection.OwnedCollectionDto
import com.torberio.scoop.data.response.collection.UserCollectionDto
import com.torberio.scoop.data.response.discover.DiscoverCategoryDto
import com.torberio.scoop.domain.model.collection.FilterCategory
import com.torberio.scoop.domain.model.collection.ItemOwnedCollection
import com.torberio.scoop.domain.model.collection.ParentOwnedCollection
import com.torberio.scoop.domain.model.collection.user.UserCollection
import javax.inject.Inject

/** Owned items of a section or collection; a null list maps to an empty one. */
class ItemOwnedCollectionMapper @Inject constructor() : (List<ItemOwnedCollectionDto>?) -> List<ItemOwnedCollection> {
    override fun invoke(list: List<ItemOwnedCollectionDto>?): List<ItemOwnedCollection> =
        list.orEmpty().map {
            ItemOwnedCollection(
                itemId = it.itemId.orZero(),
                name = it.itemName.orEmpty(),
                author = it.author.orEmpty(),
                slug = it.slug.orEmpty(),
                brandSlug = it.brandSlug.orEmpty(),
                image = it.image?.href.orEmpty(),
                thumbnail = it.thumbnail?.href.orEmpty(),
                userId = it.userId.orZero(),
                brandId = it.brandId,
                editionCode = it.editionCode.orEmpty(),
                isPremium = it.isPremium.orFalse(),
                isAllowDownload = it.isAllowDownload.orFalse(),
                categoriesName = it.category.orEmpty().mapNotNull { category -> category.name },
                categoriesSlug = it.category.orEmpty().mapNotNull { category -> category.slug },
                itemType = it.itemType.orEmpty(),
                contentType = it.contentType.orEmpty(),
                lastReadPage = it.lastReadPage.orZero(),
                lastReadTime = it.lastReadTime.orEmpty(),
                selector = it.selector.orEmpty()
            )
        }
}

/** The library overview: its three lists, each mapped by [itemMapper]. */
class OwnedCollectionMapper @Inject constructor(
    private val itemMapper: ItemOwnedCollectionMapper
) : (OwnedCollectionDto?) -> ParentOwnedCollection {
    override fun invoke(dto: OwnedCollectionDto?): ParentOwnedCollection =
        ParentOwnedCollection(
            continueReading = itemMapper(dto?.continueReading),
            owned = itemMapper(dto?.owned),
            premium = itemMapper(dto?.premium)
        )
}

/** One user collection; item_included tells whether the item asked about is in it. */
class CollectionDetailsMapper : (UserCollectionDto?) -> UserCollection {
    override fun invoke(dto: UserCollectionDto?): UserCollection =
        UserCollection(
            id = dto?.id.orZero(),
            userId = dto?.userId.orZero(),
            name = dto?.name.orEmpty(),
            itemCovers = dto?.itemCovers.orEmpty(),
            count = dto?.count.orZero(),
            isChecked = dto?.itemIncluded.orFalse()
        )
}

/** The user's collections. */
class CollectionDetailMapper : (List<UserCollectionDto>?) -> List<UserCollection> {
    private val single = CollectionDetailsMapper()
    override fun invoke(list: List<UserCollectionDto>?): List<UserCollection> = list.orEmpty().map(single)
}

/** The categories that filter a library section, none checked. */
class ItemsTypeMapper : (List<DiscoverCategoryDto>?) -> List<FilterCategory> {
    override fun invoke(list: List<DiscoverCategoryDto>?): List<FilterCategory> =
        list.orEmpty().map { FilterCategory(id = it.id.orZero(), name = it.name.orEmpty()) }
}
