/*
 * The component of one Android service; no service of the app takes injected fields.
 */
package com.torberio.scoop;

import android.app.Service;

final class DaggerBaseApp_HiltComponents_SingletonC$ServiceCImpl extends BaseApp_HiltComponents$ServiceC
    implements ChildComponentBuilder.ChildComponent {
  private final DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  DaggerBaseApp_HiltComponents_SingletonC$ServiceCImpl(
      DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl, Service serviceParam) {
    this.singletonCImpl = singletonCImpl;
  }
}
