/*
 * Stand-in for the Google Play Store billing service, which can't be had here. The real Play
 * Billing library (com.android.billingclient 7.1.1) is used everywhere else; only the store it
 * talks to is replaced by this client. It connects, describes any queried product, and answers
 * every purchase as not paid (USER_CANCELED, no purchase). It grants nothing by itself: only test
 * code, by overriding pay(), can answer otherwise.
 */
package playstore

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.ExternalOfferAvailabilityListener
import com.android.billingclient.api.ExternalOfferInformationDialogListener
import com.android.billingclient.api.ExternalOfferReportingDetailsListener
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import org.json.JSONArray
import org.json.JSONObject

/** Where the app gets its billing client. Tests may swap in a client of their own. */
object PlayStore {
    var newClient: (Context, PurchasesUpdatedListener) -> BillingClient =
        { _, listener -> PlayStoreBillingClient(listener) }
}

open class PlayStoreBillingClient(private val listener: PurchasesUpdatedListener) : BillingClient() {
    private var connected = false

    /** Purchases the store holds for this user, by purchase token. */
    protected val owned = LinkedHashMap<String, JSONObject>()

    protected fun result(code: Int, message: String = "") =
        BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

    /**
     * The store's answer to a purchase sheet: here the user never pays. Returns the result and
     * the purchases that the store then holds.
     */
    protected open fun pay(activity: Activity, params: BillingFlowParams): Pair<BillingResult, List<Purchase>?> =
        result(BillingResponseCode.USER_CANCELED, "Purchase not paid") to null

    /**
     * The setup result is always OK and arrives at once on the calling thread, whereas the library
     * connects to the Play Store asynchronously, may report an error and calls back on the main
     * thread; onBillingServiceDisconnected is never called here.
     */
    override fun startConnection(listener: BillingClientStateListener) {
        connected = true
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    override fun endConnection() {
        connected = false
    }

    override fun isReady() = connected

    override fun getConnectionState() =
        if (connected) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED

    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        // Every queried product gets details, even one the store does not sell, whereas the
        // library lists only products the Play Store knows; none has a real price: one-time items
        // cost 0 IDR with an empty formatted price, subscriptions have no pricing phases.
        val details = params.zza().map { product ->
            product as QueryProductDetailsParams.Product
            describe(product.zza(), product.zzb())
        }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK), details)
    }

    /** A product as the store lists it: its id for name, no price of its own. */
    private fun describe(productId: String, type: String): ProductDetails {
        val json = JSONObject()
            .put("productId", productId)
            .put("type", type)
            .put("title", productId)
            .put("name", productId)
            .put("description", "")
        if (type == ProductType.SUBS) {
            json.put(
                "subscriptionOfferDetails",
                JSONArray().put(
                    JSONObject().put("offerIdToken", "$productId-offer").put("basePlanId", productId)
                        .put("pricingPhases", JSONArray()).put("offerTags", JSONArray())
                )
            )
        } else {
            json.put(
                "oneTimePurchaseOfferDetails",
                JSONObject().put("priceAmountMicros", 0).put("priceCurrencyCode", "IDR").put("formattedPrice", "")
            )
        }
        val constructor = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        constructor.isAccessible = true
        return constructor.newInstance(json.toString())
    }

    /**
     * No purchase sheet is shown and the activity is ignored, so onPurchasesUpdated runs before
     * this returns OK; with the library the sheet opens and the update comes later.
     */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val (answer, purchases) = pay(activity, params)
        purchases?.forEach { owned[it.purchaseToken] = JSONObject(it.originalJson) }
        listener.onPurchasesUpdated(answer, purchases)
        return result(BillingResponseCode.OK)
    }

    /**
     * Both overloads return every held purchase whatever product type is asked for, unlike the
     * library, which returns only purchases of the queried type.
     */
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned.values.map { Purchase(it.toString(), "") })
    }

    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned.values.map { Purchase(it.toString(), "") })
    }

    /** Only a paid purchase that the store holds can be acknowledged. */
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val purchase = owned[params.purchaseToken]
        if (purchase == null || Purchase(purchase.toString(), "").purchaseState != Purchase.PurchaseState.PURCHASED) {
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED))
            return
        }
        purchase.put("acknowledged", true)
        listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK))
    }

    /** Consuming gives up a paid purchase, so that the item can be bought again. */
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val purchase = owned[params.purchaseToken]
        if (purchase == null || Purchase(purchase.toString(), "").purchaseState != Purchase.PurchaseState.PURCHASED) {
            listener.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken)
            return
        }
        owned.remove(params.purchaseToken)
        listener.onConsumeResponse(result(BillingResponseCode.OK), params.purchaseToken)
    }

    private fun unsupported() = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

    /**
     * Every feature is reported unsupported, where the library reports OK for features the Play
     * Store supports.
     */
    override fun isFeatureSupported(feature: String) = unsupported()
    override fun showAlternativeBillingOnlyInformationDialog(activity: Activity, listener: AlternativeBillingOnlyInformationDialogListener) = unsupported()
    override fun showExternalOfferInformationDialog(activity: Activity, listener: ExternalOfferInformationDialogListener) = unsupported()
    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) = unsupported()
    override fun createAlternativeBillingOnlyReportingDetailsAsync(listener: AlternativeBillingOnlyReportingDetailsListener) =
        listener.onAlternativeBillingOnlyTokenResponse(unsupported(), null)
    override fun createExternalOfferReportingDetailsAsync(listener: ExternalOfferReportingDetailsListener) =
        listener.onExternalOfferReportingDetailsResponse(unsupported(), null)
    override fun getBillingConfigAsync(params: GetBillingConfigParams, listener: BillingConfigResponseListener) =
        listener.onBillingConfigResponse(unsupported(), null)
    override fun isAlternativeBillingOnlyAvailableAsync(listener: AlternativeBillingOnlyAvailabilityListener) =
        listener.onAlternativeBillingOnlyAvailabilityResponse(unsupported())
    override fun isExternalOfferAvailableAsync(listener: ExternalOfferAvailabilityListener) =
        listener.onExternalOfferAvailabilityResponse(unsupported())
    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(unsupported(), null)
    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) =
        listener.onPurchaseHistoryResponse(unsupported(), null)
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) =
        listener.onSkuDetailsResponse(unsupported(), null)
}
