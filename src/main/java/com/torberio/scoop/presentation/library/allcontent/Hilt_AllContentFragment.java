/*
 * Wires Hilt injection into AllContentFragment. On attach it builds a context wrapper once, then
 * injects members a single time through AllContentFragmentEntryPoint, using the component from a
 * lazily created FragmentComponentManager. getContext and onGetLayoutInflater hand out contexts
 * wrapped by FragmentComponentManager rather than the raw host context.
 */
package com.torberio.scoop.presentation.library.allcontent;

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

/** Generated Hilt base class for AllContentFragment; not meant to be instantiated directly. */
public abstract class Hilt_AllContentFragment extends Fragment implements
        GeneratedComponentManagerHolder {
  /**
   * Built on the first attach or getContext call and reused after that. onAttach(Activity)
   * resolves its activity to reject a later attach to a different host.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled = false;

  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Context getContext() {
    // With no host context this returns null, unless the fix flag was found disabled. In that case
    // the wrapper built earlier is still returned after detach.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A repeat attach passes only if the existing wrapper resolves to this same activity;
    // otherwise checkState throws with the given message.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // The flag is set before injecting, so every later attach through either overload skips
    // injection.
    if (!injected) {
      injected = true;
      ((AllContentFragmentEntryPoint) generatedComponent()).injectAllContentFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((AllContentFragmentEntryPoint) generatedComponent()).injectAllContentFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      // Both values are computed only once, so the flag reflects the first host context seen.
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a new wrapped inflater on every call, unlike getContext, which caches its wrapper.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, /* fragment= */ this));
  }

  /**
   * Returns the generated component to be used as the entry point to generated injection code.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking on the volatile field yields exactly one manager even if threads race
    // here.
    if (fragmentComponentManager == null) {
      synchronized (componentManagerLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return fragmentComponentManager;
  }
}
