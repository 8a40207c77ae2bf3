/*
 * Defers fetching one curated recommendation list by id until invoked; getRecommendationById wraps
 * its result.
 */
package app.owned

class RecommendationByIdLambda(
    private val repository: CatalogRepository,
    private val recommendationId: Int

) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        repository.catalogService.getCatalogRecommendationById(recommendationId)

}
