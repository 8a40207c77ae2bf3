/*
 * Hilt entry point in the fragment component, with one method that injects a DiscoverBookFragment;
 * Hilt_DiscoverBookFragment casts its component to this type in onAttach.
 */
package com.torberio.scoop.presentation.discovery.item.book;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DiscoverBookFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DiscoverBookEntryPoint {
  void injectDiscoverBookFragment(DiscoverBookFragment fragment);
}
