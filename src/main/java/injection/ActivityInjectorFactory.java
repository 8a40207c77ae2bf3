/*
 * What a Hilt_ activity registers as its context-available listener: when the activity's context
 * becomes available (inside ComponentActivity.onCreate), inject2 runs the member injection of that
 * activity.
 */
package injection;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public interface ActivityInjectorFactory extends OnContextAvailableListener {
  void inject2(ComponentActivity componentActivity);

  @Override
  default void onContextAvailable(Context context) {
    inject2((ComponentActivity) context);
  }
}
