/*
 * Base activity giving the notification screen Hilt injection. The constructor hooks an
 * ActivityInjector into context availability. componentManager lazily builds and caches one
 * manager per instance, and generatedComponent and the saved-state holder both come from it. The
 * default ViewModel factory is replaced by Hilt's wrapper around it.
 */
package com.torberio.scoop.presentation.notification;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.reader.handlers.ActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_NotificationActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Marked volatile so that the double-checked lazy creation below publishes the manager safely
     * to other threads.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    @Override
    public final ActivityComponentManager componentManager() {
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                // Without this re-check inside the lock, racing callers could each construct a
                // separate manager.
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager;
    }

    public Hilt_NotificationActivity() {
        // Context-available listeners are run by AndroidX at the start of onCreate, so the
        // ActivityInjector runs before any subclass onCreate code.
        addOnContextAvailableListener(new ActivityInjector(this, 26));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt serves the view models it knows, and all other requests go to the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Fetched after super.onCreate; an invalid holder gets the activity's default creation
        // extras so that a SavedStateHandle can be built from them.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The holder is null if onCreate stopped before assigning it; the guard avoids a
        // NullPointerException on destroy.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
