/*
 * Static field setters through which the generated activity component fills ReaderActivity's
 * injected fields (its entry point is app.reader.handlers.ReaderActivityInjector).
 */
package reader;

import app.analytics2.AnalyticsLogger;
import app.analytics2.AppLogger;
import app.analytics2.AnalyticsSyncManager;
import app.preferences.UserPreferences;

import com.torberio.scoop.presentation.reader.ReaderActivity;

/**
 * Holds only static setters; the private constructor keeps it from being instantiated.
 */
public final class ReaderActivityInjector {
  private ReaderActivityInjector() {
  }

  /**
   * Each setter assigns one field of the activity directly, so these fields must be reachable from
   * this package. A setter doesn't check its argument, and a null is stored as it is.
   */
  public static void injectUserPreferences(ReaderActivity instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  /**
   * The AnalyticsLogger goes into the field named firebaseAnalyticsManager.
   */
  public static void injectFirebaseAnalyticsManager(ReaderActivity instance,
      AnalyticsLogger firebaseAnalyticsManager) {
    instance.firebaseAnalyticsManager = firebaseAnalyticsManager;
  }

  public static void injectInternalAnalyticsManager(ReaderActivity instance,
      AnalyticsSyncManager internalAnalyticsManager) {
    instance.internalAnalyticsManager = internalAnalyticsManager;
  }

  public static void injectTrackingService(ReaderActivity instance, AppLogger trackingService) {
    instance.trackingService = trackingService;
  }
}
