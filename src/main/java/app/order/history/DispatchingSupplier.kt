/*
 * Bundles many small deferred actions into one function object. A caller gives a kind number and
 * two captured values, and invoke() casts those values to the types that kind expects and runs the
 * matching branch. Kinds 0, 1 and the fallback build paging sources, and kinds 2 and 3 build Play
 * Billing clients. Kinds 4 to 8 drive screen actions such as wishlist toggling, item and
 * collection deletion, login state and content requests, and kinds 10 to 12 handle HTTP/2 stream
 * and settings events. Kind 11 queues kind 12 on the connection's settings queue and passes it a
 * shared reference holding the merged settings.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package app.order.history

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zallador.talsec.security.H0_2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.torberio.scoop.R
import com.torberio.scoop.data.request.search.SearchCatalogRequest
import com.torberio.scoop.data.utils.workManager.PendingPurchaseWorker
import com.torberio.scoop.data.utils.workManager.SyncAnyPurchaseWorker
import com.torberio.scoop.domain.model.auth.LoginUser
import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.domain.model.collection.user.UserCollectionUiModel
import com.torberio.scoop.domain.model.filter.SearchFilterParam
import com.torberio.scoop.domain.model.order.OrderStatusType
import com.torberio.scoop.presentation.detailProduct.DetailProductActivity
import com.torberio.scoop.presentation.library.allcontent.AllContentFragment
import com.torberio.scoop.presentation.library.allcontent.AllContentLambdaDispatcher
import com.torberio.scoop.presentation.library.mycollection.main.MyCollectionFragment
import com.torberio.scoop.presentation.library.mycollection.viewmodel.DeleteCollectionAction
import com.torberio.scoop.presentation.library.item.deleteItemFiles
import com.torberio.scoop.presentation.login.viewModel.LoginViewModel
import com.torberio.scoop.presentation.profile.ProfileLambdaDispatcher
import com.torberio.scoop.presentation.profile.requestcontent.RequestContentActivity
import com.torberio.scoop.presentation.profile.requestcontent.RequestContentDialogFragment
import com.torberio.scoop.presentation.uikit.extension.setVisible
import com.torberio.scoop.presentation.uikit.extension.showCustomToast
import app.epub.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform
import org.json.JSONObject
import app.analytics2.FirebaseInsiderLogger
import app.search.paging.SearchCatalogPagingSource
import app.network.CatalogNetworkService
import app.catalog.OrderStatusPagingSource
import app.catalog.SearchPagingSource
import app.collection.mapping.ChipFilterStore
import app.analytics3.AnalyticsFacade
import kotlin.jvm.internal.Ref
import java.io.IOException

/**
 * Runs one of several deferred actions, chosen by [kind], on the two captured values.
 */
class DispatchingSupplier(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {

    /**
     * The kind decides which types first and second must have, and a mismatch makes a cast throw
     * ClassCastException. Builder kinds return the built object and action kinds return Unit. Any
     * kind outside 0 to 12 falls through to the search paging source at the end.
     */
    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                val mapper = first as TransactionHistoryMapper
                // A new source is built on each call, sharing the mapper's repository.
                return OrderStatusPagingSource(mapper.repository, second as OrderStatusType)
            }
            1 -> {
                val service = first as CatalogNetworkService
                return SearchCatalogPagingSource(service, second as SearchCatalogRequest)
            }
            2 -> {
                val context = first as Context
                val worker = second as PendingPurchaseWorker
                // Kinds 2 and 3 differ only in which worker's purchasesUpdatedListener receives
                // purchase updates.
                val builder = BillingClient.newBuilder(context)
                builder.setListener(worker.purchasesUpdatedListener)
                val paramsBuilder = PendingPurchasesParams.newBuilder()
                paramsBuilder.enableOneTimeProducts()
                // Play Billing requires pending purchases to be enabled before build(), and here
                // only one-time products may be pending.
                builder.enablePendingPurchases(paramsBuilder.build())
                return builder.build()
            }
            3 -> {
                val context = first as Context
                val worker = second as SyncAnyPurchaseWorker
                val builder = BillingClient.newBuilder(context)
                builder.setListener(worker.purchasesUpdatedListener)
                val paramsBuilder = PendingPurchasesParams.newBuilder()
                paramsBuilder.enableOneTimeProducts()
                builder.enablePendingPurchases(paramsBuilder.build())
                return builder.build()
            }
            4 -> {
                // The reference holds the current wishlist state and is shared across calls, so
                // each tap reads it, sends the opposite request and then flips it.
                val isWishlistedRef = first as Ref.BooleanRef
                val activity = second as DetailProductActivity
                if (isWishlistedRef.element) {
                    val viewModel = activity.viewModel
                    val itemID = activity.viewModel.itemId
                    viewModel.viewModelScope.launch {
                        viewModel.deleteWishlistProduct(itemID)
                    }
                    // The icon changes right after the request is launched, without waiting for
                    // the server result.
                    activity.showWishlisted(false)
                } else {
                    val viewModel = activity.viewModel
                    val itemID = activity.viewModel.itemId
                    // The body is JSON with a single field, for example {"itemID":42} for item 42.
                    val jsonBody = JSONObject()
                    jsonBody.put("itemID", itemID)
                    val mediaType = "application/json; charset=utf-8".toMediaType()
                    val body = jsonBody.toString().toRequestBody(mediaType)
                    viewModel.viewModelScope.launch {
                        viewModel.addWishlistProduct(body)
                    }
                    activity.showWishlisted(true)
                }
                // The flag is flipped after both branches, so the event below reports the new
                // state: a tap on a wishlisted product sends isWishlisted false.
                isWishlistedRef.element = !isWishlistedRef.element
                val product = activity.viewModel.detailProduct.value
                // No event is sent while the product detail has not loaded.
                if (product != null) {
                    val analytics = activity.analytics
                    val isWishlisted = isWishlistedRef.element
                    val params = hashMapOf<String, Any>(
                        "product_name" to product.name,
                        "product_url" to product.productUrl,
                        "product_id" to product.itemId,
                        "product_image_url" to product.imageNormal,
                        "timestamp" to CommonUtils.getDateNow(),
                        "email" to activity.preferences.email,
                    )
                    // The cast assumes the analytics object is this logger, and the event is sent
                    // on the IO dispatcher so the tap does not wait for it.
                    val logger = analytics as FirebaseInsiderLogger
                    logger.launch(Dispatchers.IO) {
                        logger.sendWishlistEvent(isWishlisted, params)
                    }
                    return Unit
                }
                return Unit
            }
            5 -> {
                val fragment = first as AllContentFragment
                val item = second as ItemCollectionUiModel
                val viewModel = fragment.collectionItemViewModel
                // requireContext throws if the fragment is not attached. The context is taken
                // before the coroutine starts.
                val context = fragment.requireContext()
                val itemId = item.itemId
                val onSuccess = AllContentLambdaDispatcher(fragment, 3)
                viewModel.viewModelScope.launch {
                    viewModel.deleteItemFiles(context, itemId, onSuccess)
                }
                return Unit
            }
            6 -> {
                val viewModel = first as LoginViewModel
                val user = second as LoginUser
                // postValue may be called from any thread, and observers receive the values later
                // on the main thread.
                viewModel.isFirstLogin.postValue(user.isFirstLogin)
                viewModel.isLoading.postValue(false)
                return Unit
            }
            7 -> {
                val activity = first as RequestContentActivity
                val dialogFragment = second as RequestContentDialogFragment
                // The points refresh is launched, not awaited, so the dialog closes at once after
                // the toast.
                val successMessage = activity.getString(R.string.request_success)
                activity.showCustomToast(successMessage)
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.getUserPoint()
                }
                dialogFragment.dismiss()
                return Unit
            }
            8 -> {
                val fragment = first as MyCollectionFragment
                val item = second as UserCollectionUiModel
                // The loading view is shown before the delete starts, and the analytics event
                // below is tracked at once, not after the delete succeeds.
                fragment.binding.loadingView.setVisible()
                val viewModel = fragment.viewModel
                val collectionId = item.collectionId
                // Deletion runs on the IO dispatcher in the view model's scope, so clearing the
                // view model cancels it.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    DeleteCollectionAction(viewModel, collectionId)()
                }
                AnalyticsFacade.track(
                    "delete_folder_collection",
                    hashMapOf(
                        "collection_id" to item.collectionId,
                        "collection_name" to item.collectionName,
                    ),
                    true,
                    true,
                )
                return Unit
            }
            9 -> {
                return H0_2.a(first as H0_2, second as Context)
            }
            10 -> {
                val connection = first as Http2Connection
                val stream = second as Http2Stream
                // If the listener throws IOException, the failure is logged and only this stream
                // is closed with PROTOCOL_ERROR. A second IOException while closing is dropped.
                try {
                    connection.listener.onStream(stream)
                } catch (e: IOException) {
                    val platform = Platform.get()
                    platform.log("Http2Connection.Listener failure for " + connection.connectionName, 4, e)
                    try {
                        stream.close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
                return Unit
            }
            11 -> {
                // Merges the peer's settings, notifies the listener and widens the write window of open streams.
                val conn = first as Http2Connection
                val peerSettings = second as Settings
                // The reference lets the queued kind 12 callback read the merged settings after
                // this block ends.
                val result = Ref.ObjectRef<Settings>()
                val delta: Long
                var streamsToNotify: Array<Http2Stream>? = null
                // Locks are taken writer first, then connection, so other writes that lock the
                // writer wait until the new settings are in place.
                synchronized(conn.writer) {
                    synchronized(conn) {
                        val previousSettings = conn.peerSettings
                        val newSettings = Settings()
                        newSettings.merge(previousSettings)
                        newSettings.merge(peerSettings)
                        result.element = newSettings
                        // Only the change in initial window size matters to open streams. For
                        // example, going from 65535 to 131072 gives a delta of 65537, and
                        // shrinking the window gives a negative delta.
                        val delta2 = result.element!!.initialWindowSize - previousSettings.initialWindowSize.toLong()
                        delta = delta2
                        // Streams are copied to an array so they can be updated after the
                        // connection lock is released.
                        if (delta2 != 0L) {
                            val streams = conn.streams
                            if (streams.isNotEmpty()) {
                                val values = conn.streams.values.toTypedArray()
                                streamsToNotify = values
                            }
                        }
                        conn.peerSettings = result.element!!
                        val executor = conn.settingsListenerQueue
                        val actionCallback = DispatchingSupplier(12, conn, result)
                        // The listener runs later on the settings queue, not under these locks.
                        executor.execute(conn.connectionName + " onSettings", block = actionCallback as () -> Unit)
                    }
                    try {
                        // Settings are applied and acknowledged outside the connection lock but
                        // still under the writer lock, and a write failure fails the whole
                        // connection.
                        conn.writer.applyAndAckSettings(result.element!!)
                    } catch (e: IOException) {
                        conn.failConnection(e)
                    }
                }
                if (streamsToNotify != null) {
                    val arr = streamsToNotify!!
                    var i = 0
                    while (i < arr.size) {
                        val stream = arr[i]
                        synchronized(stream) {
                            // Each stream is updated under its own lock. Waiting writers are woken
                            // only when the window grew, since a shrink cannot unblock them.
                            stream.writeBytesMaximum += delta
                            if (delta > 0L) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                        i += 1
                    }
                    return Unit
                }
                return Unit
            }
            12 -> {
                val connection = first as Http2Connection
                val newHandshake = second as Ref.ObjectRef<Settings>
                // The element is non-null because kind 11 sets it before queuing this callback.
                connection.listener.onSettings(connection, newHandshake.element!!)
                return Unit
            }
        }

        // This is the fallback for every kind not listed above.
        val repository = first as ChipFilterStore
        val filter = second as SearchFilterParam
        return SearchPagingSource(repository.repository, filter, ProfileLambdaDispatcher(19, repository, filter))
    }
}
