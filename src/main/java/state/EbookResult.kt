/*
 * Two-way outcome where Success holds a payload of any type and Error holds the Throwable; because
 * EbookResult itself is not generic, readers must cast the data.
 */
package state

sealed class EbookResult {
    data class Success<out T>(val data: T) : EbookResult()
    data class Error(val error: Throwable) : EbookResult()
}
