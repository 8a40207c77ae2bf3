/*
 * Hilt entry point installed in the activity component: the generated activity component
 * implements injectCheckoutPendingActivity, which fills CheckoutPendingActivity's injected fields.
 */
package checkoutpending;

import com.torberio.scoop.presentation.checkout.pending.CheckoutPendingActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = CheckoutPendingActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CheckoutPendingActivityInjector {
  void injectCheckoutPendingActivity(CheckoutPendingActivity checkoutPendingActivity);
}
