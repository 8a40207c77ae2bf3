package mycollection.ui;

import com.torberio.scoop.presentation.library.mycollection.main.MyCollectionFragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Entry point through which Hilt_MyCollectionFragment asks the fragment component to inject it. */
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MyCollectionFragmentComponent {
  void injectMyCollectionFragment(MyCollectionFragment myCollectionFragment);
}
