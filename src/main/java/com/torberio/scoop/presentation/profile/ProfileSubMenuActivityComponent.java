/*
 * Entry point the activity component implements so that ProfileSubMenuActivity's fields can be
 * injected.
 */
package com.torberio.scoop.presentation.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProfileSubMenuActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ProfileSubMenuActivityComponent {
  /**
   * Takes the concrete activity whose injected fields are set.
   */
  void injectProfileSubMenuActivity(ProfileSubMenuActivity profileSubMenuActivity);
}
