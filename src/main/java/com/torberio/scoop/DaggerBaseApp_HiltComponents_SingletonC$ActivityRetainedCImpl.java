/*
 * The component that one activity keeps across configuration changes. It holds the retained
 * lifecycle and builds the activity component of each new activity instance.
 */
package com.torberio.scoop;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.components.ActivityComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * ChildComponentBuilder.build returns this class when no Service was set; implementing
 * ChildComponent is what lets that one builder return it.
 */
final class DaggerBaseApp_HiltComponents_SingletonC$ActivityRetainedCImpl extends BaseApp_HiltComponents$ActivityRetainedC
    implements ChildComponentBuilder.ChildComponent {
  /**
   * The shared singleton component, forwarded into every ActivityCBuilder.
   */
  private final DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  /**
   * Self-reference handed to each ActivityCBuilder as the activity component's parent.
   */
  private final DaggerBaseApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl = this;

  private final Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

  DaggerBaseApp_HiltComponents_SingletonC$ActivityRetainedCImpl(
      DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      SavedStateHandleHolder savedStateHandleHolderParam) {
    this.singletonCImpl = singletonCImpl;
    // DoubleCheck.provider makes the first get() create the lifecycle and every later get() on
    // this component return that same instance.
    this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
        (Provider<ActivityRetainedLifecycle>) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    // Returns a new builder on each call, so each activity instance, such as one recreated after a
    // rotation, gets its own activity component under this one retained component.
    return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return provideActivityRetainedLifecycleProvider.get();
  }

  /**
   * Collects the activity and builds its component under this retained component.
   */
  static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    private final DaggerBaseApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Stays null until activity() is called; build() checks for it.
     */
    private Activity activity;

    ActivityCBuilder(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
        DaggerBaseApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null is rejected here, at the setter, rather than later at build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Fails with an exception naming Activity if activity() was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // The new activity component receives both parents, the singleton and this retained
      // component.
      return new DaggerBaseApp_HiltComponents_SingletonC$ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }
}
