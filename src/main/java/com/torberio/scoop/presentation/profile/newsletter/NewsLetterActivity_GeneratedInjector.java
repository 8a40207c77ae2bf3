/*
 * Hilt entry point installed in the activity component: the generated activity component
 * implements injectNewsLetterActivity, which fills NewsLetterActivity's injected fields.
 */
package com.torberio.scoop.presentation.profile.newsletter;

import com.torberio.scoop.presentation.profile.newsletter.NewsLetterActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = NewsLetterActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NewsLetterActivity_GeneratedInjector {
  void injectNewsLetterActivity(NewsLetterActivity newsLetterActivity);
}
