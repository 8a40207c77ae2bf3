/*
 * Entry point in FragmentComponent. Hilt_AllContentFragment casts its generated component to this
 * type and calls injectAllContentFragment on the first attach to fill the fragment's members.
 */
package com.torberio.scoop.presentation.library.allcontent;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AllContentFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AllContentFragmentEntryPoint {
  void injectAllContentFragment(AllContentFragment allContentFragment);
}
