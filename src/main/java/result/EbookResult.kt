/*
 * Two-way outcome of a library or detail load: EbookResultSuccess holds the payload, EbookResultError
 * the exception. Not generic, like state.EbookResult: readers cast the data.
 */
package result

sealed class EbookResult {
    data class EbookResultSuccess<out T>(val data: T) : EbookResult() {
        val value: T get() = data
    }

    data class EbookResultError(val exception: Throwable) : EbookResult() {
        val error: String? get() = exception.message
    }
}
