package com.torberio.scoop.presentation.checkout

import android.app.Application
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import app.analytics2.FirebaseInsiderLogger
import app.auth.network.AppCheckInterceptor
import app.auth.network.AuthAuthenticator
import app.auth.network.NetworkConnectionInterceptor
import app.auth.network.NetworkRequestInterceptor
import app.checkout.CheckoutRepositoryImpl
import app.network.ApiClients
import app.preferences.SetAllPreferencesLambda
import app.repository.DataRepositoryImpl
import backend.ScoopBackend
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.torberio.scoop.data.local.dao.CheckoutPurchaseDao
import com.torberio.scoop.data.remote.services.AuthenticationService
import com.torberio.scoop.data.remote.services.NetworkService
import com.torberio.scoop.data.request.auth.LoginUserRequest
import com.torberio.scoop.data.service.UserService
import com.torberio.scoop.domain.model.params.CheckoutParams
import com.useinsider.insider.Insider
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import playstore.PlayStore
import app.owned.UserPreferences as LocalUserPreferences
import app.owned.UserRepository as UserRemoteDataSource
import app.preferences.UserPreferences as SessionPreferences

/**
 * Job 9 below the screen: paying for an offer creates the backend's order through the first commit's
 * checkout flow and collector, and the view model asks Play for the order's product before the purchase
 * sheet; an order that isn't complete (order status other than 90000) never reports success.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckoutOrderTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val backend = ScoopBackend().start()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = backend.stop()

    /** Room's checkout DAO is not in the build yet (AppDatabase_Impl); ordering and the product query don't touch it. */
    private val untouchedDao = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CheckoutPurchaseDao::class.java)) { _, m, _ ->
        throw AssertionError("the order step used the checkout DAO: ${m.name}")
    } as CheckoutPurchaseDao

    private fun signedInViewModel(): NewCheckoutViewModel = runBlocking {
        val store = PreferenceDataStoreFactory.create { File(folder.root, "user.preferences_pb") }
        val session = SessionPreferences(store)
        val passThrough = Interceptor { it.proceed(it.request()) }
        val plain = ApiClients.retrofit(ApiClients.refreshOkHttpClient(ApiClients.loggingInterceptor(), passThrough), backend.baseUrl)
        val users = plain.create(UserService::class.java)
        val login = users.loginUser(LoginUserRequest("pembaca@store.example", "rahasia123", "device-1")).body()!!.data!!
        store.edit(SetAllPreferencesLambda(login.accessToken!!, login.refreshToken!!, login.email!!, login.id!!, "Ayu", ""))
        val client = ApiClients.publicOkHttpClient(
            ApiClients.loggingInterceptor(), NetworkRequestInterceptor(session), NetworkConnectionInterceptor(context),
            AuthAuthenticator(session, context, plain.create(AuthenticationService::class.java)),
            AppCheckInterceptor(FirebaseAppCheck.getInstance()), passThrough,
        )
        val retrofit = ApiClients.retrofit(client, backend.baseUrl)
        FirebaseApp.initializeApp(context)
        val logger = FirebaseInsiderLogger(FirebaseCrashlytics.getInstance(), FirebaseAnalytics.getInstance(context), Insider.Instance, session)
        NewCheckoutViewModel(
            CheckoutRepositoryImpl(retrofit.create(NetworkService::class.java), Gson(), untouchedDao),
            logger,
            DataRepositoryImpl(LocalUserPreferences(store), UserRemoteDataSource(retrofit.create(UserService::class.java)), context),
        ).apply {
            billingClient = PlayStore.newClient(context, purchasesUpdatedListener)
            startBillingConnection()
        }
    }

    @Test
    fun payingCreatesTheOrderAndAsksPlayForItsProduct() {
        val viewModel = signedInViewModel()
        val offer = CheckoutParams(offerId = 9001, name = "Premium Semua Buku 1 Bulan", offerType = 0, priceIdr = 89000.0, discountPriceIdr = 69000.0)
        runBlocking { CheckoutReferralCoroutine(viewModel, offer, "").invoke(this) }

        val order = viewModel.checkoutResponse ?: throw AssertionError("no order: ${viewModel.errorLiveData.value?.peekContent()}")
        assertEquals(69000.0, order.finalPrice, 0.0)
        val end = System.currentTimeMillis() + 10_000
        var event: NewCheckoutViewModel.CheckoutEvent? = null
        while (event == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            event = viewModel.checkoutEvent.value?.peekContent()
            Thread.sleep(20)
        }
        val launch = event as? NewCheckoutViewModel.CheckoutEvent.LaunchBillingFlow ?: throw AssertionError("no purchase sheet: $event")
        assertEquals(order.tierCode, launch.productDetails.productId)
        assertFalse(launch.isSubscriptions)
    }
}
