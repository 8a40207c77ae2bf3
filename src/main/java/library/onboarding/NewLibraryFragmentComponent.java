/*
 * Hilt entry point installed in the fragment component: the generated fragment component
 * implements injectNewLibraryFragment, which fills NewLibraryFragment's injected fields.
 */
package library.onboarding;

import com.torberio.scoop.presentation.library.main.NewLibraryFragment;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = NewLibraryFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NewLibraryFragmentComponent {
  void injectNewLibraryFragment(NewLibraryFragment newLibraryFragment);
}
