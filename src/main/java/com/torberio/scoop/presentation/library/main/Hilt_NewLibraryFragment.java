/*
 * Base class that wires NewLibraryFragment into Hilt. It lazily builds a FragmentComponentManager,
 * and on attach it wraps the host context and asks the generated NewLibraryFragmentComponent to
 * inject the fragment. Both onAttach overloads share the injected flag, so injection runs once
 * even when both are called. getContext and onGetLayoutInflater hand out the wrapping context
 * built by FragmentComponentManager, and the default view model factory is replaced with Hilt's
 * fragment factory.
 */
package com.torberio.scoop.presentation.library.main;

import library.onboarding.NewLibraryFragmentComponent;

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

public abstract class Hilt_NewLibraryFragment extends Fragment implements GeneratedComponentManagerHolder {
    public ContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    /**
     * Volatile so that the unlocked read in componentManager() sees a fully built manager that
     * another thread published.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_NewLibraryFragment() {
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
        // Double-checked locking: the outer check skips the monitor after the first call, and the
        // inner check stops two threads from each creating a manager.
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
        // A null wrapper means nothing has been attached yet, so any activity is accepted.
        // Otherwise the new activity must be the one the existing wrapper resolves to.
        if (wrappedContext != null) {
            if (FragmentComponentManager.findActivity(wrappedContext) == activity) {
                sameActivity = true;
            } else {
                sameActivity = false;
            }
        } else {
            sameActivity = true;
        }

        // Throws IllegalStateException when the fragment is attached again to a different
        // activity.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        // The flag is set before injecting, so a later onAttach call, from either overload, skips
        // injection.
        if (!this.injected) {
            this.injected = true;
            ((NewLibraryFragmentComponent) this.generatedComponent()).injectNewLibraryFragment((NewLibraryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        if (!this.injected) {
            this.injected = true;
            ((NewLibraryFragmentComponent) this.generatedComponent()).injectNewLibraryFragment((NewLibraryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Context getContext() {
        // After detach, super returns null. This method then returns null as well, unless the flag
        // recorded in ensureContext says the fix is disabled, in which case the old wrapper is
        // returned. Before ensureContext first runs, the flag is false, so the result is null.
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
        // Clones the inflater onto a wrapper context, so views inflated by this fragment get the
        // wrapped context.
        inflater = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        return inflater;
    }

    public final void ensureContext() {
        // The wrapper and the flag are computed only once, from the context current at that time.
        // Later calls keep both as they are.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass's default factory as a delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
