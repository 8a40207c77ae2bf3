/*
 * Hilt entry point installed in the fragment component: the generated fragment component
 * implements injectStoreFragment, which fills StoreFragment's injected fields.
 */
package app.store.listeners;

import com.torberio.scoop.presentation.store.StoreFragment;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = StoreFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StoreFragmentComponent {
  void injectStoreFragment(StoreFragment storeFragment);
}
