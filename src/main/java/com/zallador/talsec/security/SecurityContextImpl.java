/*
 * Lazily builds one shared context from which other code reads app-level values. These are the
 * package name, an installation id exposed as the app hash, and an AppConfig built from two values
 * taken from the Android Context plus a string list. The context also carries the SDK version, a
 * fingerprint provider used as device-info storage, and a fresh AppConfig2. getInstance creates it
 * under a class lock on first use; later calls return that instance and ignore their arguments.
 */
package com.zallador.talsec.security;

import android.content.Context;

import config.SecurityConfig;

public class SecurityContextImpl implements AppContext {
    /**
     * volatile, so a thread that sees a non-null instance in the unlocked check also sees its
     * fields fully set.
     */
    public static volatile SecurityContextImpl instance;
    public final String packageName;
    public final PreferenceStore preferences;
    public final String appHash;
    public final AppConfig appConfig;
    public final String sdkVersion;
    public final DeviceInfoSource storage;
    public final AppConfig2 cache;

    @Override
    public AppConfig getAppConfig() {
        return this.appConfig;
    }

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both
     * passed the first test from building two instances.
     */
    public static SecurityContextImpl getInstance(ContextHolder contextHolder, SecurityConfig securityConfig, Context context, IsBeforeLocatorContinuation.StringListSettings stringSet) {
        if (instance == null) {
            synchronized (SecurityContextImpl.class) {
                if (instance == null) {
                    String installId = InstallationId.getInstallId();
                    FingerprintProvider fingerprintProvider = FingerprintProvider.Companion.initialize(context);
                    String firstValue = AppContext.getFirstValue(context);
                    String secondValue = AppContext.getSecondValue(context);
                    // The AppConfig uses the Context's package name, while the instance's own
                    // packageName comes from contextHolder's app info. The two are read from
                    // different sources and are not compared.
                    AppConfig appConfig = new AppConfig(context.getPackageName(), stringSet, firstValue, secondValue);
                    instance = new SecurityContextImpl(contextHolder.getAppInfo().packageName, contextHolder.getPreferenceStore(), installId, appConfig, securityConfig.sdkVersion, fingerprintProvider);
                }
            }
        }
        return instance;
    }

    public SecurityContextImpl(String packageName, PreferenceStore preferences, String appHash, AppConfig appConfig, String sdkVersion, DeviceInfoSource deviceInfoSource) {
        this.packageName = packageName;
        this.preferences = preferences;
        this.appHash = appHash;
        this.appConfig = appConfig;
        this.sdkVersion = sdkVersion;
        this.storage = deviceInfoSource;
        // Each instance gets its own new AppConfig2, which getCache returns.
        this.cache = new AppConfig2();
    }

    @Override
    public String getSdkVersion() {
        return this.sdkVersion;
    }

    @Override
    public AppConfig2 getCache() {
        return this.cache;
    }

    @Override
    public String getAppHash() {
        return this.appHash;
    }

    @Override
    public DeviceInfoSource getStorage() {
        return this.storage;
    }

    @Override
    public String getPackageName() {
        return this.packageName;
    }

    @Override
    public String getDataDir() {
        // Delegates to the preference store on every call rather than keeping a copy.
        return this.preferences.getDataDir();
    }
}
