/*
 * Collects the SavedStateHandle and ViewModelLifecycle that a ViewModel component needs, then
 * creates that component tied to the singleton and activity-retained components given to the
 * constructor. Callers set both values, in either order, before build().
 */
package com.torberio.scoop;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
  public final DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent;

  public final DaggerBaseApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedComponent;

  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public ViewModelComponentBuilderImpl(
      DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent,
      DaggerBaseApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    // Null is rejected at once with NullPointerException; calling again replaces the earlier
    // value, and returning this allows chaining.
    this.savedStateHandle = Preconditions.checkNotNull(handle);
    return this;
  }

  @Override
  public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
    this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
    return this;
  }

  @Override
  public final ViewModelComponent build() {
    // Because both setters refuse null, these checks fail only when a setter was never called,
    // throwing IllegalStateException that names the missing type.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
    return new DaggerBaseApp_HiltComponents_SingletonC$ViewModelCImpl(singletonComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
  }
}
