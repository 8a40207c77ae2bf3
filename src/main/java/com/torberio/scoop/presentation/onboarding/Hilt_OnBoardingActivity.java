/*
 * Base activity adding Hilt injection to the onboarding screen. An ActivityInjector is registered
 * before creation, a single ActivityComponentManager is created on demand, and Hilt's factory is
 * placed in front of the default ViewModel factory. The saved-state holder is set up in onCreate
 * and cleared in onDestroy.
 */
package com.torberio.scoop.presentation.onboarding;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.reader.handlers.ActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_OnBoardingActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so that readers who skip the lock still see a completely built manager.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    @Override
    public final ActivityComponentManager componentManager() {
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                // Re-checked under the lock so that only the first of several concurrent callers
                // builds the manager.
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager;
    }

    public Hilt_OnBoardingActivity() {
        // AndroidX dispatches this listener when the context becomes available, at the start of
        // onCreate, so it runs before subclass code.
        addOnContextAvailableListener(new ActivityInjector(this, 27));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-registered view models are built by Hilt; everything else goes to the default
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // An invalid holder is filled with the default creation extras so that a SavedStateHandle
        // can later be derived from them.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
