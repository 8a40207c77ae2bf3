/*
 * Abstract AppCompatActivity base that gives the streak reading reminder screen its Hilt activity
 * component. componentManager builds one ActivityComponentManager on first use, and
 * generatedComponent and the saved-state holder both come from it. An ActivityInjector is added as
 * a context-available listener in the constructor and runs before onCreate. onCreate fetches the
 * SavedStateHandleHolder and sets default creation extras when it is invalid. onDestroy, which
 * unlike the newsletter bases is not final, clears the holder. Subclasses overriding onCreate or
 * onDestroy must call super to keep that pairing.
 */
package com.torberio.scoop.presentation.profile.reminder;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.reader.handlers.ActivityInjector;

public abstract class Hilt_StreakReadingReminderActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile because componentManager reads it outside the lock.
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
        // Lock-free fast path once set. The repeated check under the lock prevents duplicate
        // managers when first calls race.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public Hilt_StreakReadingReminderActivity() {
        // Added before the context exists, so the listener runs ahead of onCreate. The 20 is
        // passed through unchanged.
        addOnContextAvailableListener(new ActivityInjector(this, 20));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to Hilt's activity factory, wrapping the default from super.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        if (this.savedStateHandleHolder.isInvalid()) {
            // Invalid holders receive the default view-model creation extras. Valid ones keep what
            // they have.
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The holder may be null if onCreate never assigned it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
