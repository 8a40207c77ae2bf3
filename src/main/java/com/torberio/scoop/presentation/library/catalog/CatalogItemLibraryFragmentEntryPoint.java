/*
 * Hilt entry point installed in the fragment component; its one method is how that component
 * injects dependencies into a CatalogItemLibraryFragment instance.
 */
package com.torberio.scoop.presentation.library.catalog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
   topLevelClass = CatalogItemLibraryFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface CatalogItemLibraryFragmentEntryPoint {
   void injectCatalogItemLibraryFragment(CatalogItemLibraryFragment catalogItemLibraryFragment);
}
