/*
 * Hilt entry point of OnBoardingActivity in the activity component, with the static field setters through
 * which the generated activity component fills the activity's injected fields.
 */
package onboarding;

import com.torberio.scoop.presentation.onboarding.OnBoardingActivity;
import app.preferences.UserPreferences;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = OnBoardingActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface OnBoardingActivityInjector {
  void injectOnBoardingActivity(OnBoardingActivity onBoardingActivity);

  static void injectUserPreferences(OnBoardingActivity instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
