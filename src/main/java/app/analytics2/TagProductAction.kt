/*
 * Reports a product detail view to Insider from a detail model and logs the product's name and id.
 */
package app.analytics2

import com.torberio.scoop.domain.model.detail.DetailProductUiModel
import timber.log.Timber

class TagProductAction constructor(
    private val logger: FirebaseInsiderLogger,
    private val product: DetailProductUiModel
) {
    fun invoke() {
        // The price serves as both list and sale price in IDR; the category slug becomes a
        // one-element array.
        val insiderProduct = logger.insider.createNewProduct(
            product.id,
            product.name,
            arrayOf(product.categorySlug),
            product.imageNormal,
            product.priceIdr,
            "IDR"
        ).setSalePrice(
            product.priceIdr
        )
        logger.insider.visitProductDetailPage(insiderProduct)
        Timber.tag("Insider_Tag")
            .d("${insiderProduct.name} ${insiderProduct.productID}")
    }
}
