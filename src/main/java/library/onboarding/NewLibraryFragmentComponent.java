package library.onboarding;

import com.torberio.scoop.presentation.library.main.NewLibraryFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Entry point through which Hilt_NewLibraryFragment asks the fragment component to inject it. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NewLibraryFragmentComponent {
  void injectNewLibraryFragment(NewLibraryFragment newLibraryFragment);
}
