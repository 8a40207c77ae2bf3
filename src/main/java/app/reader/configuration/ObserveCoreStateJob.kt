/*
 * Suspends collecting the core view model's state flow, passing each state to a GoToErrorHandler
 * built from the fragment and 0.
 */
package app.reader.configuration

import com.torberio.scoop.presentation.reader.fragment.configuration.ReaderConfigurationFragment

class ObserveCoreStateJob(
    private val fragment: ReaderConfigurationFragment
) {
    suspend fun run() {
        fragment.coreViewModel.coreStateFlow.collect(
            GoToErrorHandler(fragment, 0)
        )
    }
}
