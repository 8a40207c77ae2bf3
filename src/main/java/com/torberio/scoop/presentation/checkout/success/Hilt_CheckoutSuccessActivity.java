/*
 * Gives a checkout-success activity its Hilt wiring so that subclasses get dependency injection
 * without setting it up themselves. An ActivityComponentManager is built lazily and serves as the
 * source of the component. The default ViewModel factory is routed through Hilt's activity
 * factory. A SavedStateHandleHolder is taken from that manager in onCreate and released in
 * onDestroy. The constructor registers a context-available listener before any lifecycle callback
 * can run.
 */
package com.torberio.scoop.presentation.checkout.success;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.reader.handlers.ActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_CheckoutSuccessActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked null check in componentManager sees a manager that another
     * thread has fully built, and never a half-built one.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Starts false and is neither read nor changed anywhere else in this class.
     */
    public boolean injected = false;

    public Hilt_CheckoutSuccessActivity() {
        // Registered in the constructor so that the listener is already in place when the
        // activity's context becomes available during creation.
        addOnContextAvailableListener(new ActivityInjector(this, 3));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking. The outer check skips the lock once the manager exists. The
        // inner check, made under componentLock, stops two racing threads from each building a
        // manager.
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
        // The superclass factory is passed in as the fallback that Hilt's activity factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This must follow super.onCreate because the holder is read from the component manager.
        // When the holder reports itself invalid, it is given the default creation extras so that
        // SavedStateHandle-backed ViewModels can still be built.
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
        // The field stays null if onDestroy runs without onCreate having stored a holder, so the
        // null check avoids a crash in that case.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
