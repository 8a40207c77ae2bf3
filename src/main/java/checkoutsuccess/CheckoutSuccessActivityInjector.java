/*
 * Hilt entry point installed in the activity component: the generated activity component
 * implements injectCheckoutSuccessActivity, which fills CheckoutSuccessActivity's injected fields.
 */
package checkoutsuccess;

import com.torberio.scoop.presentation.checkout.success.CheckoutSuccessActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = CheckoutSuccessActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CheckoutSuccessActivityInjector {
  void injectCheckoutSuccessActivity(CheckoutSuccessActivity checkoutSuccessActivity);
}
