/*
 * Hilt entry point installed in the activity component: the generated activity component
 * implements injectSubscriptionActivity, which fills SubscriptionActivity's injected fields.
 */
package com.torberio.scoop.presentation.profile.subscription;

import com.torberio.scoop.presentation.profile.subscription.SubscriptionActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SubscriptionActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SubscriptionActivity_GeneratedInjector {
  void injectSubscriptionActivity(SubscriptionActivity subscriptionActivity);
}
