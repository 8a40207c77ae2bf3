/*
 * Hilt entry point installed in the activity component: the generated activity component
 * implements injectPremiumPackageActivity, which fills PremiumPackageActivity's injected fields.
 */
package com.torberio.scoop.presentation.premiums;

import com.torberio.scoop.presentation.premiums.PremiumPackageActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PremiumPackageActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PremiumPackageActivityInjector {
  void injectPremiumPackageActivity(PremiumPackageActivity premiumPackageActivity);
}
