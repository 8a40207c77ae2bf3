/*
 * Hilt entry point, installed in the activity component, that performs member injection for
 * AuthorDetailActivity.
 */
package com.torberio.scoop.presentation.author;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AuthorDetailActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface AuthorDetailActivityComponent {
  /**
   * Receives the activity and fills its injected members.
   */
  void injectAuthorDetailActivity(AuthorDetailActivity uncheckedType);
}
