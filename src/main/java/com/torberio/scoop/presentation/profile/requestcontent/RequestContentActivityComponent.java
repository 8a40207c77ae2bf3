/*
 * Entry point in the activity component that exposes the inject method for RequestContentActivity,
 * so the activity's fields can be filled from that component.
 */
package com.torberio.scoop.presentation.profile.requestcontent;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = RequestContentActivity.class
)
@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
public interface RequestContentActivityComponent {
    // Fills the given activity's injected members from the activity component.
    void injectRequestContentActivity(RequestContentActivity requestContentActivity);
}
