/*
 * Dagger members injector for the configPrefs field of CatalogItemLibraryFragment. injectMembers
 * takes a value from the provider and passes it to the static injectConfigPrefs, which writes the
 * field directly; create is the factory used to build an injector around a provider.
 */
package com.torberio.scoop.presentation.library.catalog;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import crypto.ConfigPrefs;

public final class ConfigPrefsMembersInjector implements MembersInjector<CatalogItemLibraryFragment> {
   public final Provider<ConfigPrefs> configPrefsProvider;

   public ConfigPrefsMembersInjector(Provider<ConfigPrefs> provider) {
      this.configPrefsProvider = provider;
   }

   public static MembersInjector<CatalogItemLibraryFragment> create(Provider<ConfigPrefs> provider) {
      return new ConfigPrefsMembersInjector(provider);
   }

   @InjectedFieldSignature("com.torberio.scoop.presentation.library.catalog.CatalogItemLibraryFragment.configPrefs")
   public static void injectConfigPrefs(CatalogItemLibraryFragment fragment, ConfigPrefs configPrefs) {
      fragment.configPrefs = configPrefs;
   }

   @Override
   public final void injectMembers(CatalogItemLibraryFragment fragment) {
      // The provider is read at injection time, not when the injector is built, so each injection
      // gets whatever the provider returns at that moment.
      injectConfigPrefs(fragment, (ConfigPrefs)this.configPrefsProvider.get());
   }
}
