/*
 * Base fragment that injects SubscriptionFragment and gives it a context wrapper tied to its
 * component. Either onAttach overload creates the wrapper on first attach and runs the injector
 * exactly once, guarded by the injected flag. getContext() and onGetLayoutInflater() hand out
 * component-aware contexts, so views and callers can reach fragment-scoped objects. The fragment
 * component manager is created lazily under componentManagerLock.
 */
package com.torberio.scoop.presentation.profile.subscription.fragment;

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

import entrypoints.SubscriptionFragment_GeneratedInjector;

public abstract class Hilt_SubscriptionFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Created once on first attach and reused afterwards; getContext() returns this instead of the
     * raw host context.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager fragmentComponentManager;
    /**
     * Read from the host context when the wrapper is made; while false, getContext() returns null
     * once the fragment has no host context.
     */
    public boolean getContextFixDisabled;
    public final Object componentManagerLock;
    /**
     * Set before the inject call, so a second onAttach (AndroidX calls onAttach(Activity) from
     * inside onAttach(Context)) does not inject twice.
     */
    public boolean injected;

    public Hilt_SubscriptionFragment() {
        super();
        this.getContextFixDisabled = false;
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    /**
     * Does nothing once a wrapper exists, so the wrapper and the fix flag reflect the first
     * attachment only.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((SubscriptionFragment_GeneratedInjector) this.generatedComponent()).injectSubscriptionFragment((SubscriptionFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager;
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // A retained fragment re-attached to a new activity would keep a wrapper around the old
        // one; the state check throws instead of letting it go on with a stale context.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((SubscriptionFragment_GeneratedInjector) this.generatedComponent()).injectSubscriptionFragment((SubscriptionFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach or after detach the super context is null, and unless the fix flag was set
        // the fragment then reports no context, as a plain Fragment does.
        if (super.getContext() == null && !this.getContextFixDisabled) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Resolves Hilt view models from the fragment component and hands every other class to the
        // default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a context wrapper tied to this fragment, so views inflated
        // through it can reach the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
