/*
 * Success and SuccessEmpty both take a nullable payload, so only the subtype tells them apart.
 */
package state

sealed class StreakUiState {
    data class Success<out T>(val data: T?) : StreakUiState()

    data class SuccessEmpty<out T>(val data: T?) : StreakUiState()

    data class Error(val error: Throwable) : StreakUiState()
}
