/*
 * Hilt entry point installed in the activity component; the generated component implements
 * injectMainActivity, which fills MainActivity's injected fields.
 */
package app.main.tasks;

import com.torberio.scoop.presentation.main.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = MainActivity.class)
public interface MainActivityComponent {
    void injectMainActivity(MainActivity mainActivity);
}
