/*
 * Records a product-detail view in analytics. It sends one view_item_detail event with id, name,
 * brand, IDR price, type and author, then sets four last-visited-product user attributes.
 */
package com.torberio.scoop.presentation.detailProduct

import androidx.core.os.bundleOf
import app.analytics3.AnalyticsFacade
import com.torberio.scoop.domain.model.detail.DetailProductUiModel

suspend fun trackProductViewLambda(viewModel: DetailProductViewModel, product: DetailProductUiModel) {
    AnalyticsFacade.logAnalytics(
        bundle = bundleOf(
            "item_id" to viewModel.productId,
            "item_name" to product.name,
            "item_brand" to product.brand,
            "price" to product.priceIdr,
            "item_type" to product.itemType,
            "author" to product.author.name
        ), name = "view_item_detail"
    )

    AnalyticsFacade.logUserAttribute(product.name, "last_visited_product_name")
    AnalyticsFacade.logUserAttribute(product.imageNormal, "last_visited_product_img")
    AnalyticsFacade.logUserAttribute(product.productUrl, "last_visited_product_url")
    // The event takes its id from the view model, but this attribute takes it from the product
    // model.
    AnalyticsFacade.logUserAttribute(product.id, "last_visited_product_id")
}
