/*
 * Hilt entry point installed in the activity component: the generated activity component
 * implements injectChangePasswordActivity, which fills ChangePasswordActivity's injected fields.
 */
package changepassword;

import com.torberio.scoop.presentation.profile.changePassword.ChangePasswordActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ChangePasswordActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ChangePasswordActivityInjector {
  void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity);
}
