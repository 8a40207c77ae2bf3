/*
 * Base activity that supplies dependency injection to the subscription screen, with the same flow
 * as the request-content activity. The component manager is built once on demand, a
 * context-available listener is registered at construction, and the default view-model factory is
 * wrapped. A SavedStateHandleHolder is taken after super.onCreate and cleared in onDestroy, which
 * is final here so subclasses cannot skip that release.
 */
package com.torberio.scoop.presentation.profile.subscription;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.changeprofile.ActivityContextAvailableListener;

public abstract class Hilt_SubscriptionActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, and paired with componentManagerLock, so the lazy build in componentManager()
     * publishes one fully constructed manager to every thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public Hilt_SubscriptionActivity() {
        // Set up before any onCreate, because AndroidX dispatches context availability from inside
        // onCreate.
        addOnContextAvailableListener(new ActivityContextAvailableListener(this, 5));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models registered with Hilt are built from the component; any other request goes to
        // the framework default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
        this.savedStateHandleHolder = holder;
        // The holder is seeded only when it reports invalid; a valid holder is left as it is.
        if (holder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        // Guards against destroy without a completed onCreate, when the field was never set.
        if (holder != null) {
            holder.clear();
        }
    }
}
