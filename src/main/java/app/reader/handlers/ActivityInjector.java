/*
 * Runs Hilt field injection for thirty activity types from one class, choosing the type by an
 * integer index fixed at construction. In most branches inject2 casts the stored activity to its
 * Hilt_ base class and checks that base's injected flag. If the flag is clear, it sets it, casts
 * the object returned by generatedComponent() to that activity's injector interface, and calls its
 * inject method with the activity. The index and the activity must describe the same class,
 * because every branch casts without a prior type test. After the first call on an activity, later
 * calls do nothing, except in the deeplink branch, which leaves that to the activity itself.
 */
package app.reader.handlers;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import com.torberio.scoop.presentation.auth.forgotpassword.ForgotPasswordActivity;
import com.torberio.scoop.presentation.auth.forgotpassword.ForgotPasswordActivityComponent;
import com.torberio.scoop.presentation.auth.forgotpassword.Hilt_ForgotPasswordActivity;
import com.torberio.scoop.presentation.auth.forgotpassword.Hilt_ResetPasswordActivity;
import com.torberio.scoop.presentation.auth.forgotpassword.ResetPasswordActivity;
import com.torberio.scoop.presentation.auth.forgotpassword.ResetPasswordActivityComponent;
import com.torberio.scoop.presentation.auth.register.Hilt_RegisterActivity;
import com.torberio.scoop.presentation.auth.register.RegisterActivity;
import com.torberio.scoop.presentation.auth.verification.EmailVerificationActivity;
import com.torberio.scoop.presentation.auth.verification.EmailVerificationActivityComponent;
import com.torberio.scoop.presentation.auth.verification.Hilt_EmailVerificationActivity;
import com.torberio.scoop.presentation.author.AuthorDetailActivity;
import com.torberio.scoop.presentation.author.AuthorDetailActivityComponent;
import com.torberio.scoop.presentation.author.Hilt_AuthorDetailActivity;
import com.torberio.scoop.presentation.checkout.CheckoutActivity;
import com.torberio.scoop.presentation.checkout.CheckoutActivityComponent;
import com.torberio.scoop.presentation.checkout.Hilt_CheckoutActivity;
import com.torberio.scoop.presentation.checkout.pending.CheckoutPendingActivity;
import com.torberio.scoop.presentation.checkout.pending.Hilt_CheckoutPendingActivity;
import com.torberio.scoop.presentation.checkout.success.CheckoutSuccessActivity;
import com.torberio.scoop.presentation.checkout.success.Hilt_CheckoutSuccessActivity;
import com.torberio.scoop.presentation.checkout.validation.CheckoutValidationActivity;
import com.torberio.scoop.presentation.checkout.validation.CheckoutValidationActivityComponent;
import com.torberio.scoop.presentation.checkout.validation.Hilt_CheckoutValidationActivity;
import com.torberio.scoop.presentation.deeplink.Hilt_DeeplinkActivity;
import com.torberio.scoop.presentation.detailProduct.DetailProductActivity;
import com.torberio.scoop.presentation.detailProduct.DetailProductActivityInjector;
import com.torberio.scoop.presentation.detailProduct.Hilt_DetailProductActivity;
import com.torberio.scoop.presentation.discovery.category.CategoryTopicActivity;
import com.torberio.scoop.presentation.discovery.category.CategoryTopicActivityComponent;
import com.torberio.scoop.presentation.discovery.category.Hilt_CategoryTopicActivity;
import com.torberio.scoop.presentation.favoritecategory.FavoriteCategoryActivity;
import com.torberio.scoop.presentation.favoritecategory.FavoriteCategoryActivityComponent;
import com.torberio.scoop.presentation.favoritecategory.Hilt_FavoriteCategoryActivity;
import com.torberio.scoop.presentation.login.Hilt_LoginActivity;
import com.torberio.scoop.presentation.login.LoginActivity;
import com.torberio.scoop.presentation.login.identity.Hilt_UserIdentityActivity;
import com.torberio.scoop.presentation.login.identity.UserIdentityActivity;
import com.torberio.scoop.presentation.main.Hilt_MainActivity;
import com.torberio.scoop.presentation.main.MainActivity;
import com.torberio.scoop.presentation.notification.Hilt_NotificationActivity;
import com.torberio.scoop.presentation.notification.NotificationActivity;
import com.torberio.scoop.presentation.onboarding.Hilt_OnBoardingActivity;
import com.torberio.scoop.presentation.onboarding.OnBoardingActivity;
import com.torberio.scoop.presentation.otp.Hilt_OtpVerificationActivity;
import com.torberio.scoop.presentation.otp.OtpVerificationActivity;
import com.torberio.scoop.presentation.otp.OtpVerificationActivityComponent;
import com.torberio.scoop.presentation.premiums.Hilt_PremiumPackageActivity;
import com.torberio.scoop.presentation.premiums.PremiumPackageActivity;
import com.torberio.scoop.presentation.premiums.PremiumPackageActivityInjector;
import com.torberio.scoop.presentation.profile.Hilt_ProfileSubMenuActivity;
import com.torberio.scoop.presentation.profile.ProfileSubMenuActivity;
import com.torberio.scoop.presentation.profile.ProfileSubMenuActivityComponent;
import com.torberio.scoop.presentation.profile.changePassword.ChangePasswordActivity;
import com.torberio.scoop.presentation.profile.changePassword.Hilt_ChangePasswordActivity;
import com.torberio.scoop.presentation.profile.changePassword.changePasswordSuccess.ChangePasswordSuccessActivity;
import com.torberio.scoop.presentation.profile.changePassword.changePasswordSuccess.Hilt_ChangePasswordSuccessActivity;
import com.torberio.scoop.presentation.profile.historyTransaction.Hilt_HistoryTransactionActivity;
import com.torberio.scoop.presentation.profile.historyTransaction.HistoryTransactionActivity;
import com.torberio.scoop.presentation.profile.historyTransaction.HistoryTransactionActivityComponent;
import com.torberio.scoop.presentation.profile.reminder.Hilt_StreakReadingReminderActivity;
import com.torberio.scoop.presentation.profile.reminder.StreakReadingReminderActivity;
import com.torberio.scoop.presentation.profile.reminder.StreakReadingReminderActivityComponent;
import com.torberio.scoop.presentation.profile.requestcontent.Hilt_RequestContentActivity;
import com.torberio.scoop.presentation.profile.requestcontent.RequestContentActivity;
import com.torberio.scoop.presentation.profile.requestcontent.RequestContentActivityComponent;
import com.torberio.scoop.presentation.reader.Hilt_ReaderActivity;
import com.torberio.scoop.presentation.reader.ReaderActivity;
import com.torberio.scoop.presentation.search.searchResult.Hilt_SearchResultActivity;
import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity;
import com.torberio.scoop.presentation.splash.Hilt_SplashActivity;
import com.torberio.scoop.presentation.splash.SplashActivity;
import com.torberio.scoop.presentation.store.showAllOffer.Hilt_ShowAllOfferActivity;
import com.torberio.scoop.presentation.store.showAllOffer.ShowAllOfferActivity;
import com.torberio.scoop.presentation.store.showAllOffer.ShowAllOfferActivityComponent;

import changepassword.ChangePasswordActivityInjector;
import app.presentation.changepassword.ChangePasswordSuccessActivityComponent;
import checkoutpending.CheckoutPendingActivityInjector;
import checkoutsuccess.CheckoutSuccessActivityInjector;
import dagger.hilt.internal.UnsafeCasts;
import identity.UserIdentityActivityInjector;
import login.LoginActivityInjector;
import app.main.tasks.MainActivityComponent;
import notification.NotificationActivityInjector;
import onboarding.OnBoardingActivityInjector;
import register.RegisterActivityInjector;
import searchresult.SearchResultActivityInjector;
import splash.SplashActivityInjector;

/**
 * Runs the Hilt member injection of the activity selected by {@code index}, once per activity.
 */
public final class ActivityInjector implements injection.ActivityInjectorFactory {
  /**
   * Selects the branch in inject2. Values 0 to 28 name specific activities, and every other value,
   * negative ones included, reaches the default branch for ChangePasswordSuccessActivity.
   */
  public final int index;
  /**
   * The activity that gets injected. inject2 works on this reference, so it must be an instance of
   * the Hilt_ class that index selects.
   */
  public final AppCompatActivity activity;

  /**
   * Takes the activity first and the index second. Nothing is validated here, so a mismatched pair
   * only shows up later, as a ClassCastException inside inject2.
   */
  public ActivityInjector(AppCompatActivity activity, int index) {
    // Both fields are final, so one instance always injects the same activity through the same
    // branch, and a different screen needs a new ActivityInjector.
    this.index = index;
    this.activity = activity;
  }

  /**
   * Dispatches on index, and no branch reads the componentActivity argument. Example: built with
   * index 6 and an activity that is a Hilt_SplashActivity, a call casts to Hilt_SplashActivity,
   * finds injected false, sets it, and calls injectSplashActivity once.
   */
  @Override
  public final void inject2(ComponentActivity componentActivity) {
    // Each case body sits in its own braces so that every branch can declare a local named target
    // of a different type without a name clash.
    switch (index) {
      case 0:
      {
        // A checked downcast, so the wrong activity for index 0 throws ClassCastException here,
        // before the injected flag is read or written.
        Hilt_ReaderActivity target = (Hilt_ReaderActivity) activity;
        // The flag is a field of the activity, not of this class, so it also stops a second
        // injection from a separate ActivityInjector built for the same activity.
        if (!target.injected) {
          // The flag is set before the inject call runs, so if that call throws, the flag stays
          // true and a later call will not try again.
          target.injected = true;
          ((ReaderActivityInjector) target.generatedComponent())
              .injectReaderActivity(UnsafeCasts.<ReaderActivity>unsafeCast(target));
        }
        // Without this break, control would fall through into case 1 and run its cast on the same
        // activity.
        break;
      }
      // Index 1 handles RegisterActivity and follows the same check-set-inject sequence as index
      // 0, with RegisterActivityInjector as the view of the component.
      case 1:
      {
        Hilt_RegisterActivity target = (Hilt_RegisterActivity) activity;
        if (!target.injected) {
          // The inject methods take the concrete activity type, so UnsafeCasts.unsafeCast hands
          // the Hilt_ reference over as that subtype without a checked cast at that point.
          target.injected = true;
          ((RegisterActivityInjector) target.generatedComponent())
              .injectRegisterActivity(UnsafeCasts.<RegisterActivity>unsafeCast(target));
        }
        break;
      }
      // Indices 2 and 3 serve CheckoutPendingActivity and CheckoutSuccessActivity, each with its
      // own flag on its own Hilt_ base class.
      case 2:
      {
        Hilt_CheckoutPendingActivity target = (Hilt_CheckoutPendingActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((CheckoutPendingActivityInjector) target.generatedComponent())
              .injectCheckoutPendingActivity(UnsafeCasts.<CheckoutPendingActivity>unsafeCast(target));
        }
        break;
      }
      case 3:
      {
        Hilt_CheckoutSuccessActivity target = (Hilt_CheckoutSuccessActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((CheckoutSuccessActivityInjector) target.generatedComponent())
              .injectCheckoutSuccessActivity(UnsafeCasts.<CheckoutSuccessActivity>unsafeCast(target));
        }
        break;
      }
      // Index 4 neither reads nor sets injected here. Whether repeated calls are ignored depends
      // entirely on Hilt_DeeplinkActivity.inject().
      case 4:
      {
        ((Hilt_DeeplinkActivity) activity).inject();
        break;
      }
      // The cast applied to the result of generatedComponent() is checked only at run time, so a
      // component that does not implement SearchResultActivityInjector fails here with
      // ClassCastException.
      case 5:
      {
        Hilt_SearchResultActivity target = (Hilt_SearchResultActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((SearchResultActivityInjector) target.generatedComponent())
              .injectSearchResultActivity(UnsafeCasts.<SearchResultActivity>unsafeCast(target));
        }
        break;
      }
      case 6:
      {
        Hilt_SplashActivity target = (Hilt_SplashActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((SplashActivityInjector) target.generatedComponent())
              .injectSplashActivity(UnsafeCasts.<SplashActivity>unsafeCast(target));
        }
        break;
      }
      // Index 7 views the component through ForgotPasswordActivityComponent. Whether a branch's
      // interface is named ...Component or ...Injector, the call pattern is identical, and only
      // the interface type differs.
      case 7:
      {
        Hilt_ForgotPasswordActivity target = (Hilt_ForgotPasswordActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((ForgotPasswordActivityComponent) target.generatedComponent())
              .injectForgotPasswordActivity(UnsafeCasts.<ForgotPasswordActivity>unsafeCast(target));
        }
        break;
      }
      // Indices 7 and 8 both import from the forgotpassword package but keep separate flags,
      // because each flag lives on its own activity object.
      case 8:
      {
        Hilt_ResetPasswordActivity target = (Hilt_ResetPasswordActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((ResetPasswordActivityComponent) target.generatedComponent())
              .injectResetPasswordActivity(UnsafeCasts.<ResetPasswordActivity>unsafeCast(target));
        }
        break;
      }
      case 9:
      {
        Hilt_EmailVerificationActivity target = (Hilt_EmailVerificationActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((EmailVerificationActivityComponent) target.generatedComponent())
              .injectEmailVerificationActivity(UnsafeCasts.<EmailVerificationActivity>unsafeCast(target));
        }
        break;
      }
      case 10:
      {
        Hilt_AuthorDetailActivity target = (Hilt_AuthorDetailActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((AuthorDetailActivityComponent) target.generatedComponent())
              .injectAuthorDetailActivity(UnsafeCasts.<AuthorDetailActivity>unsafeCast(target));
        }
        break;
      }
      case 11:
      {
        Hilt_CheckoutActivity target = (Hilt_CheckoutActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((CheckoutActivityComponent) target.generatedComponent())
              .injectCheckoutActivity(UnsafeCasts.<CheckoutActivity>unsafeCast(target));
        }
        break;
      }
      case 12:
      {
        Hilt_CheckoutValidationActivity target = (Hilt_CheckoutValidationActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((CheckoutValidationActivityComponent) target.generatedComponent())
              .injectCheckoutValidationActivity(UnsafeCasts.<CheckoutValidationActivity>unsafeCast(target));
        }
        break;
      }
      // Within indices 7 to 22, this branch and index 17 are the two that cast to an interface
      // named ...Injector; the rest in that range use ...Component, and both kinds are handled the
      // same way.
      case 13:
      {
        Hilt_DetailProductActivity target = (Hilt_DetailProductActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((DetailProductActivityInjector) target.generatedComponent())
              .injectDetailProductActivity(UnsafeCasts.<DetailProductActivity>unsafeCast(target));
        }
        break;
      }
      case 14:
      {
        Hilt_CategoryTopicActivity target = (Hilt_CategoryTopicActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((CategoryTopicActivityComponent) target.generatedComponent())
              .injectCategoryTopicActivity(UnsafeCasts.<CategoryTopicActivity>unsafeCast(target));
        }
        break;
      }
      case 15:
      {
        Hilt_FavoriteCategoryActivity target = (Hilt_FavoriteCategoryActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((FavoriteCategoryActivityComponent) target.generatedComponent())
              .injectFavoriteCategoryActivity(UnsafeCasts.<FavoriteCategoryActivity>unsafeCast(target));
        }
        break;
      }
      case 16:
      {
        Hilt_OtpVerificationActivity target = (Hilt_OtpVerificationActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((OtpVerificationActivityComponent) target.generatedComponent())
              .injectOtpVerificationActivity(UnsafeCasts.<OtpVerificationActivity>unsafeCast(target));
        }
        break;
      }
      case 17:
      {
        Hilt_PremiumPackageActivity target = (Hilt_PremiumPackageActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((PremiumPackageActivityInjector) target.generatedComponent())
              .injectPremiumPackageActivity(UnsafeCasts.<PremiumPackageActivity>unsafeCast(target));
        }
        break;
      }
      // Indices 18 to 21 serve the activities from the profile package and its subpackages, each
      // injected through its own ...Component interface.
      case 18:
      {
        Hilt_ProfileSubMenuActivity target = (Hilt_ProfileSubMenuActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((ProfileSubMenuActivityComponent) target.generatedComponent())
              .injectProfileSubMenuActivity(UnsafeCasts.<ProfileSubMenuActivity>unsafeCast(target));
        }
        break;
      }
      case 19:
      {
        Hilt_HistoryTransactionActivity target = (Hilt_HistoryTransactionActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((HistoryTransactionActivityComponent) target.generatedComponent())
              .injectHistoryTransactionActivity(UnsafeCasts.<HistoryTransactionActivity>unsafeCast(target));
        }
        break;
      }
      case 20:
      {
        Hilt_StreakReadingReminderActivity target = (Hilt_StreakReadingReminderActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((StreakReadingReminderActivityComponent) target.generatedComponent())
              .injectStreakReadingReminderActivity(UnsafeCasts.<StreakReadingReminderActivity>unsafeCast(target));
        }
        break;
      }
      case 21:
      {
        Hilt_RequestContentActivity target = (Hilt_RequestContentActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((RequestContentActivityComponent) target.generatedComponent())
              .injectRequestContentActivity(UnsafeCasts.<RequestContentActivity>unsafeCast(target));
        }
        break;
      }
      case 22:
      {
        Hilt_ShowAllOfferActivity target = (Hilt_ShowAllOfferActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((ShowAllOfferActivityComponent) target.generatedComponent())
              .injectShowAllOfferActivity(UnsafeCasts.<ShowAllOfferActivity>unsafeCast(target));
        }
        break;
      }
      // From index 23 to 28 every branch casts to an ...Injector interface except index 25, which
      // uses MainActivityComponent.
      case 23:
      {
        Hilt_LoginActivity target = (Hilt_LoginActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((LoginActivityInjector) target.generatedComponent())
              .injectLoginActivity(UnsafeCasts.<LoginActivity>unsafeCast(target));
        }
        break;
      }
      case 24:
      {
        Hilt_UserIdentityActivity target = (Hilt_UserIdentityActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((UserIdentityActivityInjector) target.generatedComponent())
              .injectUserIdentityActivity(UnsafeCasts.<UserIdentityActivity>unsafeCast(target));
        }
        break;
      }
      // MainActivityComponent is imported from a package of its own. The cast only requires that
      // generatedComponent() return an object implementing it.
      case 25:
      {
        Hilt_MainActivity target = (Hilt_MainActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((MainActivityComponent) target.generatedComponent())
              .injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(target));
        }
        break;
      }
      case 26:
      {
        Hilt_NotificationActivity target = (Hilt_NotificationActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((NotificationActivityInjector) target.generatedComponent())
              .injectNotificationActivity(UnsafeCasts.<NotificationActivity>unsafeCast(target));
        }
        break;
      }
      case 27:
      {
        Hilt_OnBoardingActivity target = (Hilt_OnBoardingActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((OnBoardingActivityInjector) target.generatedComponent())
              .injectOnBoardingActivity(UnsafeCasts.<OnBoardingActivity>unsafeCast(target));
        }
        break;
      }
      case 28:
      {
        Hilt_ChangePasswordActivity target = (Hilt_ChangePasswordActivity) activity;
        if (!target.injected) {
          target.injected = true;
          ((ChangePasswordActivityInjector) target.generatedComponent())
              .injectChangePasswordActivity(UnsafeCasts.<ChangePasswordActivity>unsafeCast(target));
        }
        break;
      }
      // Reached by 29 and by any value not listed above, negatives included. For example, index 40
      // or -1 both land here and cast the activity to Hilt_ChangePasswordSuccessActivity, so an
      // out-of-range index fails with ClassCastException unless the activity really is of that
      // type.
      default: {
        Hilt_ChangePasswordSuccessActivity target = (Hilt_ChangePasswordSuccessActivity) activity;
        if (!target.injected) {
          // Same once-only guard as the numbered cases: the flag is set first, then the component
          // injects ChangePasswordSuccessActivity.
          target.injected = true;
          ((ChangePasswordSuccessActivityComponent) target.generatedComponent())
              .injectChangePasswordSuccessActivity(UnsafeCasts.<ChangePasswordSuccessActivity>unsafeCast(target));
        }
        break;
      }
    }
  }
}
