/*
 * Hilt base for the checkout-validation activity. Subclasses get a lazily created
 * ActivityComponentManager, a ViewModel factory routed through Hilt, and a SavedStateHandleHolder
 * whose lifetime runs from onCreate to onDestroy. All component access goes through
 * componentManager. The holder field is set only in onCreate and released only in onDestroy, so
 * its lifetime matches the activity's.
 */
package com.torberio.scoop.presentation.checkout.validation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.reader.handlers.ActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_CheckoutValidationActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile pairs with componentLock so that a manager published by one thread is seen whole by
     * every other thread.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Initialized to false and not touched again within this class.
     */
    public boolean injected = false;

    public Hilt_CheckoutValidationActivity() {
        // Added during construction so that the listener runs once the activity's context becomes
        // available, before onCreate's body.
        addOnContextAvailableListener(new ActivityInjector(this, 12));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // First unsynchronized check for speed. The second check under the lock means that at most
        // one ActivityComponentManager is ever assigned.
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the superclass's default factory to delegate to.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The component manager must exist by this point, and componentManager creates it on
        // demand if needed. An invalid holder is filled with the default creation extras before
        // any ViewModel asks for a SavedStateHandle.
        SavedStateHandleHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = savedStateHandleHolder;
        if (savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Guards the case where onCreate never stored a holder before destruction.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
