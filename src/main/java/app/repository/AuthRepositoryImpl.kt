/*
 * Wraps each authentication call to the injected UserRepository in
 * ApiResponseMapper.safeAuthCallResponse and turns the resulting AuthResult into what the domain
 * layer expects. On success, each method maps the response payload to a domain model or a plain
 * string. On failure, it rebuilds AuthResult.Failure. The failure keeps the status code only in
 * sendVerificationEmail and login. The injected deviceId is shared across calls and goes into the
 * login and reset-password requests.
 */
package app.repository

import app.network.response.ApiResponseMapper
import result.AuthResult
import app.owned.UserRepository
import app.util.orFalse
import app.util.orZero
import com.torberio.scoop.data.request.auth.ChangePasswordRequest
import com.torberio.scoop.data.request.auth.ForgotPasswordRequest
import com.torberio.scoop.data.request.auth.LoginUserRequest
import com.torberio.scoop.data.request.auth.ResetPasswordRequest
import com.torberio.scoop.domain.model.auth.LoginUser
import com.torberio.scoop.domain.model.auth.VerificationEmail
import domain.AuthRepository
import javax.inject.Inject

/**
 * deviceId is fixed for the lifetime of the instance, so every login and reset-password request
 * from this object carries the same value.
 */
class AuthRepositoryImpl @Inject constructor(
    private val remoteDataSource: UserRepository,
    private val deviceId: String

) : AuthRepository {

    /**
     * Calls sendVerificationEmail on the remote side and formats the attempt counts as a progress
     * string for display rather than returning them as numbers.
     */
    override suspend fun getVerificationEmail(email: String): AuthResult<VerificationEmail> {
        return when (val result =
            ApiResponseMapper.safeAuthCallResponse(true) { remoteDataSource.sendVerificationEmail(email) }) {
            is AuthResult.Success -> {
                result.data.let {
                    // Missing counts fall back to 1 and 3. Both null gives "(1/3)", while a count
                    // of 2 with a maximum of 5 gives "(2/5)".
                    val verificationCount = it.verificationCount ?: 1
                    val verificationMaxCount = it.verificationMaxCount ?: 3
                    AuthResult.Success(
                        VerificationEmail(
                            verificationChance = "($verificationCount/$verificationMaxCount)",
                            dueVerificationTime = it.dueVerificationTime.orEmpty()
                        )
                    )
                }
            }

            is AuthResult.Failure -> {
                // Only the exception is carried over, so any status code from the call is not
                // passed to callers here.
                AuthResult.Failure(result.exception)
            }
        }
    }

    override suspend fun resetPassword(
        code: String,
        newPassword: String,
        confirmPassword: String
    ): AuthResult<String> {
        // The user-supplied code is sent as the request's token field.
        val resetPasswordRequest = ResetPasswordRequest(
            deviceId = deviceId,
            token = code,
            confirmPassword = confirmPassword,
            password = newPassword
        )
        return when (val result =
            ApiResponseMapper.safeAuthCallResponse { remoteDataSource.resetPassword(resetPasswordRequest) }) {
            is AuthResult.Success -> {
                // Yields the server's message, or an empty string when the response has none.
                AuthResult.Success(result.data.message.orEmpty())
            }

            is AuthResult.Failure -> {
                AuthResult.Failure(result.exception)
            }
        }
    }

    /**
     * Despite its name, this calls registerEmail. Its success value is an empty string, and the
     * response body is ignored.
     */
    override suspend fun sendVerificationEmail(email: String): AuthResult<String> {
        return when (val result =
            ApiResponseMapper.safeAuthCallResponse(true) { remoteDataSource.registerEmail(email) }) {
            is AuthResult.Success -> {
                AuthResult.Success("")
            }

            is AuthResult.Failure -> {
                // The code is kept alongside the exception so callers can tell failure kinds
                // apart.
                AuthResult.Failure(result.exception, result.code)
            }
        }
    }

    override suspend fun login(email: String, password: String): AuthResult<LoginUser> {
        val loginRequest = LoginUserRequest(
            email = email,
            password = password,
            deviceId = deviceId
        )
        return when (val result =
            ApiResponseMapper.safeAuthCallResponse { remoteDataSource.loginUser(loginRequest) }) {
            is AuthResult.Success -> {
                AuthResult.Success(
                    result.data.let {
                        // Each field of the login response goes through an empty, zero or false
                        // fallback, so even a null payload yields a LoginUser instead of failing.
                        LoginUser(
                            accessToken = it?.accessToken.orEmpty(),
                            email = it?.email.orEmpty(),
                            firstName = it?.firstName.orEmpty(),
                            id = it?.id.orZero(),
                            isFirstLogin = it?.isFirstLogin.orFalse(),
                            lastName = it?.lastName.orEmpty(),
                            refreshToken = it?.refreshToken.orEmpty()
                        )
                    }
                )
            }

            is AuthResult.Failure -> {
                // As in sendVerificationEmail, the code is passed through with the exception.
                AuthResult.Failure(result.exception, result.code)
            }
        }
    }

    override suspend fun forgotPassword(email: String): AuthResult<String> {
        return when (val result =
            ApiResponseMapper.safeAuthCallResponse { remoteDataSource.forgotPassword(ForgotPasswordRequest(email = email)) }) {
            is AuthResult.Success -> {
                // The outcome is reduced to the server message, with an empty string when the
                // message is absent.
                AuthResult.Success(result.data.message.orEmpty())
            }

            is AuthResult.Failure -> {
                AuthResult.Failure(result.exception)
            }
        }
    }

    override suspend fun changePassword(
        oldPassword: String,
        newPassword: String
    ): AuthResult<String> {
        // This request carries no deviceId, unlike the login and reset requests.
        val request = ChangePasswordRequest(
            oldPassword = oldPassword,
            newPassword = newPassword
        )
        return when (val result =
            ApiResponseMapper.safeAuthCallResponse { remoteDataSource.changePassword(request) }) {
            is AuthResult.Success -> {
                AuthResult.Success(result.data.message.orEmpty())
            }

            is AuthResult.Failure -> {
                AuthResult.Failure(result.exception)
            }
        }
    }

    override suspend fun fetchStatus(email: String): AuthResult<String> {
        return when (val result = ApiResponseMapper.safeAuthCallResponse(true) { remoteDataSource.checkStatus(email) }) {
            is AuthResult.Success -> {
                // Only the status text is returned, and a missing status becomes an empty string.
                AuthResult.Success(result.data.status.orEmpty())
            }

            is AuthResult.Failure -> {
                AuthResult.Failure(result.exception)
            }
        }
    }
}
