/*
 * Drives a Google Play Billing checkout for one offer: it builds the request body for the backend,
 * turns the backend's CheckoutPlatformResponse into a Play product query, and passes purchase
 * results on for processing. billingClient must be assigned before any billing method runs;
 * BillingCallback keeps its connection alive and purchasesUpdatedListener sends every purchase
 * update through ReconnectAction. checkoutResponse is the shared state that ties a Play purchase
 * to the current order. UI state is written on the main thread or with postValue, so helpers
 * running on IO can report through checkoutEvent, loadingLiveData, errorLiveData and message.
 */
package com.torberio.scoop.presentation.checkout

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AppLogger
import app.checkout.PaymentService
import app.epub.CommonUtils
import app.epub.StringUtils
import app.resource.R
import app.user.UserRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.torberio.scoop.data.remote.requestBody.payment.checkout.CheckoutPlatformBody
import com.torberio.scoop.data.remote.requestBody.payment.checkout.GeoInfo
import com.torberio.scoop.data.remote.requestBody.payment.checkout.OffersBody
import com.torberio.scoop.data.remote.requestBody.payment.validate.ValidatePaymentBody
import com.torberio.scoop.data.remote.responses.payment.checkout.CheckoutPlatformResponse
import com.torberio.scoop.domain.model.params.CheckoutParams
import com.torberio.scoop.presentation.uikit.extension.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltViewModel
class NewCheckoutViewModel @Inject constructor(
  val paymentService: PaymentService,
  val trackingService: AppLogger,
  val userRepository: UserRepository
) : ViewModel() {
  /**
   * One-time steps for the checkout screen, sent wrapped in Event through checkoutEvent;
   * handleCheckoutOffer posts LaunchBillingFlow and PaymentSuccess.
   */
  sealed class CheckoutEvent {

    data class LaunchBillingFlow(val productDetails: ProductDetails, val isSubscriptions: Boolean) :
      CheckoutEvent()

    data class CheckoutUiStateSuccess(val checkoutOrderId: Long) :
      CheckoutEvent()

    data class PaymentSuccess(val transactionNumber: String) :
      CheckoutEvent()

    data class ValidatedPurchase(
      val orderNumber: String,
      val paymentStatus: String,
      val validatePaymentBody: ValidatePaymentBody
    ) : CheckoutEvent()
  }

  companion object {
    /**
     * The orderStatus that handleCheckoutOffer treats as already paid: it posts PaymentSuccess and
     * never queries Play Billing.
     */
    private const val PURCHASE_COMPLETED = 90000
  }

  /**
   * Must be assigned before startBillingConnection, reload, handleCheckoutOffer or
   * CheckoutReferralCoroutine read it, or Kotlin throws UninitializedPropertyAccessException.
   */
  lateinit var billingClient: BillingClient
  val loadingLiveData = MutableLiveData<Boolean>()
  val stateFlow = MutableStateFlow<CheckoutEvent?>(null)
  val errorLiveData = MutableLiveData<Event<Failure>>()
  val checkoutLiveData = MutableLiveData<Event<CheckoutPlatformResponse?>>()
  val checkoutEvent = MutableLiveData<Event<CheckoutEvent>>()
  val offerDuration = MutableLiveData<String>()
  /** The latest message for the screen's information dialog: a string resource id or a text. */
  val message = MutableStateFlow<Any?>(null)
  var checkoutResponse: CheckoutPlatformResponse? = null


  /**
   * Each purchase update is handed to a fresh ReconnectAction on the IO dispatcher.
   */
  val purchasesUpdatedListener: PurchasesUpdatedListener = MultiCallbackAdapter(this)

  /**
   * A null stringID gives an empty message. The text and exception go to Crashlytics, the loader
   * is hidden, and the text is published to both errorLiveData and message. viewModelScope runs
   * this on the main thread, so IO code may call it.
   */
  fun showErrorMessage(@StringRes stringID: Int? = R.string.error_unknown, e: Exception? = null) =
    viewModelScope.launch {
      val msg = stringID?.let { CommonUtils.getString(it) } ?: StringUtils.emptyString()
      sendFirebaseCrashlytics(msg, e)
      showLoading(false)
      errorLiveData.value = Event(Failure.Message(msg))
      message.value = msg
    }

  /**
   * Switches to Main because setting value is only allowed on the main thread; IO callers such as
   * ReconnectAction rely on this.
   */
  fun showLoading(isLoading: Boolean) =
    viewModelScope.launch(Dispatchers.Main) {
      loadingLiveData.value = isLoading
    }

  /**
   * The signature joins user id, offer id and the payment service id with "|". For example, user
   * 42 and offer 7 hash "42|7|15", so the trailing 15 must stay equal to paymentGatewayId.
   */
  fun generateCheckoutBody(params: CheckoutParams, referralCode: String) = CheckoutPlatformBody(
    currencyCode = "IDR",
    referralCode = referralCode,
    geoInfo = GeoInfo(
      clientIp = runBlocking { CurrentLocation.currentCityFlow.first() },
      countryCode = "ID",
      countryName = "Indonesia",
      longitude = 106.8562622,
      latitude = -6.2029751
    ),
    offers = OffersBody(
      offerId = params.offerId,
      priceIdr = params.priceIdr,
      discountPriceIdr = params.discountPriceIdr,
      offerName = params.name
    ),

    paymentGatewayId = 15,
    platformId = 2,
    signature = CommonUtils.sha256(getUserId().toString() + "|" + params.offerId + "|15"),
    tokenCc = StringUtils.emptyString(),
  )

  /**
   * The message is always logged; the exception is recorded only when it is non-null.
   */
  fun sendFirebaseCrashlytics(message: String, e: Exception?) {
    trackingService.apply {
      crashlytics.log(message)

      e?.let {
        crashlytics.recordException(it)
      }
    }
  }


  /**
   * Blocks the calling thread until getStoredCount returns; the result feeds the checkout
   * signature and ReconnectAction's processPurchase call.
   */
  fun getUserId() = runBlocking {
    userRepository.getStoredCount()
  }

  /**
   * The readiness check avoids a second connection attempt, while the log line is written on every
   * call. BillingCallback calls this again on each disconnect.
   */
  fun startBillingConnection() {
    if (!billingClient.isReady)
      billingClient.startConnection(BillingCallback())
    trackingService.crashlytics.log("startBillingClientConnection")
  }

  /** The retry of a failed checkout screen (CheckoutActivityAction): connects billing again. */
  fun reload() = startBillingConnection()

  /**
   * Logs the raw code and debug message under the Billing tag, then maps known codes to their own
   * texts; for example NETWORK_ERROR shows error_network, while an unlisted code such as ERROR
   * falls back to error_unknown.
   */
  fun handleBillingError(billingResult: BillingResult) {
    Timber.tag("Billing").e("${billingResult.responseCode}, ${billingResult.debugMessage}")
    showErrorMessage(
      when (billingResult.responseCode) {
        BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
          R.string.error_service_timeout
        }

        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
          R.string.error_item_already_owned
        }

        BillingClient.BillingResponseCode.NETWORK_ERROR -> {
          R.string.error_network
        }

        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
          R.string.error_billing_unavailable
        }

        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
          R.string.error_item_unavailable
        }

        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> {
          R.string.error_developer
        }

        else -> {
          R.string.error_unknown
        }
      }
    )
  }

  fun handleCheckoutOffer(response: CheckoutPlatformResponse) {

    // When the backend reports PURCHASE_COMPLETED, the method ends after posting PaymentSuccess,
    // so no connection or product query starts.
    when (response.orderStatus.toInt()) {
      PURCHASE_COMPLETED -> {
        checkoutEvent.postValue(
          Event(
            CheckoutEvent.PaymentSuccess(
              transactionNumber = response.orderNumber
            )
          )
        )
        return
      }
    }

    // A tier code containing "ars" is queried as a subscription (SUBS), and any other as a
    // one-time product (INAPP).
    val isSubscriptions = response.tierCode.contains("ars")

    // Runs apart from the query launch below; startBillingConnection does nothing when the client
    // is already ready.
    viewModelScope.launch(Dispatchers.IO) {
      startBillingConnection()
    }

    val tierCode = response.tierCode
    viewModelScope.launch(Dispatchers.IO) {
      // The order stays on the device (Created) until the backend validates its purchase.
      CreateCheckoutPurchaseLambda(this@NewCheckoutViewModel)
      val queryProductDetailsParams =
        QueryProductDetailsParams.newBuilder().setProductList(
          getQueryProductDetailsParams(tierCode, isSubscriptions)
        ).build()

      // queryProductDetails is the suspending billing-ktx call, so the coroutine waits for Play's
      // answer without blocking a thread.
      val productDetailsResult = withContext(Dispatchers.IO) {
        billingClient.queryProductDetails(queryProductDetailsParams)
      }
      // A null or empty product list only logs the tier code. No CheckoutEvent is posted, so the UI
      // gets no event.
      val productDetails =
        productDetailsResult.productDetailsList?.firstOrNull()
          ?: return@launch Timber.tag("Billing")
            .e("GooglePlay can't get details for $tierCode")

      // Only the first returned product is sent on, together with the product type flag.
      checkoutEvent.postValue(
        Event(
          CheckoutEvent.LaunchBillingFlow(
            productDetails = productDetails,
            isSubscriptions = isSubscriptions
          )
        )
      )

    }

  }

  /**
   * Runs on IO, so results use postValue. ProcessPurchasesLambda acknowledges, consumes and
   * validates the purchases that belong to this checkout; pending ones are only reported.
   */
  fun handlePurchases(purchases: List<Purchase>?, checkoutResponse: CheckoutPlatformResponse?) =
    viewModelScope.launch(Dispatchers.IO) {
      // A null checkoutResponse skips everything; a null purchase list is logged first and then
      // ends the coroutine before ProcessPurchasesLambda runs.
      checkoutResponse?.let {
        sendFirebaseCrashlytics(checkoutResponse.toString(), null)
        ProcessPurchasesLambda(purchases ?: return@launch, this@NewCheckoutViewModel, checkoutResponse)()
      }
    }

  /**
   * Builds a one-item list whose product id is the backend's tier code.
   */
  private fun getQueryProductDetailsParams(
    productCode: String,
    isSubscriptions: Boolean
  ) =
    listOf(
      QueryProductDetailsParams.Product.newBuilder()
        .setProductId(productCode)
        .setProductType(
          if (isSubscriptions)
            BillingClient.ProductType.SUBS
          else BillingClient.ProductType.INAPP
        )
        .build()
    )

  private inner class BillingCallback : BillingClientStateListener {
    override fun onBillingServiceDisconnected() {
      startBillingConnection()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
      // A successful setup only logs. Any other code is logged, BILLING_UNAVAILABLE and
      // ITEM_UNAVAILABLE get their own texts, and every other failure shows error_billing_setup.
      when (billingResult.responseCode) {
        BillingClient.BillingResponseCode.OK -> {
          viewModelScope.launch(Dispatchers.IO) {
            // The BillingClient is ready. You can query purchases here.
            trackingService.crashlytics.log("setup Billing Done $billingResult")
          }
        }

        else -> {
          try {

            trackingService.crashlytics.log(
              "setup Billing failed ${billingResult.responseCode}"
            )
            // Handle various BillingResponseCode values more precisely
            when (billingResult.responseCode) {
              BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> showErrorMessage(R.string.error_billing_unavailable)
              BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> showErrorMessage(R.string.error_item_unavailable)
              else -> {
                showErrorMessage(R.string.error_billing_setup)
              }
            }
          } finally {
            // Hides the loader even if showing the error throws.
            showLoading(false)
          }
        }
      }
    }
  }

  private inner class MultiCallbackAdapter(
    private val viewModel: NewCheckoutViewModel,
  ) : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(
      billingResult: BillingResult,
      purchases: List<Purchase>?
    ) {
      // Runs on IO because the action suspends and calls the blocking getUserId.
      viewModelScope.launch(Dispatchers.IO) {
        ReconnectAction(purchases, billingResult, viewModel).invoke()
      }
    }
  }
}
