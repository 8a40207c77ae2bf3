/*
 * Entry point that lets the fragment component inject ProfileFragment's fields.
 */
package com.torberio.scoop.presentation.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProfileFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ProfileFragmentComponent {
  /**
   * Called once from Hilt_ProfileFragment.onAttach, with the fragment cast to its concrete type.
   */
  void injectProfileFragment(ProfileFragment profileFragment);
}
