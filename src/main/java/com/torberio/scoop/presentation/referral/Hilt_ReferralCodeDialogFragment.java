/*
 * Gives the referral code dialog its dependency injection and its view-model factory. On attach it
 * wraps the host context and has the fragment component, which componentManager creates lazily,
 * inject the ReferralCodeDialogFragment members once. getContext and onGetLayoutInflater hand out
 * contexts that FragmentComponentManager wraps for this fragment.
 * getDefaultViewModelProviderFactory sends view-model creation through Hilt's fragment factory.
 */
package com.torberio.scoop.presentation.referral;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base of ReferralCodeDialogFragment: injection on attach and Hilt's view-model factory. */
public abstract class Hilt_ReferralCodeDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
    
    /**
     * Created on the first attach and kept after detach; the fix flag is read from the same host
     * context at that moment.
     */
    public ContextWrapper contextWrapper;
    public boolean fragmentGetContextFixDisabled = false;
    
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Limits member injection to one run per instance, because the framework's onAttach(Context)
     * also calls the deprecated onAttach(Activity) and both overloads reach this check.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapperCreated();
        if (!injected) {
            injected = true;
            ((ReferralCodeDialogFragmentInjector) this.generatedComponent()).injectReferralCodeDialogFragment((ReferralCodeDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // After detach super.getContext() is null, so null is returned; when the fix is disabled
        // for this host, the wrapper from the earlier attach is returned instead.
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
        // A second attach must find the same activity inside the existing wrapper, otherwise it
        // fails with this message instead of keeping a wrapper of an old activity.
        Preconditions.checkState(contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapperCreated();
        if (!this.injected) {
            this.injected = true;
            ((ReferralCodeDialogFragmentInjector) this.generatedComponent()).injectReferralCodeDialogFragment((ReferralCodeDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater2 = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a context wrapped for this fragment, so views inflated for the
        // dialog get that context rather than the plain one.
        return layoutInflater2.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater2, this));
    }

    public final void ensureContextWrapperCreated() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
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
        // Wraps the default factory so Hilt-annotated view models such as ReferralCodeViewModel
        // get their injected constructors, with the default factory kept as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
