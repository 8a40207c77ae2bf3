/*
 * Defers a premium package discovery call for a prepared request until invoked.
 */
package app.owned

import com.torberio.scoop.data.request.search.CatalogPackageRequest

class CatalogPremiumPackageLambda(
    private val repository: CatalogRepository,
    private val request: CatalogPackageRequest
) : suspend () -> Any? {
    /**
     * CatalogRepository casts this untyped result to the expected response type.
     */
    override suspend fun invoke(): Any? =
        repository.catalogService.getCatalogPremiumPackage(request)

}
