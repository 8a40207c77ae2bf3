package app.state

/** What a store section shows: nothing (with a reason), loading, or its items. */
sealed interface UiState

data class UiIdle(val message: String? = null) : UiState

object UiLoading : UiState

data class UiSuccess<out T>(val data: T) : UiState {
    val items: T get() = data
}
