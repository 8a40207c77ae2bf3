/*
 * Base fragment that injects StoreFragment's dependencies through a StoreFragmentComponent and
 * exposes a context wrapped by FragmentComponentManager. Both onAttach overloads first build the
 * context wrapper lazily and then inject. The shared injected flag makes the injection happen only
 * once, because AndroidX's onAttach(Context) also calls onAttach(Activity) when there is a host
 * activity. getContext and onGetLayoutInflater hand out wrapped contexts rather than the raw host
 * context. The component manager is created on demand under double-checked locking.
 */
package com.torberio.scoop.presentation.store;

import app.store.listeners.StoreFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A class extending {@link Fragment} that injects the member fields annotated with {@link javax.inject.Inject} in {@link
 * #onAttach(Context context)}.
 */
public abstract class Hilt_StoreFragment extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Created on the first attach and never replaced, so it stays tied to the first host activity.
     */
    public ContextWrapper contextWrapper;

    /**
     * Read at the same moment the wrapper is created. It decides what getContext returns after the
     * fragment detaches.
     */
    public boolean contextFixDisabled = false;

    public volatile FragmentComponentManager fragmentComponentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    // Inject the members of this fragment class in onAttach.
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Inject only once.
        if (!injected) {
            injected = true;
            ((StoreFragmentComponent) generatedComponent()).injectStoreFragment((StoreFragment) UnsafeCasts.<StoreFragment>unsafeCast(this));
        }
    }

    /**
     * Provides access to the generated {@link FragmentComponentManager}.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        if (fragmentComponentManager == null) {
            synchronized (componentManagerLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return fragmentComponentManager;
    }

    /**
     * Returns the generated component.
     *
     * @see Hilt_StoreFragment#componentManager()
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // When detached, super.getContext() is null, so this returns null by default. If the flag
        // says the fix is disabled, it returns the wrapper kept from the earlier attach instead.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Because the wrapper is never rebuilt, reattaching to a different activity would leave it
        // pointing at the old one. The check passes on the first attach, when the wrapper is still
        // null.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();
        // Inject only once.
        if (!injected) {
            injected = true;
            ((StoreFragmentComponent) generatedComponent()).injectStoreFragment((StoreFragment) UnsafeCasts.<StoreFragment>unsafeCast(this));
        }
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the base context at wrapper creation, so a change made later
            // is not seen.
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper context, so views inflated through it get a
        // context carrying this fragment's component manager rather than the plain activity
        // context.
        LayoutInflater cloned = inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
        return cloned;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
