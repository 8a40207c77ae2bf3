package com.zallador.talsec.security;

import android.content.Context;
import android.view.InputEvent;

import java.nio.ByteBuffer;

/**
 * Main public SDK proxy class. Provides API for starting, stopping and pausing the manager and
 * access to the protection byte buffer. The entry point is
 * {@link #getInstance(Context, SdkConfig.AppConfig)}.
 */
public final class SecurityEntry {
  /** Singleton instance */
  public volatile static SecurityEntry instance;

  /** Manager that is started, stopped and paused through this class */
  public final Manager manager;
  public final FlagStore settings;

  // Instantiation
  /** Get instance of {@link SecurityEntry} safely only in singleton manner */
  public static SecurityEntry getInstance(
      Context applicationContext, SdkConfig.AppConfig appConfig
  ) {
    if (instance == null) {
      synchronized (SecurityEntry.class) {
        if (instance == null) instance = new SecurityEntry(applicationContext, appConfig);
      }
    }
    return instance;
  }

  public SecurityEntry(Context applicationContext, SdkConfig.AppConfig appConfig) {
    ContextHolder contextHolder = new ContextHolder(applicationContext);
    this.settings = new FlagStore(contextHolder.storage);
    IsBeforeLocatorContinuation encryptedConfig = SecurityConfigProvider
            .getInstance(appConfig);
    SecurityContextImpl securityContext =
            SecurityContextImpl
                    .getInstance(
                    contextHolder,
                    appConfig,
                    applicationContext,
                    encryptedConfig.getStringLists()
            );
    this.manager = new Manager(
            applicationContext,
            this.settings.state,
        contextHolder.storage.provider.get(),
            securityContext,
            encryptedConfig,
        appConfig
    );

  }

  // ***************** The Core ****************** //

  /**
   * Starts the manager, if there is one.
   */
  public void start() {
    if (manager != null) {
      manager.start();
    }
  }

  /**
   * Input events are not handled; always returns {@code false}.
   */
  public boolean handleInputEvent(InputEvent event) {
    return false;
  }

  /**
   * Stops the manager, if there is one.
   */
  public void stop() {
    if (manager != null) {
      manager.stop();
    }
  }

  /**
   * Pauses the manager, if there is one.
   */
  public void pause() {
    if (manager != null) {
      manager.pause();
    }
  }

  /* Returns the ByteBuffer, not public API */
  public ByteBuffer getByteBuffer() {
    return settings.toByteBuffer();
  }
}
