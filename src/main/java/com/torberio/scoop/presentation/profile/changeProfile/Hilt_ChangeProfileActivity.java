/*
 * Base class for the change-profile screen that binds the activity to a per-activity Hilt
 * component. The component manager is built once, on first demand, and used by generatedComponent
 * and onCreate. onCreate takes the saved-state holder from the manager and fills in default
 * creation extras when the holder is invalid. onDestroy clears the holder, and
 * getDefaultViewModelProviderFactory routes view-model creation through Hilt's factory, which
 * falls back to the superclass default.
 */
package com.torberio.scoop.presentation.profile.changeProfile;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.changeprofile.ActivityContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ChangeProfileActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_ChangeProfileActivity() {
        // Added at construction time so the listener runs as soon as the activity's context
        // becomes available.
        addOnContextAvailableListener(new ActivityContextAvailableListener(this, 0));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final ActivityComponentManager componentManager() {
        // The fast path reads the volatile field without locking. The synchronized block and its
        // repeated check make sure a race on first access produces a single manager.
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        if (this.savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Only clears the holder if onCreate actually assigned one.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
