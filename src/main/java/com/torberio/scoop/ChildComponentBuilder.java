/*
 * Builds the two children of the singleton component: the activity-retained component (given a
 * SavedStateHandleHolder) and the service component (given a Service). Whichever input was set
 * decides which component build() returns.
 */
package com.torberio.scoop;

import android.app.Service;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

final class ChildComponentBuilder implements ActivityRetainedComponentBuilder, ServiceComponentBuilder {
  /**
   * What build() returns: both component kinds carry it, so one builder serves both builder
   * interfaces.
   */
  interface ChildComponent extends ActivityRetainedComponent, ServiceComponent {
  }

  private final DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private SavedStateHandleHolder savedStateHandleHolder;

  private Service service;

  ChildComponentBuilder(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public ChildComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
    this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
    return this;
  }

  @Override
  public ChildComponentBuilder service(Service service) {
    this.service = Preconditions.checkNotNull(service);
    return this;
  }

  @Override
  public ChildComponent build() {
    if (service != null) {
      return new DaggerBaseApp_HiltComponents_SingletonC$ServiceCImpl(singletonCImpl, service);
    }
    Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
    return new DaggerBaseApp_HiltComponents_SingletonC$ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
  }
}
