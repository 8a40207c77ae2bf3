/*
 * Members injector for CheckoutValidationActivity with one dependency. On each injectMembers call
 * it asks its Provider for an AnalyticsLogger and stores it in the activity's
 * firebaseAnalyticsManager field. The static injectFirebaseAnalyticsManager does the same
 * assignment for a caller that already holds a logger.
 */
package com.torberio.scoop.presentation.checkout.validation;

import app.analytics2.AnalyticsLogger;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class CheckoutValidationActivityInjector implements MembersInjector<CheckoutValidationActivity> {
    /**
     * Kept as a Provider so that a logger is requested at injection time rather than when the
     * injector is built. Whether each request returns a new logger depends on how that binding is
     * scoped.
     */
    public final Provider<AnalyticsLogger> firebaseAnalyticsManagerProvider;

    public CheckoutValidationActivityInjector(Provider<AnalyticsLogger> provider) {
        this.firebaseAnalyticsManagerProvider = provider;
    }

    public static MembersInjector<CheckoutValidationActivity> create(Provider<AnalyticsLogger> provider) {
        return new CheckoutValidationActivityInjector(provider);
    }

    /**
     * Writes the field directly, so firebaseAnalyticsManager must stay non-private and reachable
     * from this package.
     */
    @InjectedFieldSignature("com.torberio.scoop.presentation.checkout.validation.CheckoutValidationActivity.firebaseAnalyticsManager")
    public static void injectFirebaseAnalyticsManager(CheckoutValidationActivity checkoutValidationActivity, AnalyticsLogger analyticsLogger) {
        checkoutValidationActivity.firebaseAnalyticsManager = analyticsLogger;
    }

    @Override
    public final void injectMembers(CheckoutValidationActivity checkoutValidationActivity) {
        // Calls get exactly once for each activity that is injected.
        injectFirebaseAnalyticsManager(checkoutValidationActivity, this.firebaseAnalyticsManagerProvider.get());
    }
}
