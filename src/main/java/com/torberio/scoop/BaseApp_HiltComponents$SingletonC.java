/*
 * The application-wide component as Hilt declares it: what the singleton component implementation
 * must provide to BaseApp and to the Hilt managers that look it up (the retained and service
 * component builders and the fragment context flag).
 */
package com.torberio.scoop;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseApp_HiltComponents$SingletonC implements SingletonComponent, GeneratedComponent,
    BaseApp_GeneratedInjector,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint {
}
