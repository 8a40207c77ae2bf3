/*
 * Gives an activity a lazily built component manager, a view-model factory backed by it, and a
 * saved-state holder taken from it in onCreate and cleared in onDestroy.
 */
package com.torberio.scoop.presentation.profile.webViewProfile;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.changeprofile.ActivityContextAvailableListener;

public abstract class Hilt_WebViewerActivity extends AppCompatActivity
        implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Volatile so that a manager built under the lock is fully visible to threads that read it
     * without locking.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    /**
     * Double-checked locking: the inner check stops two racing threads from each building a
     * manager, so all callers share one.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Registered before onCreate so that it fires when ComponentActivity dispatches context
     * availability; 6 is passed through unchanged.
     */
    public Hilt_WebViewerActivity() {
        addOnContextAvailableListener(new ActivityContextAvailableListener(this, 6));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The holder is fetched only after super.onCreate, and it gets extras only when it reports
     * itself invalid.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * The null check covers an onCreate that never assigned the holder.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
