package app.billing.helpers

import com.android.billingclient.api.BillingClient.BillingResponseCode

/**
 * Sorts a Play Billing response code into the groups that the acknowledge and consume retries
 * of BillingHelpers act on.
 */
class PdfSuccessCallback(private val code: Int) {
    val isOk: Boolean
        get() = code == BillingResponseCode.OK

    /** The item is already owned: the request has nothing left to do. */
    val canFailGracefully: Boolean
        get() = code == BillingResponseCode.ITEM_ALREADY_OWNED

    /** Worth another try after a wait. */
    val isRecoverableError: Boolean
        get() = code in setOf(
            BillingResponseCode.ERROR,
            BillingResponseCode.SERVICE_DISCONNECTED,
            BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingResponseCode.NETWORK_ERROR,
            BillingResponseCode.SERVICE_TIMEOUT,
        )

    val isNonrecoverableError: Boolean
        get() = code in setOf(
            BillingResponseCode.USER_CANCELED,
            BillingResponseCode.BILLING_UNAVAILABLE,
            BillingResponseCode.ITEM_UNAVAILABLE,
            BillingResponseCode.ITEM_NOT_OWNED,
            BillingResponseCode.FEATURE_NOT_SUPPORTED,
        )

    /** A fault in the request itself. */
    val isTerribleFailure: Boolean
        get() = code == BillingResponseCode.DEVELOPER_ERROR
}
