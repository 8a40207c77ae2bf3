/*
 * Collects calls to the typed Bundle and Intent getters, application-info flags and the
 * back-invoked dispatcher, which are available only from Android API 33. Each getter pairs a fixed
 * key with the expected class, and callers cast the Object result back. A getter returns null when
 * its key is absent, so callers must handle a missing extra.
 */
package com.torberio.scoop.presentation.profile;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Messenger;
import android.os.Parcelable;
import android.window.OnBackInvokedDispatcher;

import com.torberio.scoop.data.remote.responses.home.banners.HomepageBannersResponse;
import com.torberio.scoop.domain.model.order.OrderStatusType;
import com.torberio.scoop.domain.model.order.TransactionHistoryUiModel;

import java.util.ArrayList;

public abstract class BundleCompat {

  /**
   * Zero requests no extra application-info flags.
   */
  public static PackageManager.ApplicationInfoFlags getDefaultApplicationInfoFlags() {  return PackageManager.ApplicationInfoFlags.of(0L);}

  /**
   * Throws ClassCastException if obj is not an OnBackInvokedCallback.
   */
  public static android.window.OnBackInvokedCallback asBackInvokedCallback(Object obj) { return (android.window.OnBackInvokedCallback) obj; }

  public static Object getMenuExtra(Intent intent) {
    return intent.getParcelableExtra("menu", ProfileMenuItem.class);
  }

  public static Object getParcelableIntentExtra(Intent intent, String key) {
    // Asking only for Parcelable lets one helper serve every key whose concrete type the caller
    // already knows.
    return intent.getParcelableExtra(key, Parcelable.class);
  }

  public static Object getFilterParcelable(Bundle bundle) {
    return bundle.getParcelable("filter", OrderStatusType.class);
  }

  public static Object getParcelableBundleExtra(Bundle bundle, String key) {
    return bundle.getParcelable(key, Parcelable.class);
  }

  public static ArrayList getPromoBannerList(Intent intent) {
    // Returns null rather than an empty list when the promo extra was never put.
    return intent.getParcelableArrayListExtra("key_intent_all_promo", HomepageBannersResponse.class);
  }

  public static ArrayList getParcelableList(Bundle bundle, String key) {
    return bundle.getParcelableArrayList(key, Parcelable.class);
  }

  /**
   * PRIORITY_OVERLAY places this callback ahead of default-priority callbacks, so it receives the
   * back event first.
   */
  public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, android.window.OnBackInvokedCallback callback) {
    dispatcher.registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_OVERLAY,
            callback
    );
  }

  public static Object getClientMessenger(Intent intent) {
    return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
  }

  public static Object getDialogIntent(Bundle bundle) {
    return bundle.getParcelable("dialog.intent", PendingIntent.class);
  }

  public static Object getBottomMenuPage(Intent intent) {
    return intent.getParcelableExtra("bottom_menu_page", com.torberio.scoop.presentation.main.MainParcelable.class);
  }

  public static Object getTransactionDetail(Bundle bundle) {
    return bundle.getParcelable("detail", TransactionHistoryUiModel.class);
  }

  public static Object getSubMenuExtra(Intent intent) {
    return intent.getParcelableExtra("subMenu", SubMenuType.class);
  }

  public static Object getPromoDetailExtra(Intent intent) {
    return intent.getParcelableExtra("key_intent_promo_detail", HomepageBannersResponse.class);
  }
}
