/*
 * Builds the discover screen's sections for each item type from catalog, general, owned and
 * preference sources, turning each response into a DiscoverSection. Several fetchers hand their
 * ApiResponse to mapResponseSection, and others repeat the same three-way match inline. On success
 * the mapper runs and DefaultSectionExtras is applied; on no data or an error an empty section
 * marked EmptySectionState comes back. Category and brand sections start from fixed lists in
 * DiscoverCategory and DiscoverBrandData. The similar-to-product section reads a stored preference
 * first and queries the catalog only when that value splits into two non-empty parts.
 */
package app.repository

import app.discover.DiscoverMapper
import app.reader.handlers.ReaderMapHandler
import app.owned.CatalogRepository
import app.owned.GeneralDataSource
import app.owned.OwnedRepository
import app.owned.UserPreferences
import com.torberio.scoop.data.response.discover.DiscoverCategoryDto
import com.torberio.scoop.domain.model.base.ApiResponse
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.discovery.DiscoverBrandData
import com.torberio.scoop.domain.model.discovery.DiscoverCategory
import com.torberio.scoop.domain.model.discovery.DiscoverItem
import com.torberio.scoop.domain.model.discovery.DiscoverSection
import com.torberio.scoop.domain.model.discovery.type.DiscoverSectionType
import com.torberio.scoop.domain.model.discovery.type.DiscoverViewChildType
import domain.DiscoverContract
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import params.OwnedSubscriptionRequestParam
import app.resources.ids.DiscoverSectionIds
import state.Error as EmptySectionState
import state.Success as DefaultSectionExtras

class DiscoverRepositoryImpl @Inject constructor(
    private val catalogDataSource: CatalogRepository,
    private val generalDataSource: GeneralDataSource,
    private val ownedDataSource: OwnedRepository,
    private val localDataSource : UserPreferences,
) : DiscoverContract {

    /**
     * Starts from the fixed top categories for the type and, on success, overlays ids and names
     * fetched for matching slugs; the section is built here directly rather than through
     * mapResponseSection.
     */
    override suspend fun getCategorySection(type: ItemType): DiscoverSection {
        return when (val result = generalDataSource.getCategories(type)) {
            is ApiResponse.Success<*> -> {
                val data = result.data as List<DiscoverCategoryDto>
                // Indexed by slug so each fixed category needs one lookup; if two fetched entries
                // share a slug, the later one wins.
                val categoryMap = data.associateBy { it.slug }

                // This when has no else, so a new ItemType value needs a branch here and in both
                // fallbacks below.
                val topThree = when (type) {
                    ItemType.BOOK -> DiscoverCategory.topBookCategories
                    ItemType.MAGAZINE -> DiscoverCategory.topMagazineCategories
                    ItemType.NEWSPAPER -> DiscoverCategory.topNewspaperCategories
                }

                // Replace the id and name of the top categories with the fetched ones
                val mappedTopThree = topThree.map { item ->
                    val category = categoryMap[item.slug]
                    // Each field falls back on its own: a fetched entry with an id but a null name
                    // takes the new id and keeps the fixed name. A slug absent from the response
                    // leaves the fixed item unchanged.
                    if (category != null) {
                        item.copy(
                            itemId = category.id ?: item.itemId,
                            name = category.name ?: item.name
                        )
                    } else {
                        item
                    }
                }

                // Only the fixed top list reaches this section; fetched categories outside it are
                // dropped.
                DiscoverSection(
                    title = type.title,
                    sectionType = DiscoverSectionType.Category,
                    items = mappedTopThree,
                    extras = DefaultSectionExtras
                )
            }
            is ApiResponse.SuccessNoData<*> -> {
                // With no fetched data, the prebuilt full category value for the type is returned
                // rather than an empty section, and errors below do the same.
                when (type) {
                    ItemType.BOOK -> DiscoverCategory.bookCategories
                    ItemType.MAGAZINE -> DiscoverCategory.magazineCategories
                    ItemType.NEWSPAPER -> DiscoverCategory.newspaperCategories
                }
            }
            is ApiResponse.Error<*> -> {
                when (type) {
                    ItemType.BOOK -> DiscoverCategory.bookCategories
                    ItemType.MAGAZINE -> DiscoverCategory.magazineCategories
                    ItemType.NEWSPAPER -> DiscoverCategory.newspaperCategories
                }
            }
        }
    }

    /**
     * Built entirely from bundled brand data, with no request, which is why it is not suspending.
     */
    override fun getBrandSection(type: ItemType): DiscoverSection {
        // Only MAGAZINE picks the magazine brands and title; BOOK and NEWSPAPER both take the
        // newspaper set.
        val isHigherEducation = type == ItemType.MAGAZINE
        val allBrands = if (isHigherEducation) {
            DiscoverBrandData.discoverMagazineBrand
        } else {
            DiscoverBrandData.discoverNewspaperBrand
        }

        val sectionTitle = if (isHigherEducation) {
            DiscoverSectionIds.brand_magazine
        } else {
            DiscoverSectionIds.brand_newspaper
        }

        // Each brand becomes an icon item that keeps its id, name, slug and local image resource.
        val items = allBrands.map { topic ->
            DiscoverItem(
                itemId = topic.id,
                name = topic.name,
                slug = topic.slug,
                imageInt = topic.imageInt,
                viewChildType = DiscoverViewChildType.ViewIcon
            )
        }

        return DiscoverSection(
            title = sectionTitle,
            sectionType = DiscoverSectionType.Brand,
            items = items,
            extras = DefaultSectionExtras
        )
    }

    /**
     * Takes only the first emitted preference value and returns null unless the split yields
     * exactly two parts. A missing value becomes the empty string, which splits into one part and
     * gives null. "x;;y;;z" gives three parts and null. "x;;" gives ("x", ""), which
     * getSimilarToProductSection then rejects.
     */
    suspend fun getSimilarQuery() : Pair<String, String>? {
        // The stored value holds two parts separated by ";;"
        val stored = localDataSource.observeValue(UserPreferences.lastCategoryReadBookKey).firstOrNull()
        val raw = stored ?: ""
        val parts = raw.split(";;")
        return if (parts.size == 2) {
            Pair(parts[0], parts[1])
        } else null
    }
    override suspend fun getLatestItemsSection(type: ItemType): DiscoverSection {
        // Newspapers get the today title, while books and magazines get a latest title.
        val latestItemsTitle =  when (type) {
            ItemType.BOOK -> DiscoverSectionIds.latest_books
            ItemType.MAGAZINE -> DiscoverSectionIds.latest_magazine
            ItemType.NEWSPAPER -> DiscoverSectionIds.today_newspaper
        }
        return mapResponseSection(
            generalDataSource.getLatestItems(type),
            DiscoverSectionType.LatestItems,
            latestItemsTitle
        ) { data ->
            DiscoverMapper.toDiscoverSection(
                data,
                DiscoverSectionType.LatestItems,
                latestItemsTitle
            )
        }
    }
    override suspend fun getOwnedSubscriptionsSection(type: ItemType): DiscoverSection {
        // Owned subscriptions are filtered by the requested item type, but the title is the same
        // for every type.
        val requestParam = OwnedSubscriptionRequestParam(itemType = type)
        val response = ownedDataSource.getOwnedSubscriptionsByItemType(requestParam)
        return mapResponseSection(
            response,
            DiscoverSectionType.OwnedSubscriptions,
            DiscoverSectionIds.based_on_your_subscription
        ) { data ->
            DiscoverMapper.toDiscoverSection(
                data,
                DiscoverSectionType.OwnedSubscriptions,
                DiscoverSectionIds.based_on_your_subscription
            )
        }
    }



    // similar to product, by category
    override suspend fun getCatalogSection(slug: String,itemType: ItemType, sectionType: DiscoverSectionType): DiscoverSection {
        // The slug and item type go straight into the recommendation request. The title comes from
        // the section type, and the mapper's extras are replaced on success.
        return catalogDataSource.getRecommendationByCategory(slug,itemType).let { result ->
            when (result) {
                is ApiResponse.Success -> {
                    val data = DiscoverMapper.toDiscoverSection(result.data, sectionType, sectionType.title)
                    data.copy(extras = DefaultSectionExtras)
                }
                is ApiResponse.SuccessNoData<*> -> createEmptySection(sectionType, sectionType.title)
                is ApiResponse.Error<*> -> createEmptySection(sectionType, sectionType.title)
            }
        }
    }

    override suspend fun getSectionById(sectionType: DiscoverSectionType): DiscoverSection {
        val id = sectionType.id
        // Uses the section type's own id as the recommendation key, then maps exactly as
        // getCatalogSection does.
        return catalogDataSource.getRecommendationById(id).let { result ->
            when (result) {
                is ApiResponse.Success -> {
                    val data = DiscoverMapper.toDiscoverSection(result.data, sectionType, sectionType.title)
                    data.copy(extras = DefaultSectionExtras)
                }
                is ApiResponse.SuccessNoData<*> -> createEmptySection(sectionType, sectionType.title)
                is ApiResponse.Error<*> -> createEmptySection(sectionType, sectionType.title)
            }
        }
    }

    override suspend fun getSimilarToProductSection():  DiscoverSection {
        val type = DiscoverSectionType.SimilarToProduct
        // A missing or malformed stored value, or one with an empty part, yields an empty section
        // with the similar title and makes no request.
        return when(val query = getSimilarQuery()) {
            null -> createEmptySection(type, DiscoverSectionIds.similar_to)
            else -> {
                val (keyword,category) = query
                if(keyword.isEmpty() || category.isEmpty()) {
                    createEmptySection(type, DiscoverSectionIds.similar_to)
                } else {
                    // Only the category part drives the request, always for books; the keyword
                    // only has to be non-empty.
                    mapResponseSection(
                        catalogDataSource.getRecommendationByCategory(category, ItemType.BOOK),
                        type,
                        DiscoverSectionIds.similar_to
                    ) { data ->
                        DiscoverMapper.toDiscoverSection(data, DiscoverSectionType.SimilarToProduct, DiscoverSectionIds.similar_to)
                    }
                }
            }
        }
    }

    /**
     * The response goes through a ReaderMapHandler built with 7, and its result is cast to
     * DiscoverSection; a result of another type throws ClassCastException.
     */
    override suspend fun getTopVendorPublisherSection():  DiscoverSection {
        val type = DiscoverSectionType.TopVendorPublisher
        return mapResponseSection(
            generalDataSource.getTopVendorPublishers(),
            type,
            DiscoverSectionIds.publisher
        ) { response ->
            ReaderMapHandler(7)(response) as DiscoverSection
        }
    }


    companion object {
        /**
         * Empty sections keep the given type and title, carry no items and are marked with
         * EmptySectionState.
         */
        fun createEmptySection(
            type: DiscoverSectionType,
            sectionTitle: Int
        ) = DiscoverSection(
            title = sectionTitle,
            sectionType = type,
            items = emptyList(),
            extras = EmptySectionState
        )

        /**
         * Success runs the mapper, then overwrites whatever extras it set with
         * DefaultSectionExtras. No-data and error responses both give the same empty section, so a
         * caller cannot tell them apart from the result.
         */
        fun <T> mapResponseSection(
            response: ApiResponse<T>,
            sectionType: DiscoverSectionType,
            sectionTitle: Int,
            mapData: (data: T) -> DiscoverSection
        ): DiscoverSection = when (response) {
            is ApiResponse.Success-> mapData(response.data).copy(extras = DefaultSectionExtras)
            is ApiResponse.SuccessNoData<*> -> createEmptySection(sectionType, sectionTitle)
            is ApiResponse.Error<*> -> createEmptySection(sectionType, sectionTitle)
        }



    }

}
