/*
 * Sets BaseApp's injected fields, one static setter a field, as the singleton component calls
 * them from injectBaseApp.
 */
package com.torberio.scoop;

import app.analytics2.ActivityLifecycleLogger;
import app.analytics2.AnalyticsLogger;
import app.preferences.UserPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.torberio.scoop.data.utils.workManager.CustomWorkerFactory;
import com.useinsider.insider.Insider;

/**
 * Every method is static and assigns straight to a BaseApp field, so none of those fields may be
 * private.
 */
public final class BaseApp_MembersInjector {
  /**
   * Private constructor: the class only groups static setters and cannot be instantiated from
   * outside.
   */
  private BaseApp_MembersInjector() {
  }

  /**
   * Each setter stores its argument as given, null included, and overwrites any earlier value;
   * their order does not matter because each writes a different field.
   */
  public static void injectActivityLifecycleLogging(BaseApp instance, ActivityLifecycleLogger activityLifecycleLogging) {
    instance.activityLifecycleLogging = activityLifecycleLogging;
  }

  public static void injectCustomWorkerFactory(BaseApp instance, CustomWorkerFactory customWorkerFactory) {
    instance.customWorkerFactory = customWorkerFactory;
  }

  public static void injectInsider(BaseApp instance, Insider insider) {
    instance.insider = insider;
  }

  public static void injectUserPreferences(BaseApp instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectFirebaseCrashlytics(BaseApp instance, FirebaseCrashlytics firebaseCrashlytics) {
    instance.firebaseCrashlytics = firebaseCrashlytics;
  }

  public static void injectFirebaseAnalytics(BaseApp instance, FirebaseAnalytics firebaseAnalytics) {
    instance.firebaseAnalytics = firebaseAnalytics;
  }

  /**
   * The parameter is an AnalyticsLogger despite the field name, and is separate from the
   * FirebaseAnalytics set by injectFirebaseAnalytics.
   */
  public static void injectFirebaseAnalyticsManager(BaseApp instance, AnalyticsLogger firebaseAnalyticsManager) {
    instance.firebaseAnalyticsManager = firebaseAnalyticsManager;
  }
}
