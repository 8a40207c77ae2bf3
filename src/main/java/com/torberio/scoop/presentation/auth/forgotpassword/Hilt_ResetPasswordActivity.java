/*
 * Base activity that wires Hilt into the reset-password screen. Both generatedComponent() and
 * onCreate reach the component manager only through componentManager(), which builds it lazily on
 * first call. View models come from a Hilt-aware factory, and a saved-state holder is fetched in
 * onCreate and released in onDestroy. Subclasses override onCreate and must call super first so
 * the holder is set.
 */
package com.torberio.scoop.presentation.auth.forgotpassword;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.reader.handlers.ActivityInjector;

public abstract class Hilt_ResetPasswordActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_ResetPasswordActivity() {
    // Adds a context-available listener built from this activity and the value 8, which is passed
    // to ActivityContextListener as is.
    addOnContextAvailableListener(new ActivityInjector(this, 8));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The unlocked null check handles the common case cheaply, and the recheck under
    // componentManagerLock ensures only one ActivityComponentManager is ever stored.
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
    // Hilt's activity factory creates Hilt-registered view models itself and delegates every other
    // class to the superclass factory passed here.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // Creation extras are set only when the holder reports itself invalid, so an existing valid
    // holder keeps its current extras.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Guards the case where onCreate did not assign the holder before the activity was destroyed.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
