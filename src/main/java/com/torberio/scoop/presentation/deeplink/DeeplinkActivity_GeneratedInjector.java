/*
 * Hilt entry point installed in the activity component: the generated activity component
 * implements injectDeeplinkActivity, which fills DeeplinkActivity's injected fields.
 */
package com.torberio.scoop.presentation.deeplink;

import com.torberio.scoop.presentation.deeplink.DeeplinkActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = DeeplinkActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DeeplinkActivity_GeneratedInjector {
  void injectDeeplinkActivity(DeeplinkActivity deeplinkActivity);
}
