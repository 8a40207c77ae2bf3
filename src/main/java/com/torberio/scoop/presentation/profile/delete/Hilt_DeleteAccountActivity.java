/*
 * Hooks the delete-account activity into Hilt. The constructor registers a context-available
 * listener (built from this activity and 1) before any context exists, so it is in place when one
 * becomes available. componentManager() builds one ActivityComponentManager on first use, and
 * generatedComponent() and onCreate share it. onCreate takes the SavedStateHandleHolder from that
 * manager and onDestroy clears it.
 */
package com.torberio.scoop.presentation.profile.delete;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.changeprofile.ActivityContextAvailableListener;

public abstract class Hilt_DeleteAccountActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so that a thread seeing a non-null value at the unlocked first check also sees a
   * fully built manager.
   */
  public volatile ActivityComponentManager activityComponentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public Hilt_DeleteAccountActivity() {
    addOnContextAvailableListener(new ActivityContextAvailableListener(this, 1));
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check stops two threads that both passed the outer check from each building a manager.
    if (activityComponentManager == null) {
      synchronized (lock) {
        if (activityComponentManager == null) {
          activityComponentManager = new ActivityComponentManager(this);
        }
      }
    }
    return activityComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
    // Only an invalid holder is given the activity's default creation extras.
    if (savedStateHandleHolder.isInvalid()) {
    savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Null when onCreate never got as far as the assignment, so clearing is skipped.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
