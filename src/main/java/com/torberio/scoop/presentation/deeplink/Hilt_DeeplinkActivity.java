/*
 * Base activity that connects the deep-link entry to Hilt injection and Hilt-aware ViewModels. The
 * constructor registers an ActivityInjector as a context-available listener, which AndroidX's
 * ComponentActivity fires inside its own onCreate. It therefore runs before this class reads its
 * SavedStateHandleHolder. The component manager is created lazily and shared by generatedComponent
 * and onCreate, and the holder it supplies is cleared again in onDestroy.
 */
package com.torberio.scoop.presentation.deeplink;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.reader.handlers.ActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DeeplinkActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that a manager built under the lock is fully visible to threads that read it
     * without taking the lock.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_DeeplinkActivity() {
        // Injects this activity once its context becomes available.
        addOnContextAvailableListener(new ActivityInjector(Hilt_DeeplinkActivity.this, 4));
    }

    /**
     * Injects this activity's fields once; ActivityInjector calls it when the context is
     * available.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((DeeplinkActivity_GeneratedInjector) generatedComponent())
                    .injectDeeplinkActivity(UnsafeCasts.<DeeplinkActivity>unsafeCast(this));
        }
    }

    /**
     * Provides access to the generated {@link ActivityComponentManager}.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked check skips synchronization once the manager
        // exists, and the second check under the lock stops two racing threads from each building
        // a manager.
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
     * @see Hilt_DeeplinkActivity#componentManager()
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt-registered ViewModels come from the component, and
        // any others fall back to the default factory.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which is where the injector listener has already run against
        // the same component manager.
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Extras are supplied only when the holder reports itself invalid, so a holder that
        // already has extras is left untouched.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running without onCreate having stored a holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
