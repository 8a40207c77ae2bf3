/*
 * Models the profile menu as a two-level tree. ProfileMenuItem rows appear on the profile tab and
 * may carry ProfileSettingItem rows for a sub-menu. All rows are Parcelable, so a menu row can
 * travel as an intent extra to ProfileSubMenuActivity. ProfileMenus builds the rows, naming each
 * typed row after its SubMenuType.
 */
package com.torberio.scoop.presentation.profile

import android.os.Parcelable
import com.torberio.scoop.R
import com.torberio.scoop.StringResources
import kotlinx.parcelize.Parcelize

/** A row of the profile menu: a menu (that may open a sub-menu) or one of its settings. */
sealed interface ProfileOption : Parcelable {
    /**
     * Identifies the row. ProfileSubMenuActivity compares it with the account row's name to decide
     * whether to show the preview section.
     */
    val name: String
    /**
     * A string resource id, passed to setText when the row is bound.
     */
    val title: Int
}

/** A row of the profile tab. With settings it opens them in ProfileSubMenuActivity. */
@Parcelize
data class ProfileMenuItem(
    override val name: String,
    override val title: Int,
    val type: SubMenuType? = null,
    val settings: List<ProfileSettingItem> = emptyList(),
) : ProfileOption

/** A row of a sub-menu. */
@Parcelize
data class ProfileSettingItem(
    override val name: String,
    override val title: Int,
    val type: SubMenuType,
) : ProfileOption

object ProfileMenus {
    /**
     * Row names equal the enum names, e.g. "EDIT_PROFILE".
     */
    private fun setting(type: SubMenuType, title: Int) = ProfileSettingItem(type.name, title, type)
    private fun menu(type: SubMenuType, title: Int) = ProfileMenuItem(type.name, title, type)

    /**
     * The type is null and settings are present, so ProfileNavigation always opens this row as a
     * sub-menu.
     */
    val account = ProfileMenuItem(
        "ACCOUNT", StringResources.text_my_account, null, listOf(
            setting(SubMenuType.EDIT_PROFILE, StringResources.text_edit_profile),
            setting(SubMenuType.CHANGE_PASSWORD, StringResources.text_change_password_title),
            setting(SubMenuType.DELETE_ACCOUNT, StringResources.text_delete_account),
            setting(SubMenuType.LOGOUT, StringResources.text_logout),
        )
    )

    /**
     * Built like the account row: a null type with settings, so it always opens a sub-menu.
     */
    val help = ProfileMenuItem(
        "HELP", StringResources.text_help_center, null, listOf(
            setting(SubMenuType.CUSTOMER_SERVICE, StringResources.need_help),
            setting(SubMenuType.FAQ, StringResources.text_faq),
            setting(SubMenuType.PRIVACY_POLICY, StringResources.text_privacy_policy),
            setting(SubMenuType.TNC, StringResources.terms_and_conditions),
            setting(SubMenuType.ABOUT_US, StringResources.text_about_gramedia),
        )
    )

    /** The rows of the profile tab: the account rows need a session. */
    fun forUser(isLoggedIn: Boolean): List<ProfileMenuItem> = if (isLoggedIn) listOf(
        account,
        menu(SubMenuType.TRANSACTION_HISTORY, StringResources.text_history_transaction),
        menu(SubMenuType.SUBSCRIPTION_PACKAGE, StringResources.text_subscription),
        menu(SubMenuType.WISHLIST, StringResources.text_wishlist),
        menu(SubMenuType.FAVORITE_CATEGORY, StringResources.your_favorite_category),
        menu(SubMenuType.DAILY_REMINDER, StringResources.daily_reminder_reading),
        menu(SubMenuType.REQUEST_CONTENT, StringResources.request_content),
        menu(SubMenuType.ACTIVATE_COUPON, R.string.text_redeem_coupon),
        menu(SubMenuType.NEWSLETTER, StringResources.text_newsletter),
        help,
    ) else listOf(
        menu(SubMenuType.NEWSLETTER, StringResources.text_newsletter),
        help,
    )
}
