/*
 * Sends Firebase Analytics events for checkout start, checkout cancel and deletion of a downloaded
 * item. Its companion holds shared event names, parameter keys, screen labels and an id-joining
 * helper. The checkout methods build their bundle with the analytics ktx logEvent builder, while
 * the delete event uses bundleOf with a custom event name.
 */
package app.analytics2

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import javax.inject.Inject
import app.preferences.UserPreferences

class AnalyticsLogger @Inject constructor(
    val firebaseAnalytics: FirebaseAnalytics,
    val userPreferences: UserPreferences
) {
    /** The Firebase Analytics instance that the login logs its event on. */
    val analytics: FirebaseAnalytics get() = firebaseAnalytics

    companion object {
        const val EVENT_VIEW_ITEM_DETAIL = "view_item_detail"
        const val KEY_ITEM_TYPE = "item_type"

        const val KEY_EMAIL = "email"
        const val KEY_ORDER_ID = "order_id"
        const val KEY_ORDER_NUMBER = "order_number"
        const val KEY_PRODUCT_SKU = "product_sku"
        const val KEY_TIER_CODE = "tier_code"

        const val KEY_OFFER_ID = "offer_id"
        const val KEY_OFFER_NAME = "offer_name"
        const val KEY_AUTHOR = "author"

        const val SCREEN_FRAGMENT_PROFILE = "Profile"
        const val SCREEN_FRAGMENT_STORE_HOME = "Store Home"
        const val SCREEN_FRAGMENT_CATEGORY = "Category"
        const val SCREEN_FRAGMENT_COLLECTION_SUBSCRIPTION = "Subscription Library"
        const val SCREEN_FRAGMENT_COLLECTION_LIBRARY = "Collection Library"

        /**
         * Joins with commas and no spaces, e.g. listOf(12, 7L, "a") gives "12,7,a", and an empty
         * list gives an empty string; trim only strips whitespace at the two ends of the joined
         * text.
         */
        fun joinIds(ids: List<Any>): String {
            return ids.joinToString(",") { it.toString() }.trim()
        }
    }

    fun sendAnalyticsCheckout(
        offerName: String,
        email: String,
        orderId: Long,
        orderNumber: String,
        productSku: String,
        tierCode: String,
        price: Double,
        paymentType: String = "in-app purchase Google"
    ) {
        // Starting a purchase is reported as the standard BEGIN_CHECKOUT event, and every value
        // goes in as a string.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT) {
            param(FirebaseAnalytics.Param.ITEM_NAME, offerName)

            param(KEY_EMAIL, email)
            // Numbers are sent as text: orderId 42 becomes "42" and price 4.99 becomes "4.99",
            // while a price of 10000000.0 becomes "1.0E7" in Double's exponent form.
            param(KEY_ORDER_ID, orderId.toString())
            param(KEY_ORDER_NUMBER, orderNumber)
            param(KEY_PRODUCT_SKU, productSku)
            param(KEY_TIER_CODE, tierCode)
            param(FirebaseAnalytics.Param.PRICE, price.toString())
            param("payment_type", paymentType)
        }
    }

    fun sendAnalyticsCheckoutCancel(
        offerName: String,
        email: String,
        orderId: Long,
        orderNumber: String,
        productSku: String,
        tierCode: String,
        price: Double,
        paymentType: String = "in-app purchase Google"
    ) {
        // A cancelled checkout is reported as the standard REMOVE_FROM_CART event with exactly the
        // same parameters as sendAnalyticsCheckout.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART) {
            param(FirebaseAnalytics.Param.ITEM_NAME, offerName)
            param(KEY_EMAIL, email)
            param(KEY_ORDER_ID, orderId.toString())
            param(KEY_ORDER_NUMBER, orderNumber)
            param(KEY_PRODUCT_SKU, productSku)
            param(KEY_TIER_CODE, tierCode)
            param(FirebaseAnalytics.Param.PRICE, price.toString())
            param("payment_type", paymentType)
        }
    }

    /**
     * The date argument is sent under the start_date key.
     */
    fun sendDeleteDownloadEvent(itemId: String, itemName: String, email: String, date: String) {
        val bundle = bundleOf(
            "item_id" to itemId,
            "item_name" to itemName,
            "email" to email,
            "start_date" to date
        )
        firebaseAnalytics.logEvent("delete_download_item", bundle)
    }
}
