/*
 * Turns an applied SearchFilterParam into one Firebase Analytics event. It reaches the analytics
 * instance through the view model's logger, fills a ParametersBuilder with one string for each
 * filter field, and then logs the bundle as view_apply_filter.
 */
package com.torberio.scoop.presentation.search.searchResult.viewModel

import app.analytics2.AnalyticsLogger
import com.torberio.scoop.domain.model.filter.SearchFilterParam
import com.google.firebase.analytics.ktx.ParametersBuilder

internal class FilterAnalyticsLogger(private val viewModel: SearchResultViewModel) {
    /**
     * Logs the applied search filter to Firebase Analytics.
     */
    operator fun invoke(filterParam: SearchFilterParam) {
        val firebaseAnalytics = viewModel.analyticsLogger.analytics
        val params = ParametersBuilder()
        filterParam.run {
            params.param(
                "category_name",
                AnalyticsLogger.joinIds(filterBody.categories)
            )
            params.param(
                "vendor",
                AnalyticsLogger.joinIds(filterBody.vendors)
            )
            params.param(
                "author",
                AnalyticsLogger.joinIds(filterBody.authors)
            )
            // Min and max are joined with a comma, so a range of 10000 to 50000 is sent as
            // "10000,50000".
            params.param(
                "price_idr", filterBody.longPriceIdrMin.toString() +
                    "," +
                    filterBody.longPriceIdrMax
            )
            params.param(
                "buffets",
                AnalyticsLogger.joinIds(filterBody.packages)
            )
        }
        // The bundle is read only after all five params have been added, so the event carries each
        // of them.
        firebaseAnalytics
            .logEvent(
                "view_apply_filter",
                params.bundle
            )
    }
}
