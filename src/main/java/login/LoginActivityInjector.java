/*
 * Hilt entry point of LoginActivity in the activity component, with the static field setters through
 * which the generated activity component fills the activity's injected fields.
 */
package login;

import com.torberio.scoop.presentation.login.LoginActivity;
import app.preferences.UserPreferences;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LoginActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LoginActivityInjector {
  void injectLoginActivity(LoginActivity loginActivity);

  static void injectUserPreferences(LoginActivity instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
