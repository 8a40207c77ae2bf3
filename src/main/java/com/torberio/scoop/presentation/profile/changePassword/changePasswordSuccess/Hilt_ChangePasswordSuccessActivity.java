/*
 * Base class for the change-password success screen that connects the activity to a per-activity
 * Hilt component. One lazily created component manager serves generatedComponent, the view-model
 * factory and onCreate. In onCreate the manager hands over a saved-state holder, which is given
 * the default creation extras when it is invalid. onDestroy clears that holder, so the sequence is
 * create, use, then release. View models are requested through Hilt's factory, which wraps the
 * superclass default.
 */
package com.torberio.scoop.presentation.profile.changePassword.changePasswordSuccess;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.reader.handlers.ActivityInjector;

public abstract class Hilt_ChangePasswordSuccessActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_ChangePasswordSuccessActivity() {
        // Registering in the constructor guarantees the listener exists before any
        // context-available callback fires.
        addOnContextAvailableListener(new ActivityInjector(this, 29));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final ActivityComponentManager componentManager() {
        // The volatile field together with the second null check under componentLock means
        // concurrent first calls still create exactly one manager.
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
        // super.onCreate runs first so the activity is set up before the holder is fetched from
        // the component manager.
        this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        if (this.savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The field stays null if onCreate never reached its assignment, so it is checked before
        // clear is called.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
