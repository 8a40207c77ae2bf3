/*
 * Hilt entry point in the activity component, with one method that injects a
 * FavoriteCategoryActivity; Hilt_FavoriteCategoryActivity casts its component to this type when a
 * context becomes available.
 */
package com.torberio.scoop.presentation.favoritecategory;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = FavoriteCategoryActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FavoriteCategoryActivityComponent {
  void injectFavoriteCategoryActivity(FavoriteCategoryActivity activity);
}
