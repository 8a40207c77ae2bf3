/*
 * Validation outcome: success carries an optional code, ValidationFailure an optional message, and
 * ResultError a Throwable.
 */
package state

sealed class RequestContentResult {
    data class ValidationSuccess<out T>(val code: T?) : RequestContentResult()
    data class ResultError(val error: Throwable) : RequestContentResult()
    data class ValidationFailure<out T>(val message: T?) : RequestContentResult()
}
