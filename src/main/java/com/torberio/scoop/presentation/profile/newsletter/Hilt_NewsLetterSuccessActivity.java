/*
 * Abstract AppCompatActivity base that gives the newsletter success activity the same Hilt wiring
 * as the other newsletter screen. A single lazily built ActivityComponentManager serves
 * generatedComponent and supplies the SavedStateHandleHolder. A context-available listener is
 * added in the constructor, ahead of any lifecycle callback. The holder is fetched in onCreate,
 * given default creation extras if invalid, and cleared in onDestroy. Subclasses that override
 * onCreate must call this version, or the holder is never set.
 */
package com.torberio.scoop.presentation.profile.newsletter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.changeprofile.ActivityContextAvailableListener;

public abstract class Hilt_NewsLetterSuccessActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Read without the lock on the fast path, so volatile is needed for safe publication.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The first check skips synchronisation after creation. The second, inside the lock, keeps
        // concurrent first calls from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public Hilt_NewsLetterSuccessActivity() {
        // The listener runs when the context becomes available, before onCreate. The 4 is
        // forwarded as given.
        addOnContextAvailableListener(new ActivityContextAvailableListener(this, 4));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the default factory returned by super.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Only an invalid holder gets the activity's default view-model creation extras.
        if (this.savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // Null if onCreate never stored a holder, and clear() is skipped then.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
