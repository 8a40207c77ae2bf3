/*
 * Assembles the app's AppLogger as a FirebaseInsiderLogger from four collaborators: Crashlytics,
 * Firebase Analytics, Insider and UserPreferences. get() resolves each provider in constructor
 * order and hands the values to provideTrackingServiceOld, which builds a new logger on every
 * call. The result is typed only as AppLogger, so injection sites see the interface, not the
 * concrete class.
 */
package app.di.factory

import app.analytics2.AppLogger
import app.analytics2.FirebaseInsiderLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.useinsider.insider.Insider
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import app.preferences.UserPreferences

public class TrackingServiceOldFactory(
  crashlyticsProvider: Provider<FirebaseCrashlytics>,
  analyticsProvider: Provider<FirebaseAnalytics>,
  insiderProvider: Provider<Insider>,
  userPreferencesProvider: Provider<UserPreferences>,
) : Factory<AppLogger> {
  /**
   * The four providers are kept unresolved, so none of these dependencies is obtained until get()
   * runs.
   */
  public val crashlyticsProvider: Provider<FirebaseCrashlytics> = crashlyticsProvider

  public val analyticsProvider: Provider<FirebaseAnalytics> = analyticsProvider

  public val insiderProvider: Provider<Insider> = insiderProvider

  public val userPreferencesProvider: Provider<UserPreferences> = userPreferencesProvider

  /**
   * The providers are resolved left to right, so Crashlytics is obtained before Analytics, Insider
   * and UserPreferences.
   */
  override fun `get`(): AppLogger = provideTrackingServiceOld(
      crashlyticsProvider.`get`(),
      analyticsProvider.`get`(),
      insiderProvider.`get`(),
      userPreferencesProvider.`get`()
  )

  public companion object {
    @JvmStatic
    public fun create(
      crashlyticsProvider: Provider<FirebaseCrashlytics>,
      analyticsProvider: Provider<FirebaseAnalytics>,
      insiderProvider: Provider<Insider>,
      userPreferencesProvider: Provider<UserPreferences>,
    ): TrackingServiceOldFactory = TrackingServiceOldFactory(
        crashlyticsProvider,
        analyticsProvider,
        insiderProvider,
        userPreferencesProvider
    )

    // Arguments pass positionally in the order crashlytics, analytics, insider, userPreferences,
    // matching the constructor's parameters. The explicit AppLogger type argument makes the upcast
    // from FirebaseInsiderLogger happen here.
    @JvmStatic
    public fun provideTrackingServiceOld(
      crashlytics: FirebaseCrashlytics,
      analytics: FirebaseAnalytics,
      insider: Insider,
      userPreferences: UserPreferences,
    ): AppLogger = Preconditions.checkNotNullFromProvides<AppLogger>(
        FirebaseInsiderLogger(
            crashlytics,
            analytics,
            insider,
            userPreferences
        )
    )
  }
}
