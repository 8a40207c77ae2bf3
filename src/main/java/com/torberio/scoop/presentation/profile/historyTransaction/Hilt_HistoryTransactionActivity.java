/*
 * Hooks the history-transaction activity into Hilt. The constructor registers an ActivityInjector
 * (built from this activity and 19) as a context-available listener. One ActivityComponentManager,
 * created on first use, serves generatedComponent(), the ViewModel factory and onCreate. onCreate
 * takes the saved-state holder from that manager and onDestroy clears it; onDestroy is final here,
 * so subclasses cannot override it.
 */
package com.torberio.scoop.presentation.profile.historyTransaction;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.reader.handlers.ActivityInjector;

public abstract class Hilt_HistoryTransactionActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so the unlocked null check never sees a half-built manager.
   */
  public volatile ActivityComponentManager activityComponentManager;

  public final Object lock = new Object();

  public boolean injected = false;

  public Hilt_HistoryTransactionActivity() {
    addOnContextAvailableListener(new ActivityInjector(this, 19));
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The first check avoids locking after creation; the second, under lock, guarantees that only
    // one manager is ever built.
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
    // Only an invalid holder is given the default creation extras.
    if (savedStateHandleHolder.isInvalid()) {
    savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Guards against onDestroy running without a completed onCreate assignment.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
