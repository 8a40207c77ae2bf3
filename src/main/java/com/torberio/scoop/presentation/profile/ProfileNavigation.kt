/*
 * Maps profile rows to where they lead. The ProfileOption overload decides between opening a
 * sub-menu and acting at once. The SubMenuType overload acts: it starts a screen, shows the coupon
 * dialog, contacts support, opens the web viewer, or calls the caller's logout callback. Callers
 * supply onLogout, so each screen decides how logout is confirmed.
 */
package com.torberio.scoop.presentation.profile

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.preferences.CsNumberReader
import app.preferences.UserPreferences
import com.torberio.scoop.presentation.coupon.CouponRedemptionDialogFragment
import com.torberio.scoop.presentation.favoritecategory.FavoriteCategoryActivity
import com.torberio.scoop.presentation.profile.changePassword.ChangePasswordActivity
import com.torberio.scoop.presentation.profile.changeProfile.ChangeProfileActivity
import com.torberio.scoop.presentation.profile.delete.DeleteAccountActivity
import com.torberio.scoop.presentation.profile.historyTransaction.HistoryTransactionActivity
import com.torberio.scoop.presentation.profile.newsletter.NewsLetterActivity
import com.torberio.scoop.presentation.profile.reminder.StreakReadingReminderActivity
import com.torberio.scoop.presentation.profile.requestcontent.RequestContentActivity
import com.torberio.scoop.presentation.profile.subscription.SubscriptionActivity
import com.torberio.scoop.presentation.profile.webViewProfile.WebViewerActivity
import com.torberio.scoop.presentation.profile.wishlist.WishlistActivity
import com.torberio.scoop.presentation.uikit.extension.contactSupportViaWhatsApp
import kotlinx.coroutines.launch

/** Opens what a profile row stands for: a sub-menu, a screen, a dialog, or log out. */
object ProfileNavigation {
    /**
     * A menu row with settings, or without a type, opens ProfileSubMenuActivity; otherwise its
     * type is acted on. Example: the account row has settings and a null type, so it opens the
     * sub-menu, while the transaction-history row opens its screen directly. A setting row always
     * goes by its type.
     */
    fun open(activity: FragmentActivity, option: ProfileOption, userPreferences: UserPreferences, onLogout: () -> Unit) {
        when (option) {
            is ProfileMenuItem ->
                if (option.settings.isNotEmpty() || option.type == null) ProfileSubMenuActivity.start(activity, option)
                else open(activity, option.type, userPreferences, onLogout)
            is ProfileSettingItem -> open(activity, option.type, userPreferences, onLogout)
        }
    }

    fun open(activity: FragmentActivity, type: SubMenuType, userPreferences: UserPreferences, onLogout: () -> Unit) {
        // Starts screens that need a plain intent with no extras.
        fun start(cls: Class<*>) = activity.startActivity(Intent(activity, cls))
        when (type) {
            SubMenuType.EDIT_PROFILE -> start(ChangeProfileActivity::class.java)
            SubMenuType.CHANGE_PASSWORD -> start(ChangePasswordActivity::class.java)
            SubMenuType.DELETE_ACCOUNT -> start(DeleteAccountActivity::class.java)
            // Only the caller's callback runs; nothing is done here for logout.
            SubMenuType.LOGOUT -> onLogout()
            SubMenuType.TRANSACTION_HISTORY -> HistoryTransactionActivity.start(activity, false)
            SubMenuType.SUBSCRIPTION_PACKAGE -> start(SubscriptionActivity::class.java)
            SubMenuType.WISHLIST -> WishlistActivity.start(activity)
            SubMenuType.FAVORITE_CATEGORY -> FavoriteCategoryActivity.start(activity)
            SubMenuType.DAILY_REMINDER -> start(StreakReadingReminderActivity::class.java)
            SubMenuType.REQUEST_CONTENT -> start(RequestContentActivity::class.java)
            SubMenuType.NEWSLETTER -> start(NewsLetterActivity::class.java)
            // Runs in the activity's lifecycleScope: the support number is read from user
            // preferences inside the coroutine, and the work is cancelled if the activity is
            // destroyed first.
            SubMenuType.CUSTOMER_SERVICE -> activity.lifecycleScope.launch {
                contactSupportViaWhatsApp(activity, CsNumberReader(userPreferences)())
            }
            SubMenuType.ACTIVATE_COUPON ->
                CouponRedemptionDialogFragment().show(activity.supportFragmentManager, "couponRedemption")
            // The four document pages share the web viewer, which receives the type to decide what
            // to show.
            SubMenuType.PRIVACY_POLICY, SubMenuType.TNC, SubMenuType.FAQ, SubMenuType.ABOUT_US ->
                WebViewerActivity.open(activity, type)
        }
    }
}
