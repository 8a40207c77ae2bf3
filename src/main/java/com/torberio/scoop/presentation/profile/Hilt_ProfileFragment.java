/*
 * Base for ProfileFragment that connects the fragment to Hilt. On attach it wraps the host
 * context, then asks the fragment component to inject the fragment once; a
 * FragmentComponentManager builds that component lazily. getContext and the layout inflater hand
 * out the wrapped context, so lookups reach the fragment's component, and view-model creation goes
 * through Hilt's factory. Injection needs the wrapper, so each onAttach creates the wrapper first.
 */
package com.torberio.scoop.presentation.profile;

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

public abstract class Hilt_ProfileFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built once from the first attached context and then reused; getContext returns this wrapper
     * instead of the raw host context.
     */
    public ContextWrapper contextWrapper;
    public boolean fragmentGetContextFixDisabled = false;
    /**
     * Volatile so a thread that skips the lock in componentManager still sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapperCreated();
        // Both onAttach overloads can run for one attach, so this flag limits injection to a
        // single call.
        if (!injected) {
            injected = true;
            ((ProfileFragmentComponent) this.generatedComponent()).injectProfileFragment((ProfileFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // When the fragment is detached the raw context is null. Unless the fix flag is disabled,
        // this returns null rather than a wrapper left from an earlier attach.
        if (super.getContext() == null && !this.fragmentGetContextFixDisabled) {
            return null;
        }
        this.ensureContextWrapperCreated();
        return this.contextWrapper;
    }

    @Deprecated
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper2 = this.contextWrapper;
        // Throws if the fragment is reattached to a different activity, because the cached wrapper
        // would still point at the old one.
        Preconditions.checkState(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapperCreated();
        if (!this.injected) {
            this.injected = true;
            ((ProfileFragmentComponent) this.generatedComponent()).injectProfileFragment((ProfileFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater2 = super.onGetLayoutInflater(bundle);
        // Views inflated by the fragment get the wrapped context, so they resolve against the
        // fragment's component.
        return layoutInflater2.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater2, this));
    }

    public final void ensureContextWrapperCreated() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the same raw context when the wrapper is made, and cached with it.
            this.fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Lazily created with double-checked locking
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager((Fragment)this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds view models in its key set, such as ProfileViewModel, and uses the
        // default factory for all others.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
