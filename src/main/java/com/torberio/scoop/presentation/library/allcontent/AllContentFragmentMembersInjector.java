/*
 * Fills AllContentFragment's configPrefs field. injectMembers takes a value from the provider on
 * each call and passes it to the static injectConfigPrefs, which assigns the field directly.
 */
package com.torberio.scoop.presentation.library.allcontent;

import crypto.ConfigPrefs;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class AllContentFragmentMembersInjector implements MembersInjector<AllContentFragment> {
  public final Provider<ConfigPrefs> configPrefsProvider;

  public AllContentFragmentMembersInjector(Provider<ConfigPrefs> configPrefsProvider) {
    this.configPrefsProvider = configPrefsProvider;
  }

  /**
   * Wraps the given provider without calling it; no value is fetched until injectMembers runs.
   */
  public static MembersInjector<AllContentFragment> create(
      Provider<ConfigPrefs> configPrefsProvider) {
    return new AllContentFragmentMembersInjector(configPrefsProvider);
  }

  @Override
  public void injectMembers(AllContentFragment instance) {
    injectConfigPrefs(instance, configPrefsProvider.get());
  }

  @InjectedFieldSignature("com.torberio.scoop.presentation.library.allcontent.AllContentFragment.configPrefs")
  public static void injectConfigPrefs(AllContentFragment instance, ConfigPrefs configPrefs) {
    instance.configPrefs = configPrefs;
  }
}
