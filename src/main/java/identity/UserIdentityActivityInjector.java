/*
 * Hilt entry point installed in the activity component: the generated activity component
 * implements injectUserIdentityActivity, which fills UserIdentityActivity's injected fields.
 */
package identity;

import com.torberio.scoop.presentation.login.identity.UserIdentityActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = UserIdentityActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UserIdentityActivityInjector {
  void injectUserIdentityActivity(UserIdentityActivity userIdentityActivity);
}
