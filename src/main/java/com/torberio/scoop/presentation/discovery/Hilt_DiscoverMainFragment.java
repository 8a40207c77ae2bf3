/*
 * Base fragment that gives DiscoverMainFragment a dependency-injection context and injects its
 * fields when it is first attached. getContext() and the layout inflater both hand out a
 * FragmentComponentManager wrapper around the host context, which initializeComponentContext()
 * builds lazily. The component manager is created once under double-checked locking. Both onAttach
 * overloads go through initializeComponentContext() and the injected flag, so injection runs at
 * most once per instance, and the default view model factory is wrapped so Hilt view models can be
 * created.
 */
package com.torberio.scoop.presentation.discovery;

import di.DiscoverMainFragment_GeneratedInjector;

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
 * Hilt base class of {@link DiscoverMainFragment}: wraps the fragment's context and injects the
 * fragment when it is attached.
 */
public abstract class Hilt_DiscoverMainFragment extends Fragment implements GeneratedComponentManagerHolder {
  @Override
  public final Context getContext() {
    // With no host context this returns null rather than a wrapper, unless the fix flag is
    // disabled; before the first attach the flag is still false, so null is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  /**
   * Set on the first initializeComponentContext() call and never cleared here, so it always wraps
   * the first host context.
   */
  public ContextWrapper contextWrapper;
  public boolean contextFixDisabled = false;

  /**
   * Volatile so that the unlocked null check in componentManager() sees a fully built instance.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public final void initializeComponentContext() {
    // Guarded so the wrapper and the fix flag are computed only once; later calls keep the first
    // values.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // The second null check inside the lock stops two threads that both saw null from each
      // creating a manager.
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  // Inflated views get the Hilt context wrapper instead of the plain context.
  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
    return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = this.contextWrapper;

    // A wrapped context from an earlier attach must belong to the same activity.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! " +
        "Hilt Fragments should not be retained.");
    initializeComponentContext();
    // The AndroidX onAttach(Context) can also call onAttach(Activity) for one attach, so this flag
    // keeps injection to a single call.
    if (!injected) {
      injected = true;
      ((DiscoverMainFragment_GeneratedInjector) generatedComponent()).injectDiscoverMainFragment(
          (DiscoverMainFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((DiscoverMainFragment_GeneratedInjector) generatedComponent()).injectDiscoverMainFragment(
          (DiscoverMainFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    // Creates the component manager on first use, then returns its component.
    return componentManager().generatedComponent();
  }

  // Adds Hilt view model support to the default factory.
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
