/*
 * Sends a category's recommendation request to the catalog service when invoked.
 */
package app.owned

import com.torberio.scoop.data.request.RecommendationRequest
import com.torberio.scoop.domain.model.collection.uimodel.type.ItemType

/**
 * categoryId goes into the filter's categorySlug. If itemType is null, or its type is null, the
 * filter's itemType is sent as an empty string.
 */
class RecommendationByCategoryLambda(
    private val repository: CatalogRepository,
    private val categoryId: String,
    private val itemType: ItemType?

) : suspend () -> Any? {
    // Only the filter list is set; the other request fields keep their defaults.
    override suspend fun invoke(): Any? = repository.catalogService.getRecommendationByCategory(
        RecommendationRequest(
            filters = listOf(
                RecommendationRequest.FilterRequest(categorySlug = categoryId, itemType = (itemType?.type.orEmpty()))
            )
        )
    )
}
