/*
 * Builds an InternalAnalyticsSender for Dagger from an AnalyticsRepository, a UserPreferences and
 * an Android Context. The three providers are stored and resolved only inside get(), in the order
 * repository, preferences, context, which matches the constructor's parameter order. create()
 * wraps the providers in a factory. The static provider builds the sender from values that are
 * already resolved.
 */
package app.di.analytics

import android.content.Context
import app.analytics.AnalyticsRepository
import app.analytics2.InternalAnalyticsSender
import app.preferences.UserPreferences
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class InternalAnalyticsManagerFactory(
    val internalRepositoryProvider: Provider<AnalyticsRepository>,
    val userPreferencesProvider: Provider<UserPreferences>,
    val contextProvider: Provider<Context>
) : Factory<InternalAnalyticsSender> {
    /**
     * A new sender is built on every call, and this factory keeps no instance, so two calls give
     * two distinct senders.
     */
    override fun get(): InternalAnalyticsSender =
        provideInternalAnalyticsManager(internalRepositoryProvider.get(), userPreferencesProvider.get(), contextProvider.get())

    companion object {

        fun create(
            internalRepositoryProvider: Provider<AnalyticsRepository>,
            userPreferencesProvider: Provider<UserPreferences>,
            contextProvider: Provider<Context>
        ): InternalAnalyticsManagerFactory {
            return InternalAnalyticsManagerFactory(
                internalRepositoryProvider,
                userPreferencesProvider,
                contextProvider
            )
        }

        fun provideInternalAnalyticsManager(
            internalAnalyticsRepository: AnalyticsRepository,
            userPreferences: UserPreferences,
            context: Context
        ): InternalAnalyticsSender {
            analytics.InternalAnalyticsManagerModule.javaClass
            // The constructor result is never null, so this check always passes and simply returns
            // the new sender.
            return Preconditions.checkNotNullFromProvides(
                InternalAnalyticsSender(
                    internalAnalyticsRepository,
                    userPreferences,
                    context
                )
            )
        }
    }
}
