/*
 * Dagger members injector for MainActivity. It holds one provider for each injected field, and
 * injectMembers pulls a value from each provider and writes it directly into the activity's user
 * preferences, remote config and tracking service fields. The static inject methods set a single
 * field at a time. Providers are read on every injection, so each call gets whatever each provider
 * yields at that moment.
 */
package app.main.tasks;

import com.torberio.scoop.presentation.main.MainActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import app.analytics2.AppLogger;
import app.preferences.UserPreferences;

public final class MainActivityInjector implements MembersInjector<MainActivity> {
    public final Provider<AppLogger> trackingServiceProvider;
    public final Provider<FirebaseRemoteConfig> remoteConfigProvider;
    public final Provider<UserPreferences> userPreferencesProvider;

    /**
     * The constructor takes preferences, remote config and logger in that order, which differs
     * from the field declaration order, so callers of create must pass the providers in the
     * parameter order.
     */
    public MainActivityInjector(Provider<UserPreferences> provider, Provider<FirebaseRemoteConfig> provider2, Provider<AppLogger> provider3) {
        this.userPreferencesProvider = provider;
        this.remoteConfigProvider = provider2;
        this.trackingServiceProvider = provider3;
    }

    public static MembersInjector<MainActivity> create(Provider<UserPreferences> provider, Provider<FirebaseRemoteConfig> provider2, Provider<AppLogger> provider3) {
        return new MainActivityInjector(provider, provider2, provider3);
    }

    @InjectedFieldSignature("com.torberio.scoop.presentation.main.MainActivity.remoteConfig")
    public static void injectRemoteConfig(MainActivity instance, FirebaseRemoteConfig remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    @InjectedFieldSignature("com.torberio.scoop.presentation.main.MainActivity.trackingService")
    public static void injectTrackingService(MainActivity instance, AppLogger trackingService) {
        instance.trackingService = trackingService;
    }

    @InjectedFieldSignature("com.torberio.scoop.presentation.main.MainActivity.userPreferences")
    public static void injectUserPreferences(MainActivity instance, UserPreferences userPreferences) {
        instance.userPreferences = userPreferences;
    }

    @Override // dagger.MembersInjector
    public final void injectMembers(MainActivity instance) {
        // Fields are set in a fixed order: user preferences, then remote config, then tracking
        // service. A provider that throws leaves every later field unset.
        injectUserPreferences(instance, (UserPreferences) this.userPreferencesProvider.get());
        injectRemoteConfig(instance, (FirebaseRemoteConfig) this.remoteConfigProvider.get());
        injectTrackingService(instance, (AppLogger) this.trackingServiceProvider.get());
    }
}
