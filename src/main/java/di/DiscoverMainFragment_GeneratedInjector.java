/*
 * Hilt entry point installed in the fragment component: the generated fragment component
 * implements injectDiscoverMainFragment, which fills DiscoverMainFragment's injected fields.
 */
package di;

import com.torberio.scoop.presentation.discovery.DiscoverMainFragment;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = DiscoverMainFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DiscoverMainFragment_GeneratedInjector {
  void injectDiscoverMainFragment(DiscoverMainFragment discoverMainFragment);
}
