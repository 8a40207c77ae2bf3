/*
 * Three-state load result: Loading first, then either a Success payload or an Error Throwable.
 */
package state

sealed class PremiumPackageListState {
    data object Loading : PremiumPackageListState()

    data class Success<out T>(val data:T):PremiumPackageListState()

    data class Error(val error: Throwable):PremiumPackageListState()
}
