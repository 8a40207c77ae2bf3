/*
 * Hilt entry point installed in the activity component: the generated activity component
 * implements injectAllPromoActivity, which fills AllPromoActivity's injected fields.
 */
package com.torberio.scoop.presentation.promo;

import com.torberio.scoop.presentation.promo.AllPromoActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AllPromoActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AllPromoActivity_GeneratedInjector {
  void injectAllPromoActivity(AllPromoActivity allPromoActivity);
}
