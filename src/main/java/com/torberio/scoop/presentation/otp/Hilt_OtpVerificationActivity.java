/*
 * Base activity that brings Hilt injection to OTP verification. It registers an ActivityInjector
 * at construction and builds one ActivityComponentManager on first use. View models are sent
 * through Hilt's factory, and the SavedStateHandleHolder is filled in onCreate and released in
 * onDestroy.
 */
package com.torberio.scoop.presentation.otp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.reader.handlers.ActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_OtpVerificationActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, because it is read without locking and written only once under the lock.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    @Override
    public final ActivityComponentManager componentManager() {
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                // Two threads that both saw null outside the lock cannot both get here with null,
                // so exactly one manager is ever created.
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager;
    }

    public Hilt_OtpVerificationActivity() {
        // The listener runs as soon as the context exists, at the beginning of onCreate, so it
        // precedes subclass initialisation.
        addOnContextAvailableListener(new ActivityInjector(this, 16));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles the view models it has registered and delegates all other
        // requests to the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Read after super.onCreate; only when the holder is invalid does it get the default
        // creation extras, so a SavedStateHandle can be built.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guards the case where onCreate never assigned the holder; otherwise the holder is
        // cleared after super.onDestroy.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
