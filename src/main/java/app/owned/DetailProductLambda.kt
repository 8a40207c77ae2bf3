/*
 * Defers the product detail lookup for one product id until invoked.
 */
package app.owned

class DetailProductLambda(
    private val repository: CatalogRepository,
    private val productId: String
    ) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repository.catalogService.getDetailProduct(productId)
    }
