/*
 * Defers fetching every premium package until invoked; it takes no arguments.
 */
package app.owned

class PremiumPackagesLambda(
    private val repository: CatalogRepository,

    ) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repository.catalogService.getAllPremiumPackages()

}
