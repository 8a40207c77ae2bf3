/*
 * Hilt entry point of ChangeProfileActivity in the activity component, with the static field setters through
 * which the generated activity component fills the activity's injected fields.
 */
package app.changeprofile;

import com.torberio.scoop.presentation.profile.changeProfile.ChangeProfileActivity;
import app.preferences.UserPreferences;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ChangeProfileActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ChangeProfileActivityInjector {
  void injectChangeProfileActivity(ChangeProfileActivity changeProfileActivity);

  static void injectUserPref(ChangeProfileActivity instance, UserPreferences userPref) {
    instance.userPref = userPref;
  }
}
