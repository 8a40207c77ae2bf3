/*
 * Fetches reading streaks once and emits exactly one StreakUiState. On success it maps the data
 * through the use case, stores the streak count and today's flag in preferences, then emits
 * Success. Error and empty results emit straight away, and the empty case uses the use case's
 * default model.
 */
package app.streaks

import androidx.datastore.preferences.core.edit
import app.owned.SaveCounterPreferencesLambda
import app.repository.DataRepositoryImpl
import state.StreakUiState
import com.torberio.scoop.domain.model.base.DomainResource
import kotlinx.coroutines.flow.FlowCollector

class ReadingStreaksCollector(private val useCase: ReadingStreaksUseCase) {

    suspend fun collect(collector: FlowCollector<StreakUiState>) {

        // The cast throws ClassCastException unless the use case holds a DataRepositoryImpl.
        val repository = useCase.repository as DataRepositoryImpl
        val result = repository.fetchReadingStreaks()

        when (result) {
            is DomainResource.Success -> {
                val uiModel = useCase.mapToUiModel(result.data)
                val streakCount = uiModel.currentStreak
                val isStreakActive = uiModel.isTodayAchieved
                // The edit suspends until the counters are written, so they are stored before
                // Success is emitted.
                repository.localDataSource.dataStore.edit {
                    SaveCounterPreferencesLambda(
                        it, streakCount,
                        isStreakActive
                    )()
                }
                collector.emit(
                    StreakUiState.Success(uiModel)
                )
            }

            is DomainResource.Error -> {
                collector.emit(StreakUiState.Error(result.exception))
            }

            is DomainResource.SuccessNoData -> {
                collector.emit(StreakUiState.SuccessEmpty(useCase.defaultReadingStreaksModel()))
            }
        }
    }
}
