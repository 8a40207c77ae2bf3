/*
 * The component of one Android service. No service of the app takes injected fields.
 */
package com.torberio.scoop;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseApp_HiltComponents$ServiceC implements ServiceComponent, GeneratedComponent {
}
