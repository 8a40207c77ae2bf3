/*
 * The analytics modules of the app-wide graph under the names SwitchingProvider calls; their
 * bodies are the companions of the factories in app.di.analytics.
 */
package analytics

import android.content.Context
import app.analytics.AnalyticsRepository
import app.di.analytics.AnalyticsManagerFactory
import app.di.analytics.CrashlyticsFactory
import app.di.analytics.InsiderAnalyticsFactory
import app.di.analytics.InternalAnalyticsManagerFactory
import app.preferences.UserPreferences
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsManagerModule {
    @JvmStatic fun provideAnalyticsManager(firebaseAnalytics: FirebaseAnalytics, userPreferences: UserPreferences) =
        AnalyticsManagerFactory.provideAnalyticsManager(firebaseAnalytics, userPreferences)
}

object AnalyticsModule {
    // The instance of the default FirebaseApp, which BaseApp initialises first thing in onCreate.
    @JvmStatic fun providesAnalytics(): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
}

object CrashlyticsModule {
    @JvmStatic fun provideFirebaseCrashlytics() = CrashlyticsFactory.provideFirebaseCrashlytics()
}

object InsiderAnalyticsModule {
    @JvmStatic fun provideInsiderAnalytics() = InsiderAnalyticsFactory.provideInsiderAnalytics()
}

object InternalAnalyticsManagerModule {
    @JvmStatic fun provideInternalAnalyticsManager(
        repository: AnalyticsRepository,
        userPreferences: UserPreferences,
        context: Context
    ) = InternalAnalyticsManagerFactory.provideInternalAnalyticsManager(repository, userPreferences, context)
}
