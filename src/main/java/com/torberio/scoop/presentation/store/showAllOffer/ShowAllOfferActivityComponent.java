/*
 * Hilt entry point installed in ActivityComponent. It declares the method the generated activity
 * component implements to inject ShowAllOfferActivity's fields.
 */
package com.torberio.scoop.presentation.store.showAllOffer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(value = {ActivityComponent.class})
@OriginatingElement(topLevelClass = ShowAllOfferActivity.class)
public interface ShowAllOfferActivityComponent {
    // The implementation sets the activity's injected fields from the component's bindings.
    void injectShowAllOfferActivity(ShowAllOfferActivity showAllOfferActivity);
}
