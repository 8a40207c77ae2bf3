/*
 * Base activity for CategoryTopicActivity that injects it through CategoryTopicActivityComponent
 * and manages its SavedStateHandleHolder. The constructor registers a context-available listener,
 * so injection happens while the activity is being created. onCreate then takes the holder from
 * the same component manager, giving it the default creation extras if it is invalid, and
 * onDestroy clears it.
 */
package com.torberio.scoop.presentation.discovery.category;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CategoryTopicActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder {
  public Hilt_CategoryTopicActivity() {
    super();
    // Injects the activity once its context is available.
    this.addOnContextAvailableListener(
      new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(Context context) {
          // The flag keeps injection to one call even if the listener fires again.
          if (!injected) {
            injected = true;
            ((CategoryTopicActivityComponent) generatedComponent()).injectCategoryTopicActivity(
                (CategoryTopicActivity) UnsafeCasts.unsafeCast(Hilt_CategoryTopicActivity.this));
          }
        }
      }
    );
  }

  /**
   * Stays null until onCreate runs, which is why onDestroy checks it before clearing.
   */
  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Volatile so that the unlocked check in componentManager() sees a fully built manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Adds Hilt view model support to the default factory.
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Taken from the same lazily created manager whose component did the injection.
    savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
    // An invalid holder gets the activity's default creation extras so that saved-state handles
    // can be built from them.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder holder = this.savedStateHandleHolder;
    if (holder != null) {
      holder.clear();
    }
  }
}
