/*
 * Fills a table once, at class initialisation, that turns SubMenuType ordinals into case numbers 1
 * to 16 for a switch over submenu types. Any ordinal that is never assigned keeps the array's
 * default value of 0.
 */
package com.torberio.scoop.presentation.profile;

// Maps SubMenuType ordinals to switch case indices
public abstract class SubMenuItemWhenMappings {
  public static final int[] $EnumSwitchMapping$0;

  static {
    // The array is sized by the enum's current constant count, so every ordinal is a valid index.
    int[] mapping = new int[SubMenuType.values().length];
    // Each write is wrapped so that a constant missing from SubMenuType at run time is skipped
    // instead of failing class initialisation. The other entries are still filled.
    try {
      // For example, if EDIT_PROFILE has ordinal 0, mapping[0] becomes 1.
      mapping[SubMenuType.EDIT_PROFILE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[SubMenuType.CHANGE_PASSWORD.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[SubMenuType.DELETE_ACCOUNT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[SubMenuType.LOGOUT.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[SubMenuType.TRANSACTION_HISTORY.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[SubMenuType.SUBSCRIPTION_PACKAGE.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[SubMenuType.FAVORITE_CATEGORY.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[SubMenuType.DAILY_REMINDER.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[SubMenuType.REQUEST_CONTENT.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[SubMenuType.NEWSLETTER.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[SubMenuType.CUSTOMER_SERVICE.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[SubMenuType.ACTIVATE_COUPON.ordinal()] = 12;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[SubMenuType.PRIVACY_POLICY.ordinal()] = 13;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[SubMenuType.TNC.ordinal()] = 14;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[SubMenuType.FAQ.ordinal()] = 15;
    } catch (NoSuchFieldError e) {}
    try {
      mapping[SubMenuType.ABOUT_US.ordinal()] = 16;
    } catch (NoSuchFieldError e) {}
    // The table is published only after every entry has been set.
    $EnumSwitchMapping$0 = mapping;
  }
}
