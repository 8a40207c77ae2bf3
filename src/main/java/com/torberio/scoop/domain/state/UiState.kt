/*
 * State of a request that a screen shows: Success with the data, Error with the message and, for a
 * refused deauthorization, the remaining days and the HTTP status; NetworkError when offline.
 */
package com.torberio.scoop.domain.state

sealed class UiState<out T> {
    data class Success<out T>(val data: T) : UiState<T>()

    data class Error(
        val message: String,
        val remaining: Int? = null,
        val errorType: Int? = null
    ) : UiState<Nothing>()
}

data object NetworkError : UiState<Nothing>()
