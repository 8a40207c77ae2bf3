/*
 * Parcelable enum of the profile menu actions, so one can travel in an Intent or Bundle; each
 * constant's ordinal follows its place in the list, so reordering changes it.
 */
package com.torberio.scoop.presentation.profile

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Every action of the profile menu and its sub-menus. */
@Parcelize
enum class SubMenuType : Parcelable {
    EDIT_PROFILE,
    CHANGE_PASSWORD,
    DELETE_ACCOUNT,
    LOGOUT,
    TRANSACTION_HISTORY,
    SUBSCRIPTION_PACKAGE,
    WISHLIST,
    FAVORITE_CATEGORY,
    DAILY_REMINDER,
    REQUEST_CONTENT,
    NEWSLETTER,
    CUSTOMER_SERVICE,
    ACTIVATE_COUPON,
    PRIVACY_POLICY,
    TNC,
    FAQ,
    ABOUT_US,
}
