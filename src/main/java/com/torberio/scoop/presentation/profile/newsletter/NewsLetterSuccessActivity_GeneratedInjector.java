/*
 * Hilt entry point installed in the activity component: the generated activity component
 * implements injectNewsLetterSuccessActivity, which fills NewsLetterSuccessActivity's injected fields.
 */
package com.torberio.scoop.presentation.profile.newsletter;

import com.torberio.scoop.presentation.profile.newsletter.NewsLetterSuccessActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = NewsLetterSuccessActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NewsLetterSuccessActivity_GeneratedInjector {
  void injectNewsLetterSuccessActivity(NewsLetterSuccessActivity newsLetterSuccessActivity);
}
