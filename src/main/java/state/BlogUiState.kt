/*
 * Two-way outcome: Success holds a payload of any type, Error the Throwable.
 */
package state

sealed class BlogUiState {
    data class Success<out T>(val data: T):BlogUiState()

    data class Error(val error: Throwable):BlogUiState()
}
