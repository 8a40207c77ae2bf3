/*
 * Hilt entry point installed in the fragment component: the generated fragment component
 * implements injectCatalogLibraryFragment, which fills CatalogLibraryFragment's injected fields.
 */
package com.torberio.scoop.presentation.library.catalog;


import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = CatalogLibraryFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BitMix {
  void injectCatalogLibraryFragment(CatalogLibraryFragment catalogLibraryFragment);
}
