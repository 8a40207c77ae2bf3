/*
 * Members injector of ReaderActivity: sets the fields that the activity component hands in, in the
 * order user preferences, analytics logger, internal analytics sender, tracking service.
 */
package reader;

import app.analytics2.AnalyticsLogger;
import app.analytics2.AppLogger;
import app.analytics2.InternalAnalyticsSender;
import app.preferences.UserPreferences;
import com.torberio.scoop.presentation.reader.ReaderActivity;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class ReaderActivityInjector implements MembersInjector<ReaderActivity> {
  public final Provider<UserPreferences> userPreferencesProvider;
  public final Provider<AnalyticsLogger> firebaseAnalyticsManagerProvider;
  public final Provider<InternalAnalyticsSender> internalAnalyticsManagerProvider;
  public final Provider<AppLogger> trackingServiceProvider;

  public ReaderActivityInjector(Provider<UserPreferences> userPreferencesProvider,
      Provider<AnalyticsLogger> firebaseAnalyticsManagerProvider,
      Provider<InternalAnalyticsSender> internalAnalyticsManagerProvider,
      Provider<AppLogger> trackingServiceProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.firebaseAnalyticsManagerProvider = firebaseAnalyticsManagerProvider;
    this.internalAnalyticsManagerProvider = internalAnalyticsManagerProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @InjectedFieldSignature("com.torberio.scoop.presentation.reader.ReaderActivity.userPreferences")
  public static void injectUserPreferences(ReaderActivity instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  @InjectedFieldSignature("com.torberio.scoop.presentation.reader.ReaderActivity.firebaseAnalyticsManager")
  public static void injectFirebaseAnalyticsManager(ReaderActivity instance, AnalyticsLogger analyticsLogger) {
    instance.firebaseAnalyticsManager = analyticsLogger;
  }

  @InjectedFieldSignature("com.torberio.scoop.presentation.reader.ReaderActivity.internalAnalyticsManager")
  public static void injectInternalAnalyticsManager(ReaderActivity instance, InternalAnalyticsSender sender) {
    instance.internalAnalyticsManager = sender;
  }

  @InjectedFieldSignature("com.torberio.scoop.presentation.reader.ReaderActivity.trackingService")
  public static void injectTrackingService(ReaderActivity instance, AppLogger trackingService) {
    instance.trackingService = trackingService;
  }

  @Override
  public void injectMembers(ReaderActivity instance) {
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectFirebaseAnalyticsManager(instance, firebaseAnalyticsManagerProvider.get());
    injectInternalAnalyticsManager(instance, internalAnalyticsManagerProvider.get());
    injectTrackingService(instance, trackingServiceProvider.get());
  }
}
