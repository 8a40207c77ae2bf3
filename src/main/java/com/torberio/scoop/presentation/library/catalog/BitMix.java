package com.torberio.scoop.presentation.library.catalog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Entry point through which Hilt_CatalogLibraryFragment asks the fragment component to inject it. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BitMix {
  void injectCatalogLibraryFragment(CatalogLibraryFragment catalogLibraryFragment);
}
