/*
 * Declares the Hilt entry point, installed in the activity component, that ActivityInjector's
 * index 0 branch casts to in order to inject a ReaderActivity.
 */
package app.reader.handlers;

import com.torberio.scoop.presentation.reader.ReaderActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = ReaderActivity.class
)
public interface ReaderActivityInjector {
  void injectReaderActivity(ReaderActivity readerActivity);
}
