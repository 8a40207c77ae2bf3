/*
 * Fills CheckoutActivity's injected fields from two providers. injectMembers takes one value from
 * each provider and assigns it through the matching static setter. The setters can also be called
 * directly with ready values, without the providers.
 */
package com.torberio.scoop.presentation.checkout;

import app.analytics2.AnalyticsLogger;
import app.preferences.UserPreferences;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class CheckoutActivityInjector implements MembersInjector<CheckoutActivity> {
  /**
   * Read once in each injectMembers call.
   */
  public final Provider<UserPreferences> userPrefProvider;

  public final Provider<AnalyticsLogger> firebaseAnalyticsManagerProvider;

  public CheckoutActivityInjector(Provider<UserPreferences> userPrefProvider,
      Provider<AnalyticsLogger> firebaseAnalyticsManagerProvider) {
    this.userPrefProvider = userPrefProvider;
    this.firebaseAnalyticsManagerProvider = firebaseAnalyticsManagerProvider;
  }

  public static MembersInjector<CheckoutActivity> create(
      Provider<UserPreferences> userPrefProvider,
      Provider<AnalyticsLogger> firebaseAnalyticsManagerProvider) {
    return new CheckoutActivityInjector(userPrefProvider, firebaseAnalyticsManagerProvider);
  }

  /**
   * Writes straight into the activity's field, so that field must be visible to this class.
   */
  @InjectedFieldSignature("com.torberio.scoop.presentation.checkout.CheckoutActivity.firebaseAnalyticsManager")
  public static void injectFirebaseAnalyticsManager(CheckoutActivity instance,
      AnalyticsLogger firebaseAnalyticsManager) {
    instance.firebaseAnalyticsManager = firebaseAnalyticsManager;
  }

  @InjectedFieldSignature("com.torberio.scoop.presentation.checkout.CheckoutActivity.userPref")
  public static void injectUserPref(CheckoutActivity instance, UserPreferences userPref) {
    instance.userPref = userPref;
  }

  @Override
  public final void injectMembers(CheckoutActivity instance) {
    // User preferences are assigned before the analytics logger; each provider's get() runs once
    // per injection.
    injectUserPref(instance, userPrefProvider.get());
    injectFirebaseAnalyticsManager(instance, firebaseAnalyticsManagerProvider.get());
  }
}
