/*
 * The component of one view inside an activity. No view of the app takes injected fields.
 */
package com.torberio.scoop;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseApp_HiltComponents$ViewC implements ViewComponent, GeneratedComponent,
    FragmentCBuilder.ChildComponent {
}
