/*
 * Calls the network service to deauthorize and turns the result into a UiState: success wraps the
 * whole Retrofit response, an HTTP failure yields an error parsed from the body, and a thrown
 * failure yields NetworkError or a message error. It also reads accounts from the account DAO, and
 * its public DAOs serve extension functions in this package.
 */
package app.data.auth

import app.preferences.UserPreferences
import com.torberio.scoop.data.dao.ItemLibraryDao
import com.torberio.scoop.data.local.dao.AccountDao
import com.torberio.scoop.data.remote.requestBody.login.DeauthorizeRequest
import com.torberio.scoop.data.remote.responses.auth.login.otp.OtpDeauthorizeResponse
import com.torberio.scoop.data.remote.services.NetworkService
import com.torberio.scoop.data.retrofit.exception.NoInternetException
import com.torberio.scoop.domain.state.NetworkError
import com.torberio.scoop.domain.state.UiState
import com.google.gson.Gson
import com.torberio.scoop.data.local.entity.account.AccountEntity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import retrofit2.Response
import javax.inject.Inject

class OtpDeauthorizationRepository @Inject constructor(
    val networkService: NetworkService,
    val userPreferences: UserPreferences,
    val accountDao: AccountDao,
    val itemLibraryDao: ItemLibraryDao
) : LocalDataSource {

    suspend fun deauthorize(request: DeauthorizeRequest):
            UiState<Response<OtpDeauthorizeResponse>> {
        return try {
            val response = networkService.requestDeauthorize(request)

            if (response.isSuccessful) {
                UiState.Success(response)
            } else {
                val errorBody = response.errorBody()?.string()
                val otpResponse = Gson().fromJson(errorBody, OtpDeauthorizeResponse::class.java)
                // An absent message becomes "" and absent days default to 1.
                val message = otpResponse.meta?.message ?: ""
                val remaining = otpResponse.data?.days ?: 1
                // The HTTP status code becomes the error type.
                val errorType = response.code()
                UiState.Error(message, remaining, errorType)
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the calling coroutine still stops instead of receiving
            // an error state.
            if (e is CancellationException) throw e
            if (e is NoInternetException) {
                NetworkError
            } else {
                UiState.Error(e.message.toString())
            }
        }
    }

    override fun getUserAccount(userId: Int): Flow<AccountEntity?> = accountDao.getUserAccount(userId)
}
