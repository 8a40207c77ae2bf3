/*
 * Hilt entry point installed in the activity component: the generated activity component
 * implements injectNotificationActivity, which fills NotificationActivity's injected fields.
 */
package notification;

import com.torberio.scoop.presentation.notification.NotificationActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = NotificationActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NotificationActivityInjector {
  void injectNotificationActivity(NotificationActivity notificationActivity);
}
