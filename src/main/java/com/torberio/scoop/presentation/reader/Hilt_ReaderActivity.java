/*
 * Gives an activity one component manager, made on first call. Its default view-model factory and
 * its saved-state holder both derive from that manager; the holder is assigned in onCreate and
 * cleared in onDestroy.
 */
package com.torberio.scoop.presentation.reader;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.reader.handlers.ActivityInjector;

public abstract class Hilt_ReaderActivity extends AppCompatActivity
        implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Volatile so that a manager created under the lock is visible in full to unlocked readers.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    /**
     * After the unlocked null test, the locked recheck stops two threads from both constructing a
     * manager on first use.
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
     * Registered at construction so the ActivityInjector is in place when ComponentActivity's
     * onCreate dispatches context availability; 0 is passed unchanged.
     */
    public Hilt_ReaderActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 0));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Uses the superclass factory as the delegate for
     * DefaultViewModelFactories.getActivityFactory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The holder is read only after super.onCreate, and it receives extras only if it reports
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
     * The null check handles an onCreate that never assigned the holder.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
