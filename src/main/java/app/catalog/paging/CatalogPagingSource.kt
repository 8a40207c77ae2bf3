/*
 * Loads catalog items for a discover or store section one page at a time, turning a page number
 * into a network call and the reply into a Paging page. load picks an endpoint from sectionType
 * and sends the page, a limit and the sort fields from sortOption, either as a query map or as a
 * request body. It then reads the results and meta.totalPages from the reply. Keys are 1-based
 * page numbers that only move forward, and any failure inside load comes back as LoadResult.Error
 * instead of being thrown. All inputs are vals fixed at construction, so a different section, item
 * type or sort needs a new source.
 */
package app.catalog.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.repository.DataRepositoryImpl
import app.user.UserRepository
import com.torberio.scoop.data.remote.services.NetworkService
import com.torberio.scoop.data.request.FreeBooksRequest
import com.torberio.scoop.data.request.LatestPublishedRequest
import com.torberio.scoop.data.request.RecommendationRequest
import com.torberio.scoop.domain.config.EnvConfig
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType
import com.torberio.scoop.domain.model.discovery.type.DiscoverSectionType
import com.torberio.scoop.domain.model.filter.CatalogSortOption
import java.io.IOException
import javax.inject.Inject
import retrofit2.HttpException

/**
 * Items are typed as Any so that the results from each endpoint can go into the same page list.
 */
class CatalogPagingSource @Inject constructor(
    private val networkService: NetworkService,
    private val sectionType: DiscoverSectionType,
    private val itemType: ItemType,
    private val userRepository: UserRepository,
    private val sortOption: CatalogSortOption
) : PagingSource<Int, Any>() {
    
    /**
     * Returning null makes a refresh call load with a null key, which load turns into page 1, so
     * every refresh restarts from the first page rather than from the position being viewed.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return null
    }
    
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            // A null key comes from the first load or a refresh and means page 1; later keys are
            // the nextKey values this method returned.
            val page = params.key ?: 1
            val sortBy = sortOption.sortBy
            val orderBy = sortOption.orderBy
            
            // The store and discover sections (LatestItems, FreeBooks...) share the endpoints of the
            // names the paging source had for them. Every branch asks for 24 items. Query-map endpoints take sortOption.newSortBy, while
            // request-body endpoints take sortOption.sortBy. Section types without their own
            // branch fall back to popular books.
            val response = when (sectionType) {
                DiscoverSectionType.POPULAR_BOOKS -> {
                    networkService.getPopularBooks(
                        hashMapOf(
                            "page" to page.toString(),
                            "limit" to "24",
                            "sortBy" to sortOption.newSortBy,
                            "orderBy" to sortOption.orderBy
                        )
                    )
                }
                // Both cases post a body to the endpoint path given by itemType.pathUrl, so the
                // item type set at construction decides which path is called.
                DiscoverSectionType.CURRENT_SUBSCRIPTIONS, DiscoverSectionType.LatestItems -> {
                    val body = LatestPublishedRequest(
                        limit = 24,
                        orderBy = orderBy,
                        page = page,
                        sortBy = sortBy
                    )
                    networkService.getLatestItemsByItemType(itemType.pathUrl, body)
                }
                DiscoverSectionType.RECOMMENDATIONS_FOR_YOU -> {
                    // Filter by the category stored for the user, or an empty one
                    val savedPair = (userRepository as DataRepositoryImpl).readStoredPair()
                    // Only the first element of the stored pair is used; the second is ignored
                    // here.
                    val filterValue = savedPair?.first ?: ""
                    val body = RecommendationRequest(
                        limit = 24,
                        orderBy = orderBy,
                        page = page,
                        sortBy = sortBy,
                        filters = listOf(RecommendationRequest.FilterRequest(categorySlug = filterValue))
                    )
                    networkService.getRecommendationByCategory(body)
                }
                // Starts from a default FreeBooksRequest and overrides only the paging and sort
                // fields, so every other default of that request is kept.
                DiscoverSectionType.FREE_BOOKS, DiscoverSectionType.FreeBooks -> {
                    networkService.getFreeBooks(
                        body = FreeBooksRequest().copy(
                            limit = 24,
                            orderBy = orderBy,
                            page = page,
                            sortBy = sortBy
                        )
                    )
                }
                // Same request shape as the recommendations branch, but with a fixed category slug
                // instead of one read from storage.
                DiscoverSectionType.COMICS_GRAPHIC_NOVELS, DiscoverSectionType.ComicRecommendation -> {
                    val body = RecommendationRequest(
                        limit = 24,
                        orderBy = orderBy,
                        page = page,
                        sortBy = sortBy,
                        filters = listOf(RecommendationRequest.FilterRequest(categorySlug = "comics-graphic-novels"))
                    )
                    networkService.getRecommendationByCategory(body)
                }
                // The id sent comes from the section constant itself, so this branch and
                // HISTORY_REFERENCE call the same endpoint and differ only by that id.
                DiscoverSectionType.BEST_OF_ANTIQUES -> {
                    networkService.getRecommendationById(
                        id = sectionType.id,
                        hashMapOf(
                            "page" to page.toString(),
                            "limit" to "24",
                            "sortBy" to sortOption.newSortBy,
                            "orderBy" to sortOption.orderBy
                        )
                    )
                }
                DiscoverSectionType.FICTION_MOST_READ -> {
                    networkService.getFictionMostRead(
                        hashMapOf(
                            "page" to page.toString(),
                            "limit" to "24",
                            "sortBy" to sortOption.newSortBy,
                            "orderBy" to sortOption.orderBy
                        )
                    )
                }
                DiscoverSectionType.HISTORY_REFERENCE -> {
                    networkService.getRecommendationById(
                        id = sectionType.id,
                        hashMapOf(
                            "page" to page.toString(),
                            "limit" to "24",
                            "sortBy" to sortOption.newSortBy,
                            "orderBy" to sortOption.orderBy
                        )
                    )
                }
                DiscoverSectionType.LIFESTYLE_CULTURE -> {
                    // The slug depends on the environment and is read from EnvConfig on every
                    // load: staging sends one value and other environments send the other.
                    val categoryId = if (EnvConfig.isStaging) "lifestyle" else "lifestyle-cultures"
                    networkService.getRecommendationByCategory(
                        body = RecommendationRequest(
                            page = page,
                            limit = 24,
                            orderBy = orderBy,
                            sortBy = sortBy,
                            filters = listOf(
                                RecommendationRequest.FilterRequest(categorySlug = categoryId)
                            )
                        )
                    )
                }
                DiscoverSectionType.MOST_PURCHASED_MAGAZINE, DiscoverSectionType.MostPurchasedMagazine -> {
                    networkService.getMostPurchasedMagazine(
                        hashMapOf(
                            "page" to page.toString(),
                            "limit" to "24",
                            "sortBy" to sortOption.newSortBy,
                            "orderBy" to sortOption.orderBy
                        )
                    )
                }
                // This is the only query map with an extra item_type entry, taken from
                // itemType.type, so the request carries the item type given at construction.
                DiscoverSectionType.STUDENT_SUBSCRIPTIONS -> {
                    networkService.getOwnedSubscriptionsByItemType(
                        hashMapOf(
                            "page" to page.toString(),
                            "limit" to "24",
                            "item_type" to itemType.type,
                            "sortBy" to sortOption.newSortBy,
                            "orderBy" to sortOption.orderBy
                        )
                    )
                }
                else -> networkService.getPopularBooks(
                    hashMapOf(
                        "page" to page.toString(),
                        "limit" to "24",
                        "sortBy" to sortOption.newSortBy,
                        "orderBy" to sortOption.orderBy
                    )
                )
            }
            
            // A missing body or missing data gives an empty results list rather than a failure.
            val body = response.body()
            val results = body?.data?.results ?: emptyList()
            val meta = body?.data?.meta
            
            // Copied into a MutableList<Any> to match the PagingSource<Int, Any> item type.
            val data = mutableListOf<Any>().apply { addAll(results) }
            
            // Example: with totalPages 3, page 2 gives nextKey 3, and page 3 gives null, which
            // stops further appends. A body without meta makes the !! throw, and the last catch
            // returns that as LoadResult.Error.
            val nextKey = if (meta?.totalPages!! > page) {
                page + 1
            } else {
                null
            }
            
            // prevKey is always null, so paging only moves forward from page 1 and never loads
            // pages before the first one loaded.
            LoadResult.Page(
                data = data,
                prevKey = null,
                nextKey = nextKey
            )
        } catch (e: IOException) {
            // IO errors, Retrofit HTTP errors and any other exception all become LoadResult.Error,
            // so the Paging library reports a load error instead of the coroutine failing. The
            // first two catches give the same result as the last.
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
