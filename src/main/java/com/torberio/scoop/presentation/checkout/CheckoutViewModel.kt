/*
 * Runs the checkout screen's state and Google Play Billing link. On creation it reads the product
 * detail saved under CHECKOUT_ACTIVITY_KEY, publishes it in UiState, and then connects the billing
 * client. Purchase updates arrive through billingListener. A PURCHASED purchase sends purchase
 * analytics one at a time under checkoutMutex, and a cancellation clears loading and logs a cancel
 * event. The code only reads checkout; besides isCheckoutInitialized, only the cancel path checks
 * that it is assigned.
 */
package com.torberio.scoop.presentation.checkout

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsLogger
import app.analytics2.AppLogger
import app.checkout.PaymentService
import app.logging.LogLevel
import app.preferences.UserPreferences
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.torberio.scoop.data.remote.responses.common.offer.OffersPackage
import com.torberio.scoop.data.remote.responses.detailProduct.DetailProductResponse
import com.torberio.scoop.data.remote.responses.payment.checkout.CheckoutPlatformResponse
import com.useinsider.insider.Insider
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltViewModel
class CheckoutViewModel @Inject constructor(
    val checkoutRepository: PaymentService,
    val userPrefs: UserPreferences,
    private val firebaseAnalyticsManager: AnalyticsLogger,
    val state: SavedStateHandle,
    @ApplicationContext private val appContext: Context,
    private val trackingService: AppLogger
) : ViewModel() {

    companion object {
        /**
         * Key for the DetailProductResponse kept in the SavedStateHandle; getProductDetail reads
         * it.
         */
        const val CHECKOUT_ACTIVITY_KEY =  "CheckoutActivity.KEY_INTENT_CHECKOUT_DETAIL_PRODUCT"
    }


    var offerArg: OffersPackage? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and
     * sendPaymentAnalyticsProduct reads it without checking.
     */
    lateinit var checkout: CheckoutPlatformResponse
    val isCheckoutInitialized get() = this::checkout.isInitialized
    /**
     * runBlocking blocks the constructing thread while the ID is read, and the value is fixed from
     * then on.
     */
    val storedUserValue = runBlocking { userPrefs.getUserId() }
    /**
     * Holds the user-facing error text; it is set through value, which LiveData allows only on the
     * main thread.
     */
    val uiStateLiveData = MutableLiveData<String>()
    /**
     * Built on first use, which is normally the connection started from init; billingListener
     * receives every purchase update.
     */
    val billingClient by lazy {
        BillingClient.newBuilder(appContext)
            .setListener(billingListener)
            .enablePendingPurchases()
            .build()
    }
    /**
     * Only OK with a non-null list and USER_CANCELED are acted on, and every other code is
     * dropped. For example, OK with two purchases starts two handleCurrentCheckout jobs.
     */
    private val billingListener = PurchasesUpdatedListener { billingResult, purchases ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.forEach { handleCurrentCheckout(it) }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            handleUserCanceledBilling()
        }
    }

    /**
     * Backing property to expose privatly so that it can only be
     * modified from the view model.
     */
    val uiStateFlow = MutableStateFlow(UiState())

    /**
     * UI state exposed to the UI
     */
    val uiState: StateFlow<UiState> = uiStateFlow.asStateFlow()


    /**
     * The product detail is published first, so the UI has it while the billing connection is
     * still suspended.
     */
    init {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(displayProductDetail = getProductDetail()) }
            establishBillingClientConnection()
        }
    }
    /**
     * Makes the analytics work of concurrent handleCurrentCheckout jobs run one after another.
     */
    val checkoutMutex = Mutex()

    /**
     * Any non-OK setup result shows the generic error with no exception, so nothing is logged.
     */
    fun establishBillingClientConnection(): Job = viewModelScope.launch {
        val billingResult = use(billingClient)
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            showErrorCheckoutOffer(null)
        }
    }

    // Suspends until the billing service reports that its setup has finished.
    suspend fun use(client: BillingClient): BillingResult = withContext(Dispatchers.IO) {
        // The first resume sets isActive to false, so later setup callbacks are ignored; if the
        // caller is cancelled first, the result is dropped.
        suspendCancellableCoroutine { continuation ->
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (continuation.isActive) {
                        continuation.resume(billingResult)
                    }
                }

                // A disconnect neither resumes nor reconnects.
                override fun onBillingServiceDisconnected() {}
            })
        }
    }

    /**
     * For example, 30 becomes "30" in offerDuration.
     */
    suspend fun getOfferDuration(duration: Int) = withContext(Dispatchers.Main) {
        uiStateFlow.update { it.copy(offerDuration = duration.toString()) }
    }

    fun handleCurrentCheckout(purchase: Purchase): Job = viewModelScope.launch {
        checkoutMutex.withLock {
            // Only PURCHASED purchases send analytics; pending or unspecified states do nothing
            // here.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                sendPaymentAnalyticsProduct()
            }
        }
    }

    fun handleUserCanceledBilling() {
        Timber.i("onPurchasesUpdated: User canceled the purchase")
        // Loading is cleared before the checkout check, so the UI recovers even when no cancel
        // event can be sent.
        uiStateFlow.update { it.copy(isLoading = false) }
        if (!this::checkout.isInitialized) {
            return
        }
        firebaseAnalyticsManager.sendAnalyticsCheckoutCancel(
            checkout.offerName,
            runBlocking { userPrefs.getEmail() },
            checkout.orderId,
            checkout.orderNumber,
            checkout.productSku,
            checkout.tierCode,
            checkout.finalPrice
        )
    }

    private fun sendAnalyticsCheckout() {
        firebaseAnalyticsManager.sendAnalyticsCheckout(
            checkout.offerName,
            runBlocking { userPrefs.getEmail() },
            checkout.orderId,
            checkout.orderNumber,
            checkout.productSku,
            checkout.tierCode,
            checkout.finalPrice
        )
    }

    /**
     * Each getProductDetail call reads the saved state again and uses an empty
     * DetailProductResponse when the key is absent. The product is priced at checkout.finalPrice
     * in IDR, recorded under the payment ID, and then the cart is cleared and three user
     * attributes are set.
     */
    fun sendPaymentAnalyticsProduct() {
        val insider = Insider.Instance
        val product = insider.createNewProduct(
            getProductDetail().id,
            getProductDetail().name,
            arrayOf(getProductDetail().categorySlug),
            getProductDetail().imageNormal,
            getProductDetail().priceIdr,
            "IDR"
        ).setUnitPrice(checkout.finalPrice)
        insider.itemPurchased(checkout.paymentId.toString(), product)
        insider.cartCleared()
        trackingService.setUserAttribute(checkout.finalPrice, "last_purchase_amount")
        trackingService.setUserAttribute(checkout.offerName, "last_purchased_product_name")
        trackingService.setUserAttribute(Date(), "last_purchase_date")
    }

    /**
     * A null exception only shows the message; otherwise the exception is also logged at ERROR
     * level.
     */
    fun showErrorCheckoutOffer(exception: Exception?) {
        uiStateLiveData.value = "Terjadi masalah saat mengambil data penawaran, Silakan coba lagi atau hubungi tim Nusabuku."
        if (exception != null) {
            trackingService.firebaseLogEvent(LogLevel.ERROR, exception.message, exception)
        }
    }

    fun getProductDetail():DetailProductResponse{
        return state.get<DetailProductResponse>(CHECKOUT_ACTIVITY_KEY) ?: DetailProductResponse()

    }

    /**
     * The defaults describe an idle screen: not loading, no error, an empty duration and an empty
     * product.
     */
    data class UiState(
        val isLoading: Boolean = false,
        val errorMessage: String? = null,
        val offerDuration: String = "",
        val checkoutState: CheckoutState? = null,
        val displayOffer: OffersPackage? = null,
        val displayProductDetail: DetailProductResponse = DetailProductResponse()
    )

    override fun onCleared() {
        /**
         * Closes the billing connection before the view model is torn down.
         */
        billingClient.endConnection()
        super.onCleared()
    }
}
