/*
 * Hilt entry point installed in the activity component: the generated activity component
 * implements injectPromoDetailActivity, which fills PromoDetailActivity's injected fields.
 */
package com.torberio.scoop.presentation.promo;

import com.torberio.scoop.presentation.promo.PromoDetailActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PromoDetailActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PromoDetailActivity_GeneratedInjector {
  void injectPromoDetailActivity(PromoDetailActivity promoDetailActivity);
}
