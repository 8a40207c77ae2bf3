/*
 * Hilt entry point installed in the fragment component: the generated fragment component
 * implements injectSubscriptionFragment, which fills SubscriptionFragment's injected fields.
 */
package entrypoints;

import com.torberio.scoop.presentation.profile.subscription.fragment.SubscriptionFragment;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SubscriptionFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SubscriptionFragment_GeneratedInjector {
  void injectSubscriptionFragment(SubscriptionFragment subscriptionFragment);
}
