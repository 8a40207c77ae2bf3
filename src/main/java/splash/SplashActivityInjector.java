/*
 * Hilt entry point of SplashActivity in the activity component, with the static field setters through
 * which the generated activity component fills the activity's injected fields.
 */
package splash;

import com.torberio.scoop.presentation.splash.SplashActivity;
import app.preferences.UserPreferences;
import app.analytics2.AnalyticsLogger;
import app.analytics2.AnalyticsSyncManager;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SplashActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SplashActivityInjector {
  void injectSplashActivity(SplashActivity splashActivity);

  static void injectUserPreferences(SplashActivity instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  static void injectFirebaseAnalyticsManager(SplashActivity instance, AnalyticsLogger firebaseAnalyticsManager) {
    instance.firebaseAnalyticsManager = firebaseAnalyticsManager;
  }

  static void injectInternalAnalyticsManager(SplashActivity instance, AnalyticsSyncManager internalAnalyticsManager) {
    instance.internalAnalyticsManager = internalAnalyticsManager;
  }
}
