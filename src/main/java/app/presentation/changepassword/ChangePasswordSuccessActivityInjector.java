/*
 * Sets the userPreferences field of ChangePasswordSuccessActivity from a Dagger provider, either
 * through injectMembers or through the static setter.
 */
package app.presentation.changepassword;

import com.torberio.scoop.presentation.profile.changePassword.changePasswordSuccess.ChangePasswordSuccessActivity;

import app.preferences.UserPreferences;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class ChangePasswordSuccessActivityInjector implements MembersInjector {
  /**
   * Raw Provider; injectMembers casts its value to UserPreferences, so a provider of another type
   * fails with ClassCastException at injection time.
   */
  public final Provider userPreferencesProvider;

  public ChangePasswordSuccessActivityInjector(Provider userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<ChangePasswordSuccessActivity> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new ChangePasswordSuccessActivityInjector(userPreferencesProvider);
  }

  @Override
  public final void injectMembers(Object instance) {
    // get() runs on every injection, so each call assigns whatever instance the provider yields at
    // that moment.
    injectUserPreferences((ChangePasswordSuccessActivity) instance, (UserPreferences) userPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.torberio.scoop.presentation.profile.changePassword.changePasswordSuccess.ChangePasswordSuccessActivity.userPreferences")
  public static void injectUserPreferences(ChangePasswordSuccessActivity instance,
      UserPreferences userPreferences) {
    // Assigns the field directly from another package, so the activity's field has to be public.
    instance.userPreferences = userPreferences;
  }
}
