package state

/** Registration's check of an e-mail address. */
sealed class VerifyEmailState {
    data class Error(val error: Throwable) : VerifyEmailState()
}

object VerifyEmailStateLoading : VerifyEmailState()

/** The address has an account already: log in instead. */
object VerifyEmailStateAlreadyRegistered : VerifyEmailState()

/** The address is free: the user confirms it before the account is made and the mail sent. */
object VerifyEmailStateUseThisEmail : VerifyEmailState()

/** The address waits for its verification: registration goes on to the verification screen. */
object VerifyEmailStateReady : VerifyEmailState()
