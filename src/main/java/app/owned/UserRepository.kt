/*
 * Exposes the login, registration, password, profile, reading-sync, content-request, coupon and
 * category calls of the user endpoints. Most methods build a one-shot helper from this repository
 * and their arguments, invoke it at once and return its result. A few methods call userService
 * directly, and only achieveDailyReadingStreaks wraps its call in safeNetworkCall. Four methods
 * narrow the helper's result to a typed retrofit Response with unchecked casts.
 */
package app.owned

import com.torberio.scoop.data.model.MessageResponse
import com.torberio.scoop.data.model.MetaStatusMessageResponse
import com.torberio.scoop.data.request.auth.ChangePasswordRequest
import com.torberio.scoop.data.request.auth.ForgotPasswordRequest
import com.torberio.scoop.data.request.auth.LoginUserRequest
import com.torberio.scoop.data.request.auth.LogoutRequest
import com.torberio.scoop.data.request.auth.ResetPasswordRequest
import com.torberio.scoop.data.request.sync.ReadingBulkSyncRequest
import com.torberio.scoop.data.request.sync.ReadingItemSyncRequest
import com.torberio.scoop.data.response.auth.EmailStatusDto
import com.torberio.scoop.data.response.auth.LoginUserDto
import com.torberio.scoop.data.response.auth.VerificationEmailDto
import com.torberio.scoop.data.service.UserService
import javax.inject.Inject
import app.network.response.ApiResponseMapper as NetworkCaller
import com.torberio.scoop.data.request.FavoriteCategoriesRequest
import retrofit2.Response

/**
 * Injected holder and remote data source of the user endpoints; the *Lambda and *Continuation
 * classes of this package hold the calls, and UserContentFetchLambda reaches UserService through
 * the public property.
 */
class UserRepository @Inject constructor(
    val userService: UserService,
) {
    /**
     * Uses the same endpoint as submitReadingGoal, but errors are mapped by safeNetworkCall
     * instead of the raw service result being returned.
     */
    suspend fun achieveDailyReadingStreaks() = NetworkCaller.safeNetworkCall {
        userService.achieveDailyReadingStreaks()
    }

    // Auth calls go through ApiResponseMapper.safeAuthCallResponse, which unwraps the data of a
    // NetworkResponse body; the response is therefore typed by that data.
    @Suppress("UNCHECKED_CAST")
    suspend fun loginUser(request: LoginUserRequest) =
        LoginUserLambda(this, request)() as Response<LoginUserDto?>

    /**
     * Because of generic erasure, the cast checks only the Response class at runtime; a body of
     * another type would fail with ClassCastException where it is read as VerificationEmailDto.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun sendVerificationEmail(email: String) =
        SendVerificationEmailLambda(this, email)() as Response<VerificationEmailDto?>

    @Suppress("UNCHECKED_CAST")
    suspend fun checkStatus(email: String) =
        CheckEmailRegisterStatusContinuation(this, email)() as Response<EmailStatusDto?>

    /**
     * The return type is declared and there is no cast, so the helper's result must already be
     * typed Response<MessageResponse?> for this to compile.
     */
    suspend fun registerEmail(email: String): Response<MessageResponse?> = RegisterUserLambda(this, email)()

    suspend fun forgotPassword(request: ForgotPasswordRequest) = ForgotPasswordContinuation(this, request)()

    suspend fun resetPassword(request: ResetPasswordRequest) = ResetPasswordLambda(this, request)()

    suspend fun changePassword(request: ChangePasswordRequest) = ChangePasswordContinuation(this, request)()

    suspend fun getAuthenticatedUser() = UserProfileContinuation(this)()

    suspend fun getReadingStreaks() = ReadingStreaksLambda(this)()

    /**
     * Returns the userService result as it is, so a failing call reaches the caller in whatever
     * form the service reports it.
     */
    suspend fun submitReadingGoal() = userService.achieveDailyReadingStreaks()

    suspend fun syncReadingItem(request: ReadingItemSyncRequest) = SyncReadingItemLambda(this, request)()

    suspend fun syncReadingBulk(request: ReadingBulkSyncRequest) = BulkSyncReadingContinuation(this, request)()

    suspend fun fetchReadingPositionByItemId(itemId: Int) = ReadingDataByItemIdContinuation(this, itemId)()

    suspend fun fetchContentRequest(page: Int, limit: Int) = AllRequestContentContinuation(this, page, limit)()

    /**
     * Passes title and author to the helper and casts the result in the same unchecked way as the
     * auth calls.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getContentWithIdAndType(title: String, author: String) =
        UserContentFetchLambda(this, title, author)() as Response<MetaStatusMessageResponse?>

    suspend fun claimCoupon(couponCode: String) = ClaimCouponContinuation(this, couponCode)()

    suspend fun logout(body: LogoutRequest) = LogoutUserLambda(this, body)()

    /**
     * Like saveFavoriteCategories below, this returns the service result directly, with no
     * safeNetworkCall mapping.
     */
    suspend fun getCategories() = userService.getCategories()

    suspend fun saveFavoriteCategories(request: FavoriteCategoriesRequest) = userService.saveFavoriteCategories(request)
}
