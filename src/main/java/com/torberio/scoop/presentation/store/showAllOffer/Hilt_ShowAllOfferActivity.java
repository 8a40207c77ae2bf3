/*
 * Base activity that connects ShowAllOfferActivity to Hilt. An ActivityInjector is registered in
 * the constructor and runs when the context becomes available, inside AndroidX's onCreate. A
 * lazily built ActivityComponentManager then supplies the generated component and the
 * SavedStateHandleHolder. The holder gets default creation extras in onCreate and is cleared in
 * onDestroy, which is final here, so subclasses cannot override it.
 */
package com.torberio.scoop.presentation.store.showAllOffer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.reader.handlers.ActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ShowAllOfferActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a manager created under the lock is seen fully built by readers that skip
     * the lock.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_ShowAllOfferActivity() {
        // Injects this activity once its context becomes available.
        addOnContextAvailableListener(new ActivityInjector(Hilt_ShowAllOfferActivity.this, 22));
    }

    /**
     * Provides access to the generated {@link ActivityComponentManager}.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        // The first check avoids locking on every call after creation. The second check, under the
        // lock, keeps concurrent first callers from creating two managers.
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
     * Returns the generated component.
     *
     * @see Hilt_ShowAllOfferActivity#componentManager()
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt ViewModels are resolved through the component; other ViewModel classes go to the
        // wrapped default factory.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point the context-available injector has already
        // used this same manager.
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Extras are set only on an invalid holder, so valid state is not overwritten.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Protects against onDestroy being reached before onCreate stored the holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
