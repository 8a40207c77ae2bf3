/*
 * Base activity that supplies dependency injection to the request-content screen.
 * componentManager() lazily builds one ActivityComponentManager, and generatedComponent(),
 * onCreate and the view-model factory all reach the component through it. A SavedStateHandleHolder
 * is taken in onCreate and released in onDestroy, so its lifetime follows the activity's.
 */
package com.torberio.scoop.presentation.profile.requestcontent;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.reader.handlers.ActivityInjector;

public abstract class Hilt_RequestContentActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked first check in componentManager() only ever sees a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked again under the lock so that two threads racing past the first check
                // still create just one manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public Hilt_RequestContentActivity() {
        // Registered in the constructor so the listener is in place before onCreate runs, which is
        // when AndroidX activities report that their context is available.
        addOnContextAvailableListener(new ActivityInjector(this, 21));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory, so view models known to Hilt come from the
        // component and all others fall back to the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = holder;
        // An invalid holder is given this activity's default view-model creation extras; a valid
        // holder keeps the extras it already has.
        if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        // The field is still null if onCreate never reached the assignment, and clear() is then
        // skipped.
        if (holder != null) {
            holder.clear();
        }
    }
}
