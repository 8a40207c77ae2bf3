/*
 * Builds an AnalyticsLogger for Dagger from a FirebaseAnalytics and a UserPreferences. The factory
 * holds both providers and resolves them only when get() runs. It passes the results to the static
 * provider, which a caller can also use directly with ready values and no factory instance.
 */
package app.di.analytics

import app.analytics2.AnalyticsLogger
import app.preferences.UserPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class AnalyticsManagerFactory(
    val analyticsProvider: Provider<FirebaseAnalytics>,
    val userPreferencesProvider: Provider<UserPreferences>
) : Factory<AnalyticsLogger> {
    /**
     * Each call pulls fresh values from both providers and builds a new logger; this factory keeps
     * no instance between calls.
     */
    override fun get(): AnalyticsLogger =
        provideAnalyticsManager(analyticsProvider.get(), userPreferencesProvider.get())

    companion object {

        fun create(
            analyticsProvider: Provider<FirebaseAnalytics>,
            userPreferencesProvider: Provider<UserPreferences>
        ): AnalyticsManagerFactory {
            return AnalyticsManagerFactory(analyticsProvider, userPreferencesProvider)
        }

        fun provideAnalyticsManager(
            firebaseAnalytics: FirebaseAnalytics,
            userPreferences: UserPreferences
        ): AnalyticsLogger {
            analytics.AnalyticsManagerModule.javaClass
            // A constructor call cannot yield null, so this non-null check always passes here.
            return Preconditions.checkNotNullFromProvides(
                AnalyticsLogger(
                    firebaseAnalytics,
                    userPreferences
                )
            )
        }
    }
}
