/*
 * Hilt entry point of DetailProductActivity in the activity component, with the static field setters through
 * which the generated activity component fills the activity's injected fields.
 */
package com.torberio.scoop.presentation.detailProduct;

import com.torberio.scoop.presentation.detailProduct.DetailProductActivity;
import app.preferences.UserPreferences;
import app.analytics2.AppLogger;
import crypto.ConfigPrefs;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = DetailProductActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DetailProductActivityInjector {
  void injectDetailProductActivity(DetailProductActivity detailProductActivity);

  static void injectUserPreferences(DetailProductActivity instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  static void injectConfigPrefs(DetailProductActivity instance, ConfigPrefs configPrefs) {
    instance.configPrefs = configPrefs;
  }

  static void injectTrackingService(DetailProductActivity instance, AppLogger trackingService) {
    instance.trackingService = trackingService;
  }
}
