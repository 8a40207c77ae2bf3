/*
 * Hilt base fragment that builds its fragment component manager lazily and injects the fragment on
 * its first attach. It also supplies a wrapped context and layout inflater, and installs Hilt's
 * view-model factory. Both onAttach overloads create the context wrapper before injecting. The
 * injected flag means a later attach does not inject a second time. getContext returns the wrapper
 * rather than the base context, so any code that asks the fragment for its context gets the
 * Hilt-wrapped one.
 */
package com.torberio.scoop.presentation.library.catalog;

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

public abstract class Hilt_CatalogLibraryFragment extends Fragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  /**
   * Set from FragmentGetContextFix when the wrapper is created; if true, getContext keeps
   * returning the wrapper even after the base context has become null.
   */
  public boolean contextAvailable = false;

  /**
   * Volatile so the double-checked creation in componentManager makes the fully built manager
   * visible to other threads.
   */
  public volatile FragmentComponentManager fragmentComponentManager;

  public final Object lock = new Object();

  /**
   * Set before the inject call, so even a repeated onAttach through either overload reaches
   * injectCatalogLibraryFragment only once.
   */
  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((BitMix) generatedComponent()).injectCatalogLibraryFragment(UnsafeCasts.<CatalogLibraryFragment>unsafeCast(this));
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (fragmentComponentManager  == null) {
      synchronized (lock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return fragmentComponentManager;
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Passes on the first attach, when there is no wrapper yet. If the fragment is attached again
    // to a different activity, the existing wrapper would still point at the old one, so the check
    // fails with an exception.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager
        .findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((BitMix) generatedComponent()).injectCatalogLibraryFragment(UnsafeCasts.<CatalogLibraryFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Returns null only before attach, or after detach when the fix flag was not set; in every
    // other case it returns the wrapper.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Created only once, from the first non-null base context; later calls keep the same wrapper
      // and flag.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a wrapped context so views inflated for this fragment see the
    // fragment-bound context, not the plain activity one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment = */ this));
  }
}
