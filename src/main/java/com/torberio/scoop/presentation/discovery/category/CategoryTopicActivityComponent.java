/*
 * Entry point installed in the activity component. Hilt_CategoryTopicActivity casts its component
 * to this type and calls injectCategoryTopicActivity once, from its context-available listener.
 */
package com.torberio.scoop.presentation.discovery.category;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point through which Hilt injects {@link CategoryTopicActivity}.
 */
@OriginatingElement(
    topLevelClass = CategoryTopicActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CategoryTopicActivityComponent {
  void injectCategoryTopicActivity(CategoryTopicActivity categoryTopicActivity);
}
