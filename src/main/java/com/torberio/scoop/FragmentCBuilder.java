/*
 * Builds the components below an activity: a fragment's component (given the Fragment) or a
 * view's component (given the View). Whichever input was set decides which one build() returns.
 */
package com.torberio.scoop;

import android.view.View;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.internal.Preconditions;

final class FragmentCBuilder implements FragmentComponentBuilder, ViewComponentBuilder {
  /**
   * What build() returns: both component kinds carry it, so one builder serves both builder
   * interfaces.
   */
  interface ChildComponent extends FragmentComponent, ViewComponent {
  }

  private final DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private final DaggerBaseApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  private final DaggerBaseApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

  private Fragment fragment;

  private View view;

  FragmentCBuilder(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerBaseApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      DaggerBaseApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;
  }

  @Override
  public FragmentCBuilder fragment(Fragment fragment) {
    this.fragment = Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public FragmentCBuilder view(View view) {
    this.view = Preconditions.checkNotNull(view);
    return this;
  }

  @Override
  public ChildComponent build() {
    if (view != null) {
      return new DaggerBaseApp_HiltComponents_SingletonC$ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new DaggerBaseApp_HiltComponents_SingletonC$FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
  }
}
