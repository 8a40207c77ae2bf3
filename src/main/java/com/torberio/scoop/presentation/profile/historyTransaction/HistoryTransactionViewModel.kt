/*
 * Holds the paged transaction history and the payment check of one order. loadTransactions and
 * checkPayment start IO coroutines on separate coroutine classes that call back into this view
 * model, and billing purchase updates arrive through billingListener into PurchasesUpdatedLambda.
 * Results reach the screen through the loading, event and error LiveData, posted from background
 * threads. The billing client is built on construction and its connection ends in onCleared.
 */
package com.torberio.scoop.presentation.profile.historyTransaction

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.checkout.PaymentService
import app.order.history.TransactionHistoryMapper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.torberio.scoop.domain.model.order.OrderStatusType
import com.torberio.scoop.domain.model.order.TransactionHistoryUiModel
import com.torberio.scoop.presentation.uikit.extension.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.user.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import playstore.PlayStore
import result.ApiResult
import result.NoInternet
import javax.inject.Inject
import kotlin.coroutines.resume

/**
 * Transaction history: the paged orders of one status, and checking a payment against the Play
 * purchases still open on this device.
 */
@HiltViewModel
class HistoryTransactionViewModel @Inject constructor(
    val transactionHistoryMapper: TransactionHistoryMapper,
    val paymentService: PaymentService,
    val userRepository: UserRepository,
    @ApplicationContext val context: Context,
) : ViewModel() {
    /**
     * Starts empty, so a collector shows an empty list until the first page arrives.
     */
    val transactionHistory = MutableStateFlow<PagingData<TransactionHistoryUiModel>>(PagingData.empty())

    /** The same list, as the paging collector sets it. */
    val transactions get() = transactionHistory
    val purchaseService get() = paymentService

    /**
     * These are written with postValue because their writers run on Dispatchers.IO.
     */
    val loading = MutableLiveData<Boolean>()
    val event = MutableLiveData<Event<Boolean>>()
    val error = MutableLiveData<String?>()

    /**
     * Forwards each update to handlePurchasesUpdated, with the list first and the result second.
     */
    val billingListener = PurchasesUpdatedListener { result, purchases -> handlePurchasesUpdated(purchases, result) }
    /**
     * Built during construction from the application context, so the client holds no activity.
     */
    val billingClient: BillingClient = PlayStore.newClient(context, billingListener)

    fun loadTransactions(status: OrderStatusType) {
        viewModelScope.launch(Dispatchers.IO) { TransactionPagingCoroutine(this@HistoryTransactionViewModel, status)() }
    }

    /** The connected billing client. */
    suspend fun use(client: BillingClient): BillingClient {
        // Returns at once when already connected; otherwise suspends until setup finishes or the
        // service disconnects, and either callback resumes it.
        if (client.isReady) return client
        suspendCancellableCoroutine { continuation ->
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    // The isActive check keeps a late or second callback from resuming a
                    // continuation that is cancelled or already resumed, which would throw.
                    if (continuation.isActive) continuation.resume(Unit)
                }

                override fun onBillingServiceDisconnected() {
                    if (continuation.isActive) continuation.resume(Unit)
                }
            })
        }
        return client
    }

    /** "Validate payment" of an order: the Play purchase of this order, or else the server's check. */
    fun checkPayment(transaction: TransactionHistoryUiModel) {
        viewModelScope.launch(Dispatchers.IO) { QueryPurchasesCoroutine(this@HistoryTransactionViewModel, transaction)() }
    }

    suspend fun executePaymentValidation(orderId: Long, userId: Int) {
        // loading is true during the call and false after it, whatever the response.
        loading.postValue(true)
        // The order id is sent with no purchase token, and the user id goes in as type.
        when (val response = paymentService.validatePayment(null, orderId = orderId, purchaseToken = null, type = userId)) {
            is ApiResult.Success<*> -> event.postValue(Event(true))
            is ApiResult.Failure -> error.postValue(response.message)
            is NoInternet -> error.postValue("No Internet Connection")
        }
        loading.postValue(false)
    }

    /**
     * Hands one purchase to HandlePurchaseCoroutine together with this view model.
     */
    suspend fun handleAndValidateSinglePurchase(purchase: Purchase) = HandlePurchaseCoroutine(purchase, this)()

    fun handlePurchasesUpdated(purchases: List<Purchase>?, result: BillingResult) {
        // Moves the work to IO; a null purchase list is passed on as it is.
        viewModelScope.launch(Dispatchers.IO) { PurchasesUpdatedLambda(purchases, result, this@HistoryTransactionViewModel).process() }
    }

    override fun onCleared() {
        // Ends the billing connection when the view model is cleared.
        billingClient.endConnection()
    }
}
