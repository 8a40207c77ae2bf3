/*
 * Hilt entry point of RegisterActivity in the activity component, with the static field setters through
 * which the generated activity component fills the activity's injected fields.
 */
package register;

import com.torberio.scoop.presentation.auth.register.RegisterActivity;
import app.analytics2.AppLogger;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = RegisterActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RegisterActivityInjector {
  void injectRegisterActivity(RegisterActivity registerActivity);

  static void injectTrackingService(RegisterActivity instance, AppLogger trackingService) {
    instance.trackingService = trackingService;
  }
}
