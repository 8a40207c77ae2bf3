/*
 * Injects FavoriteCategoryActivity through Hilt once a context is available, through a listener
 * registered in the constructor. The activity component manager is created lazily and shared by
 * generatedComponent and onCreate. onCreate takes the saved state handle holder from the manager
 * and, if it is invalid, gives it the default creation extras. onDestroy clears the holder so it
 * does not outlive the activity. Hilt's activity factory wraps the default ViewModel factory.
 */
package com.torberio.scoop.presentation.favoritecategory;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FavoriteCategoryActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  public SavedStateHandleHolder savedStateHandleHolder;

  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_FavoriteCategoryActivity() {
    super();
    // Inject the activity as soon as a context is available
    addOnContextAvailableListener(context -> {
      if (!injected) {
        injected = true;
        ((FavoriteCategoryActivityComponent) generatedComponent()).injectFavoriteCategoryActivity(UnsafeCasts.<FavoriteCategoryActivity>unsafeCast(this));
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking on the volatile field builds the manager once, even if several
    // threads ask at the same time.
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Supplies the view model creation extras to an invalid saved state handle holder.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // The extras are set only when the holder reports invalid, and a valid holder is left as it
    // is.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder is null if onCreate never reached its assignment, so it is checked before it is
    // cleared.
    SavedStateHandleHolder holder = savedStateHandleHolder;
    if (holder != null) {
      holder.clear();
    }
  }
}
