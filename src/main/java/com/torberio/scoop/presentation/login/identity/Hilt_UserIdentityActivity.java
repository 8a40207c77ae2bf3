/*
 * Base activity that brings Hilt injection to the user-identity screen. It registers an
 * ActivityInjector before creation, builds a single ActivityComponentManager on first use with
 * double-checked locking, and has the ViewModel factory delegate to Hilt. It also ties the
 * SavedStateHandleHolder to the activity lifecycle, filling it in onCreate and clearing it in
 * onDestroy.
 */
package com.torberio.scoop.presentation.login.identity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.reader.handlers.ActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_UserIdentityActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Written only inside the synchronized block; volatile publishes the finished object to
     * readers that skip the lock.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    @Override
    public final ActivityComponentManager componentManager() {
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                // Re-checked under the lock so that concurrent first callers share one manager
                // instead of racing to build two.
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager;
    }

    public Hilt_UserIdentityActivity() {
        // The listener fires when the context becomes available, which precedes the rest of
        // onCreate, so injection is in place before subclass code runs.
        addOnContextAvailableListener(new ActivityInjector(this, 24));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt-known view models are created with their
        // dependencies, while the rest use the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Only an invalid holder receives the default creation extras; a holder that is already
        // valid is left untouched.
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
