/*
 * Hilt entry point installed in the fragment component: the generated fragment component
 * implements injectMyCollectionFragment, which fills MyCollectionFragment's injected fields.
 */
package mycollection.ui;

import com.torberio.scoop.presentation.library.mycollection.main.MyCollectionFragment;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MyCollectionFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MyCollectionFragmentComponent {
  void injectMyCollectionFragment(MyCollectionFragment myCollectionFragment);
}
