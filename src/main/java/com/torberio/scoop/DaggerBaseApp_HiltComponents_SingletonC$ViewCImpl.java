/*
 * Holds the view-level component, which keeps references to its singleton, activity-retained and
 * activity parent components and declares no other members; its constructor only stores those
 * three references.
 */
package com.torberio.scoop;

import android.view.View;

final class DaggerBaseApp_HiltComponents_SingletonC$ViewCImpl extends BaseApp_HiltComponents$ViewC {
  /**
   * Self-reference that always equals this, following the same convention as the singleton
   * component's singletonCImpl field.
   */
  private final DaggerBaseApp_HiltComponents_SingletonC$ViewCImpl viewCImpl = this;

  private final DaggerBaseApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

  private final DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private final DaggerBaseApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  public DaggerBaseApp_HiltComponents_SingletonC$ViewCImpl(
      DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerBaseApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      DaggerBaseApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl, View viewParam) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;
  }
}
