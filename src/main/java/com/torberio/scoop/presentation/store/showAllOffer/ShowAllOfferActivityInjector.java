/*
 * Dagger MembersInjector that fills ShowAllOfferActivity's firebaseAnalyticsManager field with an
 * AnalyticsLogger. The value is taken from a provider at injection time. The static helper also
 * lets generated component code assign the field directly without creating an injector.
 */
package com.torberio.scoop.presentation.store.showAllOffer;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import app.analytics2.AnalyticsLogger;

/**
 * Field injector for {@link ShowAllOfferActivity}.
 */
public final class ShowAllOfferActivityInjector implements MembersInjector<ShowAllOfferActivity> {
    public final Provider<AnalyticsLogger> firebaseAnalyticsManagerProvider;

    public ShowAllOfferActivityInjector(Provider<AnalyticsLogger> firebaseAnalyticsManagerProvider) {
        this.firebaseAnalyticsManagerProvider = firebaseAnalyticsManagerProvider;
    }

    public static MembersInjector<ShowAllOfferActivity> create(
            Provider<AnalyticsLogger> firebaseAnalyticsManagerProvider) {
        // Wraps the provider unchanged; no value is fetched until injectMembers runs.
        return new ShowAllOfferActivityInjector(firebaseAnalyticsManagerProvider);
    }

    @Override
    public final void injectMembers(ShowAllOfferActivity instance) {
        // Asks the provider on each injection, so whether activities share one logger depends on
        // the provider's binding scope.
        injectFirebaseAnalyticsManager(instance, firebaseAnalyticsManagerProvider.get());
    }

    /**
     * The annotation records which field this method writes, in Dagger's generated metadata.
     */
    @InjectedFieldSignature("com.torberio.scoop.presentation.store.showAllOffer.ShowAllOfferActivity.firebaseAnalyticsManager")
    public static void injectFirebaseAnalyticsManager(ShowAllOfferActivity instance,
                                                      AnalyticsLogger firebaseAnalyticsManager) {
        // Plain field assignment, which requires the activity's field to be accessible from this
        // package.
        instance.firebaseAnalyticsManager = firebaseAnalyticsManager;
    }
}
