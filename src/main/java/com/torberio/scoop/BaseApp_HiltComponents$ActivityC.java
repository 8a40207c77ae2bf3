/*
 * The component of one activity: the view model factory and keys, the fragment and view
 * component builders, and the entry point of every Hilt activity of the app.
 */
package com.torberio.scoop;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Declares no members of its own: all of its methods come from the interfaces it extends, and the
 * activity component that ActivityCBuilder creates for one Activity has to provide each of them.
 * The getHiltInternalFactoryFactory method from DefaultViewModelFactories.ActivityEntryPoint is
 * the one that the fragment component calls, so that fragments use the view model factory of their
 * activity. The interfaces after GeneratedComponent name the app's activities, so a new Hilt
 * activity's injector interface has to join this list before the activity component offers its
 * methods.
 */
public abstract class BaseApp_HiltComponents$ActivityC implements ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent,
    com.torberio.scoop.presentation.promo.AllPromoActivity_GeneratedInjector,
    com.torberio.scoop.presentation.author.AuthorDetailActivityComponent,
    com.torberio.scoop.presentation.discovery.category.CategoryTopicActivityComponent,
    changepassword.ChangePasswordActivityInjector,
    app.presentation.changepassword.ChangePasswordSuccessActivityComponent,
    app.changeprofile.ChangeProfileActivityInjector,
    com.torberio.scoop.presentation.checkout.CheckoutActivityComponent,
    checkoutpending.CheckoutPendingActivityInjector,
    checkoutsuccess.CheckoutSuccessActivityInjector,
    com.torberio.scoop.presentation.checkout.validation.CheckoutValidationActivityComponent,
    com.torberio.scoop.presentation.deeplink.DeeplinkActivity_GeneratedInjector,
    com.torberio.scoop.presentation.profile.delete.DeleteAccountActivity_GeneratedInjector,
    com.torberio.scoop.presentation.detailProduct.DetailProductActivityInjector,
    com.torberio.scoop.presentation.auth.verification.EmailVerificationActivityComponent,
    com.torberio.scoop.presentation.favoritecategory.FavoriteCategoryActivityComponent,
    com.torberio.scoop.presentation.auth.forgotpassword.ForgotPasswordActivityComponent,
    com.torberio.scoop.presentation.profile.historyTransaction.HistoryTransactionActivityComponent,
    login.LoginActivityInjector,
    app.main.tasks.MainActivityComponent,
    com.torberio.scoop.presentation.profile.newsletter.NewsLetterActivity_GeneratedInjector,
    com.torberio.scoop.presentation.profile.newsletter.NewsLetterSuccessActivity_GeneratedInjector,
    notification.NotificationActivityInjector,
    onboarding.OnBoardingActivityInjector,
    com.torberio.scoop.presentation.otp.OtpVerificationActivityComponent,
    com.torberio.scoop.presentation.premiums.PremiumPackageActivityInjector,
    com.torberio.scoop.presentation.profile.ProfileSubMenuActivityComponent,
    com.torberio.scoop.presentation.promo.PromoDetailActivity_GeneratedInjector,
    app.reader.handlers.ReaderActivityInjector,
    register.RegisterActivityInjector,
    com.torberio.scoop.presentation.profile.requestcontent.RequestContentActivityComponent,
    com.torberio.scoop.presentation.auth.forgotpassword.ResetPasswordActivityComponent,
    searchresult.SearchResultActivityInjector,
    com.torberio.scoop.presentation.store.showAllOffer.ShowAllOfferActivityComponent,
    splash.SplashActivityInjector,
    com.torberio.scoop.presentation.profile.reminder.StreakReadingReminderActivityComponent,
    com.torberio.scoop.presentation.profile.subscription.SubscriptionActivity_GeneratedInjector,
    identity.UserIdentityActivityInjector,
    com.torberio.scoop.presentation.profile.webViewProfile.WebViewerActivity_GeneratedInjector,
    app.wishlist.ui.WishlistActivityInjector {
}
