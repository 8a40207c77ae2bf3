/*
 * Base activity that builds one ActivityComponentManager on demand, routes view model creation
 * through Hilt's factory, and keeps a SavedStateHandleHolder for the activity's lifetime. onCreate
 * fetches the holder from the manager, and onDestroy clears it.
 */
package com.torberio.scoop.presentation.checkout;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import app.reader.handlers.ActivityInjector;

public abstract class Hilt_CheckoutActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_CheckoutActivity() {
    // Registered in the constructor, so the listener is attached before the context becomes
    // available and before onCreate runs.
    addOnContextAvailableListener(new ActivityInjector(this, 11));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets the unlocked check see a fully built
    // manager, and the second check inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed as the delegate that Hilt's activity factory wraps.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read only after super.onCreate, so the component manager is fetched once the activity is set
    // up.
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // Extras are set only while the holder reports invalid, so extras it already holds are not
    // replaced.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Stays null if onCreate never reached the assignment, so it is cleared only when it was set.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
