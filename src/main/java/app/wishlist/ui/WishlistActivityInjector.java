/*
 * Hilt entry point of WishlistActivity in the activity component, with the static field setters through
 * which the generated activity component fills the activity's injected fields.
 */
package app.wishlist.ui;

import com.torberio.scoop.presentation.profile.wishlist.WishlistActivity;
import app.analytics2.AppLogger;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = WishlistActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WishlistActivityInjector {
  void injectWishlistActivity(WishlistActivity wishlistActivity);

  static void injectTrackingService(WishlistActivity instance, AppLogger trackingService) {
    instance.trackingService = trackingService;
  }
}
