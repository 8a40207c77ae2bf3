package app.premium.state

import com.torberio.scoop.domain.model.premiums.PremiumPackageUiModel

/** What the premium package list shows: nothing yet, the packages, or why they failed to load. */
sealed class PremiumPackageListState {
    data class SuccessState(val data: List<PremiumPackageUiModel>) : PremiumPackageListState()

    data class ErrorState(val exception: Throwable) : PremiumPackageListState() {
        val error: Throwable get() = exception
    }
}

/** No packages loaded yet. */
object EmptyPackageState : PremiumPackageListState()
