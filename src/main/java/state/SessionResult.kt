/*
 * Base for session outcomes; besides the nested Success and Error, the top-level Loading and
 * NotLoggedIn objects also extend it.
 */
package state

sealed class SessionResult {
    data class Success<out T>(val data:T):SessionResult()

    data class Error(val error:Throwable):SessionResult()
}
