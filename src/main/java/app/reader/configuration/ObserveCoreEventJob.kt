/*
 * Suspends collecting the core view model's event flow, passing each event to a GoToErrorHandler
 * built from the fragment and 1.
 */
package app.reader.configuration

import com.torberio.scoop.presentation.reader.fragment.configuration.ReaderConfigurationFragment

class ObserveCoreEventJob(
    private val fragment: ReaderConfigurationFragment
) {
    suspend fun run() {
        fragment.coreViewModel.coreEventFlow.collect(
            GoToErrorHandler(fragment, 1)
        )
    }
}
