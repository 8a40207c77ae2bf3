/*
 * Base class that wires MyCollectionFragment into Hilt. It lazily creates a
 * FragmentComponentManager, and on attach it wraps the host context and asks the generated
 * MyCollectionFragmentComponent to inject the fragment. Both onAttach overloads check and set the
 * same injected flag, so injection happens only once. getContext and onGetLayoutInflater expose
 * the wrapping context built by FragmentComponentManager, and the default view model factory is
 * swapped for Hilt's fragment factory.
 */
package com.torberio.scoop.presentation.library.mycollection.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import mycollection.ui.MyCollectionFragmentComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MyCollectionFragment extends Fragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    /**
     * Volatile so that the lock-free read in componentManager() observes a manager that another
     * thread fully constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_MyCollectionFragment() {
        this.contextFixDisabled = false;
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: after the first call, the outer test avoids taking the lock, and
        // the inner test ensures only one manager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.contextWrapper;
        boolean sameActivity;
        // With no wrapper yet, this is the first attach and any activity passes. Once a wrapper
        // exists, the new activity must match the one it resolves to.
        if (wrappedContext != null) {
            if (FragmentComponentManager.findActivity(wrappedContext) == activity) {
                sameActivity = true;
            } else {
                sameActivity = false;
            }
        } else {
            sameActivity = true;
        }

        // Throws IllegalStateException if the fragment is re-attached to a different activity.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        // Setting the flag first means any later onAttach, through either overload, will not
        // inject a second time.
        if (!this.injected) {
            this.injected = true;
            ((MyCollectionFragmentComponent) this.generatedComponent()).injectMyCollectionFragment((MyCollectionFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        if (!this.injected) {
            this.injected = true;
            ((MyCollectionFragmentComponent) this.generatedComponent()).injectMyCollectionFragment((MyCollectionFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Context getContext() {
        // When detached, super returns null, and so does this method, unless ensureContext
        // recorded the fix as disabled, in which case the stale wrapper is returned. The flag
        // starts false, so before the first ensureContext the result is null.
        if (super.getContext() == null) {
            boolean fixDisabled = this.contextFixDisabled;
            if (!fixDisabled) {
                return null;
            }
        }

        this.ensureContext();
        return this.contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a wrapper context, so views inflated here receive the
        // wrapped context.
        inflater = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        return inflater;
    }

    public final void ensureContext() {
        // The wrapper and the flag are set only once, from the context at that moment, and are
        // never recomputed afterwards.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is given the superclass's default factory as a delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
