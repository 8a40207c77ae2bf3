/*
 * Runnable that refreshes collected data: it runs the app, device and system collectors, publishes
 * the handler's status, passes a device key provider on when one exists, then updates the app,
 * device and system monitors.
 */
package com.zallador.talsec.security;

import android.content.Context;

public final class RefreshTask implements Runnable {
  public final Components dependencies;
  public final Context context;
  public final KeyProvider result;

  public RefreshTask(Components dependencies, Context context) {
    this.dependencies = dependencies;
    this.context = context;
    // The key provider is made once here, so every run reuses it.
    this.result = fetchResult();
  }

  public final KeyProvider fetchResult() {
    KeyProvider value;
    try {
      value = KeyStoreHelper.createForDevice();
    } catch (KeyStoreInitException e) {
      value = null;
    }

    return value;
  }

  /**
   * Executes the refresh command.
   */
  @Override
  public void run() {
    dependencies.appCollector.collect(context);
    dependencies.deviceCollector.collect(context);
    dependencies.systemCollector.collect(context);

    ResultHandler resultHandler = dependencies.resultHandler;
    if (resultHandler != null) {
      resultHandler.publish(
              resultHandler.statusSource.get());
    }

    KeyProvider deviceStorage = this.result;
    if (deviceStorage != null) {
      dependencies.keyListener.onKeyAvailable();
      resultHandler = dependencies.resultHandler;
      if (resultHandler != null) {
        resultHandler.setKeyProvider(deviceStorage);
        dependencies.resultHandler.processKey(deviceStorage);
      }
    }

    dependencies.appMonitor.update(context);
    dependencies.deviceMonitor.update(context);
    dependencies.systemMonitor.update(context);
  }
}
