/*
 * Entry point through which Hilt_BaseApp has the singleton component inject BaseApp's fields.
 */
package com.torberio.scoop;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BaseApp.class)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface BaseApp_GeneratedInjector {
  void injectBaseApp(BaseApp baseApp);
}
