/*
 * Backs an activity with one lazily built component manager. The default view-model factory and
 * the saved-state holder both come from it; the holder is set in onCreate and cleared in
 * onDestroy.
 */
package com.torberio.scoop.presentation.profile.wishlist;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.changeprofile.ActivityContextAvailableListener;

public abstract class Hilt_WishlistActivity extends AppCompatActivity
        implements GeneratedComponentManagerHolder {
    /**
     * Stays null until onCreate runs, and onDestroy allows for that.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    /**
     * Checks once without the lock, then again under componentManagerLock, so concurrent first
     * calls create only one manager; the volatile field publishes it.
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
     * The listener must be registered before onCreate, since ComponentActivity dispatches context
     * availability inside it; the value 7 is forwarded unchanged.
     */
    public Hilt_WishlistActivity() {
        addOnContextAvailableListener(new ActivityContextAvailableListener(this, 7));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Hands the superclass factory to DefaultViewModelFactories.getActivityFactory as the
     * delegate.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Extras are copied onto the holder only when it is invalid; a valid holder is left as it is.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
