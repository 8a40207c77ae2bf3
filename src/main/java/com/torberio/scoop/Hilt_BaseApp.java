/*
 * Base of BaseApp that creates the application's Hilt component on first use and injects
 * BaseApp's fields in onCreate, before BaseApp's own onCreate code that follows super.onCreate().
 */
package com.torberio.scoop;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseApp extends Application implements GeneratedComponentManagerHolder {
  /**
   * Set before injection runs, so a second call to hiltInternalInject, even one made during
   * injection itself, returns without injecting again.
   */
  private boolean injected = false;

  /**
   * ApplicationComponentManager calls this supplier the first time generatedComponent() is asked
   * and keeps the component it returns, so the graph is built at most once per application
   * instance.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Only the application context module is passed; build() creates the local data source
      // module itself.
      return DaggerBaseApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_BaseApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Delegates to the manager, so every caller gets the same cached component rather than a new
    // graph.
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // The flag flips before the component is fetched and BaseApp's fields are injected.
      injected = true;
      ((BaseApp_GeneratedInjector) generatedComponent()).injectBaseApp(UnsafeCasts.<BaseApp>unsafeCast(this));
    }
  }
}
