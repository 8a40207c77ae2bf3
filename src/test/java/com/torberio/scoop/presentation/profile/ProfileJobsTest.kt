package com.torberio.scoop.presentation.profile

import android.app.Application
import backend.ScoopBackend
import com.torberio.scoop.data.remote.requestBody.profile.UpdateProfileBody
import com.torberio.scoop.data.remote.services.NetworkService
import com.torberio.scoop.data.service.OrderService
import com.torberio.scoop.domain.model.base.DomainResource
import com.torberio.scoop.domain.model.content.RequestContent
import com.torberio.scoop.domain.model.order.OrderStatusType
import com.torberio.scoop.domain.model.profile.UserProfile
import com.torberio.scoop.presentation.coupon.CouponRedemptionViewModel
import com.torberio.scoop.presentation.profile.changeProfile.viewModel.ChangeProfileViewModel
import com.torberio.scoop.presentation.profile.newsletter.viewModel.NewsLetterViewModel
import com.torberio.scoop.presentation.profile.newsletter.viewModel.sendSubscriptionRequest
import com.torberio.scoop.presentation.referral.ReferralCodeViewModel
import app.content.mapping.RequestContentUseCase
import app.order.history.ReferralCodeUseCase
import app.repository.OrderRepository
import data.profile.ProfileRepositoryImpl
import kotlinx.coroutines.runBlocking
import newsletter2.NewsletterRepositoryImpl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import result.EbookResult
import result.RequestContentResult
import app.owned.OrderRepository as OrderRemoteDataSource

/** Jobs 3, 4, 9, 10, 11, 12, 15 and 17 through their view models, as the signed-in user, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileJobsTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val backend = ScoopBackend().start()

    @After
    fun stop() = backend.stop()

    private fun SignedInSession.profile() = runBlocking { (users.fetchUserProfile() as DomainResource.Success).data as UserProfile }

    @Test
    fun couponGrantsItsPackageAndAnUnknownCodeShowsTheServerMessage() {
        val session = SignedInSession(backend, folder.root)
        val coupon = CouponRedemptionViewModel(session.users)
        coupon.fetchStatusByKey("SALAH1")
        session.until { coupon.redeemResult.value != null }
        assertEquals("Coupon not found", (coupon.redeemResult.value as DomainResource.Error).exception.message)

        coupon.fetchStatusByKey("KANTOR2026")
        session.until { coupon.redeemResult.value is DomainResource.Success }
        assertTrue(session.profile().hasActiveBuffet)
    }

    @Test
    fun referralCodeIsCheckedAndAnUnknownOneGetsTheStoreMessage() {
        val session = SignedInSession(backend, folder.root)
        val referral = ReferralCodeViewModel(ReferralCodeUseCase(OrderRepository(OrderRemoteDataSource(session.retrofit.create(OrderService::class.java)))))
        referral.checkReferralCode("SALAH")
        session.until { referral.referralResult.value != null }
        assertEquals("Referral code not found", (referral.referralResult.value as RequestContentResult.BadRequest).message)
        referral.checkReferralCode("tokobuku")
        session.until { referral.referralResult.value is RequestContentResult.Success<*> }
        assertEquals("TOKOBUKU", (referral.referralResult.value as RequestContentResult.Success<*>).data)
    }

    @Test
    fun transactionHistoryListsTheOrderAndFiltersByStatus() {
        val session = SignedInSession(backend, folder.root)
        val checkout = """{"offers":{"offer_id":1101,"offer_name":"Laut Pagi"}}""".toRequestBody("application/json".toMediaType())
        session.retrofit.callFactory().newCall(Request.Builder().url(backend.baseUrl + "v1/checkout").post(checkout).build()).execute().close()
        val orders = OrderRepository(OrderRemoteDataSource(session.retrofit.create(OrderService::class.java)))
        val all = runBlocking { orders.loadTransactionHistory(1, 10, OrderStatusType.ALL_STATUS) } as DomainResource.Success
        assertEquals(OrderStatusType.ORDER_WAITING_FOR_PAYMENT, all.data.single().orderStatus)
        assertTrue(runBlocking { orders.loadTransactionHistory(1, 10, OrderStatusType.ORDER_SUCCESS) } !is DomainResource.Success)
    }

    @Test
    fun changedProfileIsSavedOnTheServer() {
        val session = SignedInSession(backend, folder.root)
        val repository = ProfileRepositoryImpl(session.retrofit.create(NetworkService::class.java))
        val viewModel = ChangeProfileViewModel(repository, RuntimeEnvironment.getApplication(), session.preferences)
        viewModel.updateProfile(UpdateProfileBody("1995-04-12", "Ayu", "Lestari", 2, "81234567890"))
        session.until { viewModel.updateResult().value != null }
        assertTrue(viewModel.updateResult().value is EbookResult.EbookResultSuccess<*>)
        assertEquals("81234567890", session.profile().phoneNumber)
    }

    @Test
    fun contentRequestIsListedAndTheSameRequestAgainIsAConflict() {
        val session = SignedInSession(backend, folder.root)
        val useCase = RequestContentUseCase(session.users)
        assertTrue(runBlocking { useCase.requestContent("Laut Pagi", "Ayu") } is RequestContentResult.Success<*>)
        val again = runBlocking { useCase.requestContent("Laut Pagi", "Ayu") }
        assertEquals("Content already requested", (again as RequestContentResult.Conflict).message)
        val listed = runBlocking { session.users.fetchRequestContent(1, 10) } as DomainResource.Success<*>
        assertEquals(listOf("Laut Pagi"), (listed.data as List<*>).map { (it as RequestContent).title })
    }

    @Test
    fun newsletterSubscriptionReachesTheServer() {
        val session = SignedInSession(backend, folder.root)
        val viewModel = NewsLetterViewModel(NewsletterRepositoryImpl(session.retrofit.create(NetworkService::class.java)))
        val body = """{"email":"ayu@example.com"}""".toRequestBody("application/json; charset=utf-8".toMediaType())
        runBlocking { viewModel.sendSubscriptionRequest(body) }
        assertEquals(true, viewModel.subscribed.value)
        assertEquals(listOf("newsletter:subscribed"), backend.outbox["ayu@example.com"])
    }
}
