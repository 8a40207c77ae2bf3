/*
 * Turns the server's status string for an address into the state that registration shows. The flow
 * emits Loading first, then exactly one result. The flow is cold, so each collection asks the
 * repository again.
 */
package usecase

import domain.AuthRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.AuthResult
import state.VerifyEmailState
import state.VerifyEmailStateAlreadyRegistered
import state.VerifyEmailStateLoading
import state.VerifyEmailStateReady
import state.VerifyEmailStateUseThisEmail
import javax.inject.Inject

/** Asks the server what it knows of an e-mail address before registering it. */
class CheckEmailStatusUseCase @Inject constructor(
    private val repository: AuthRepository,
) {
    operator fun invoke(email: String): Flow<VerifyEmailState> = flow {
        emit(VerifyEmailStateLoading)
        emit(
            when (val result = repository.fetchStatus(email)) {
                is AuthResult.Success -> when (result.data) {
                    // Matching is exact and case-sensitive. "registered" gives AlreadyRegistered
                    // and "unverified" gives Ready; any other value, such as "Registered", gives
                    // UseThisEmail.
                    STATUS_REGISTERED -> VerifyEmailStateAlreadyRegistered
                    STATUS_UNVERIFIED -> VerifyEmailStateReady
                    else -> VerifyEmailStateUseThisEmail
                }
                is AuthResult.Failure -> VerifyEmailState.Error(result.exception)
            }
        )
    }

    companion object {
        const val STATUS_REGISTERED = "registered"
        const val STATUS_UNVERIFIED = "unverified"
    }
}
