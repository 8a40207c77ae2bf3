/*
 * Entry to the application's object graph: Hilt_BaseApp asks builder() for a builder, hands it
 * the application context module, and build() creates the singleton component. The local data
 * source module has no state to give, so build() makes one when none was set.
 */
package com.torberio.scoop;

import app.di.factory.LocalDataSourceModule;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

public final class DaggerBaseApp_HiltComponents_SingletonC {
  private DaggerBaseApp_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private LocalDataSourceModule localDataSourceModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder localDataSourceModule(LocalDataSourceModule localDataSourceModule) {
      this.localDataSourceModule = Preconditions.checkNotNull(localDataSourceModule);
      return this;
    }

    public BaseApp_HiltComponents$SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (localDataSourceModule == null) {
        localDataSourceModule = new LocalDataSourceModule();
      }
      return new DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl(applicationContextModule, localDataSourceModule);
    }
  }
}
