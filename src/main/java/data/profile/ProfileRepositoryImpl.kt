/*
 * Sends a user's birthdate and gender through NetworkService and turns the reply into an
 * EbookResult. Success carries the returned username. Failure carries an exception built from the
 * server's error message, or whatever was thrown.
 */
package data.profile

import com.torberio.scoop.data.remote.requestBody.profile.UserBirthdateGenderUpdate
import com.torberio.scoop.data.remote.responses.wrapper.ErrorMessageAndStatusResponse
import com.torberio.scoop.data.remote.responses.wrapper.WrapperResponse
import com.torberio.scoop.data.remote.services.NetworkService
import com.torberio.scoop.data.response.profile.UserProfileDto
import com.google.gson.Gson
import javax.inject.Inject
import result.EbookResult

class ProfileRepositoryImpl @Inject constructor(
    override val networkService: NetworkService,
    ) : ProfileRepository {
    override suspend fun updateBirthdateAndGender(
        userId: Int,
        birthdate: String,
        gender: Int
    ): EbookResult {
        // The network call and the error-body parsing both run inside this try, so any thrown
        // Throwable becomes an EbookResultError instead of reaching the caller.
        return try {
            val request = UserBirthdateGenderUpdate(birthdate, gender)
            val response = networkService.updateBirthdateAndGender(userId, request)
            // a: raw HTTP response, p: its success flag
            if (response.raw().isSuccessful) {
                val userProfileDto =
                    (response.body() as WrapperResponse<UserProfileDto>?)?.data
                // A missing body, or a body without data, still gives a success result, with an
                // empty username.
                val username = userProfileDto?.username ?: ""
                EbookResult.EbookResultSuccess(username)
            } else {
                // c: error body, W(): its text
                EbookResult.EbookResultError(
                    Exception(
                        Gson().fromJson(
                            response.errorBody()?.string(),
                            ErrorMessageAndStatusResponse::class.java
                        ).message
                    )
                )
            }
        } catch (e: Throwable) {
            EbookResult.EbookResultError(e)
        }
    }

}
