/*
 * Builds the activity-level dependency graph and fills activity fields from it. Each instance
 * links one activity to the singleton and activity-retained components passed to its constructor.
 * It hands out builders for ViewModel and fragment components, and supplies the ViewModel key map
 * and factory factory that decide which ViewModels this graph can create. Every activity type has
 * an inject method: those with fields forward to a private helper, and the rest do nothing. Each
 * helper pulls each value from a provider on singletonCImpl and sets it through that activity's
 * static Injector class. The only state is the two parent references, fixed at construction.
 */
package com.torberio.scoop;

import app.presentation.changepassword.ChangePasswordSuccessActivityInjector;
import app.changeprofile.ChangeProfileActivityInjector;
import login.LoginActivityInjector;
import app.main.tasks.MainActivityInjector;
import onboarding.OnBoardingActivityInjector;
import reader.ReaderActivityInjector;
import register.RegisterActivityInjector;
import searchresult.SearchResultActivityInjector;
import splash.SplashActivityInjector;
import app.wishlist.ui.WishlistActivityInjector;

import android.app.Activity;

import com.torberio.scoop.presentation.auth.AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.auth.AuthViewModelProvider;
import com.torberio.scoop.presentation.auth.forgotpassword.ForgotPasswordActivity;
import com.torberio.scoop.presentation.auth.forgotpassword.ResetPasswordActivity;
import com.torberio.scoop.presentation.auth.forgotpassword.ResetPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.auth.forgotpassword.ResetPasswordViewModelProvider;
import com.torberio.scoop.presentation.auth.register.RegisterActivity;
import com.torberio.scoop.presentation.auth.verification.EmailVerificationActivity;
import com.torberio.scoop.presentation.auth.verification.EmailVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.auth.verification.EmailVerificationViewModelProvider;
import com.torberio.scoop.presentation.author.AuthorDetailActivity;
import com.torberio.scoop.presentation.author.AuthorDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.author.AuthorDetailViewModelProvider;
import com.torberio.scoop.presentation.checkout.CheckoutActivity;
import com.torberio.scoop.presentation.checkout.CheckoutActivityInjector;
import com.torberio.scoop.presentation.checkout.CheckoutViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.checkout.CheckoutViewModelProvider;
import com.torberio.scoop.presentation.checkout.NewCheckoutViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.checkout.NewCheckoutViewModelProvider;
import com.torberio.scoop.presentation.checkout.pending.CheckoutPendingActivity;
import com.torberio.scoop.presentation.checkout.success.CheckoutSuccessActivity;
import com.torberio.scoop.presentation.checkout.validation.CheckoutValidationActivity;
import com.torberio.scoop.presentation.checkout.validation.CheckoutValidationActivityInjector;
import com.torberio.scoop.presentation.checkout.validation.CheckoutValidationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.checkout.validation.CheckoutValidationViewModelProvider;
import com.torberio.scoop.presentation.coupon.CouponRedemptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.coupon.CouponRedemptionViewModelProvider;
import com.torberio.scoop.presentation.deeplink.DeeplinkActivity;
import com.torberio.scoop.presentation.detailProduct.DetailProductActivity;
import com.torberio.scoop.presentation.detailProduct.DetailProductActivityInjector;
import com.torberio.scoop.presentation.detailProduct.DetailProductViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.detailProduct.DetailProductViewModelProvider;
import com.torberio.scoop.presentation.discovery.category.CategoryTopicActivity;
import com.torberio.scoop.presentation.discovery.category.CategoryTopicViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.discovery.category.CategoryTopicViewModelProvider;
import com.torberio.scoop.presentation.discovery.item.book.NewDiscoverBookViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.discovery.item.book.NewDiscoverBookViewModelProvider;
import com.torberio.scoop.presentation.favoritecategory.FavoriteCategoryActivity;
import com.torberio.scoop.presentation.favoritecategory.FavoriteCategoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.favoritecategory.FavoriteCategoryViewModelProvider;
import com.torberio.scoop.presentation.library.allcontent.AllContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.library.allcontent.AllContentViewModelProvider;
import com.torberio.scoop.presentation.library.allcontent.ConfigViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.library.allcontent.ConfigViewModelProvider;
import com.torberio.scoop.presentation.library.catalog.CatalogLibraryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.library.catalog.CatalogViewModelMapModule;
import com.torberio.scoop.presentation.library.item.CollectionItemViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.library.item.CollectionItemViewModelProvider;
import com.torberio.scoop.presentation.library.mycollection.viewmodel.UserCollectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.library.mycollection.viewmodel.UserCollectionViewModelProvider;
import com.torberio.scoop.presentation.login.LoginActivity;
import com.torberio.scoop.presentation.login.identity.UserIdentityActivity;
import com.torberio.scoop.presentation.login.viewModel.LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.login.viewModel.LoginViewModelProvider;
import com.torberio.scoop.presentation.main.MainActivity;
import com.torberio.scoop.presentation.notification.NotificationActivity;
import com.torberio.scoop.presentation.onboarding.OnBoardingActivity;
import com.torberio.scoop.presentation.otp.OtpVerificationActivity;
import com.torberio.scoop.presentation.otp.OtpVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.otp.OtpVerificationViewModelProvider;
import com.torberio.scoop.presentation.premiums.PremiumPackageActivity;
import com.torberio.scoop.presentation.premiums.PremiumPackageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.premiums.PremiumPackageViewModelProvider;
import com.torberio.scoop.presentation.premiums.SearchPackageItemViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.premiums.SearchPackageItemViewModelProvider;
import com.torberio.scoop.presentation.profile.ProfileSubMenuActivity;
import com.torberio.scoop.presentation.profile.ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.profile.ProfileViewModelProvider;
import com.torberio.scoop.presentation.profile.changePassword.ChangePasswordActivity;
import com.torberio.scoop.presentation.profile.changePassword.changePasswordSuccess.ChangePasswordSuccessActivity;
import com.torberio.scoop.presentation.profile.changePassword.viewModel.ChangePasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.profile.changePassword.viewModel.ChangePasswordViewModelProvider;
import com.torberio.scoop.presentation.profile.changeProfile.ChangeProfileActivity;
import com.torberio.scoop.presentation.profile.changeProfile.viewModel.ChangeProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.profile.changeProfile.viewModel.ChangeProfileViewModelProvider;
import com.torberio.scoop.presentation.profile.delete.DeleteAccountActivity;
import com.torberio.scoop.presentation.profile.historyTransaction.HistoryTransactionActivity;
import com.torberio.scoop.presentation.profile.historyTransaction.HistoryTransactionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.profile.historyTransaction.HistoryTransactionViewModelProvider;
import com.torberio.scoop.presentation.profile.newsletter.NewsLetterActivity;
import com.torberio.scoop.presentation.profile.newsletter.NewsLetterSuccessActivity;
import com.torberio.scoop.presentation.profile.newsletter.viewModel.NewsLetterViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.profile.newsletter.viewModel.NewsLetterViewModelProvider;
import com.torberio.scoop.presentation.profile.reminder.StreakReadingReminderActivity;
import com.torberio.scoop.presentation.profile.reminder.StreakReminderViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.profile.reminder.StreakReminderViewModelProvider;
import com.torberio.scoop.presentation.profile.requestcontent.RequestContentActivity;
import com.torberio.scoop.presentation.profile.requestcontent.RequestContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.profile.requestcontent.RequestContentViewModelProvider;
import com.torberio.scoop.presentation.profile.subscription.SubscriptionActivity;
import com.torberio.scoop.presentation.profile.subscription.viewModel.SubscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.profile.subscription.viewModel.SubscriptionViewModelProvider;
import com.torberio.scoop.presentation.profile.webViewProfile.WebViewerActivity;
import com.torberio.scoop.presentation.profile.wishlist.WishlistActivity;
import com.torberio.scoop.presentation.profile.wishlist.viewModel.WishlistViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.profile.wishlist.viewModel.WishlistViewModelProvider;
import com.torberio.scoop.presentation.promo.AllPromoActivity;
import com.torberio.scoop.presentation.promo.PromoDetailActivity;
import com.torberio.scoop.presentation.reader.ReaderActivity;
import com.torberio.scoop.presentation.reader.fragment.footnote.viewModel.ReaderFootnoteViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.reader.fragment.footnote.viewModel.ReaderFootnoteViewModelProvider;
import com.torberio.scoop.presentation.reader.viewModel.ReaderCoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.reader.viewModel.ReaderCoreViewModelProvider;
import com.torberio.scoop.presentation.referral.ReferralCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.referral.ReferralCodeViewModelProvider;
import com.torberio.scoop.presentation.search.searchResult.SearchResultActivity;
import com.torberio.scoop.presentation.search.searchResult.viewModel.SearchResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.search.searchResult.viewModel.SearchResultViewModelProvider;
import com.torberio.scoop.presentation.splash.SplashActivity;
import com.torberio.scoop.presentation.store.showAllOffer.ShowAllOfferActivity;
import com.torberio.scoop.presentation.store.showAllOffer.ShowAllOfferActivityInjector;
import com.torberio.scoop.presentation.store.showAllOffer.ShowAllOfferViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.store.showAllOffer.ShowAllOfferViewModelProvider;
import com.torberio.scoop.presentation.store.viewModel.StoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.store.viewModel.StoreViewModelProvider;
import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

/**
 * One instance serves one activity; it keeps its parent components so that child builders and
 * injections can reach singleton and retained bindings.
 */
final class DaggerBaseApp_HiltComponents_SingletonC$ActivityCImpl extends BaseApp_HiltComponents$ActivityC {
    /**
     * Self reference passed to FragmentCBuilder, so fragment and view components built from here
     * can reach bindings at this activity level as well as those of the parents.
     */
    private final DaggerBaseApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl = this;
    /**
     * Source of every value injected into activities below; each private helper reads one or more
     * providers from it and calls get() at injection time.
     */
    private final DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;
    /**
     * Only forwarded to child builders together with singletonCImpl; no inject helper in this
     * class reads a binding from it directly.
     */
    private final DaggerBaseApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Only the two parent components are stored. The activity argument is accepted but not kept,
     * so no member of this class can reach the activity afterwards.
     */
    public DaggerBaseApp_HiltComponents_SingletonC$ActivityCImpl(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
        DaggerBaseApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder on each call, made from the singleton and retained parents only. This
      // activity component is not passed, so a ViewModel component built here holds no reference
      // to it and cannot see activity-level bindings.
      return new ViewModelComponentBuilderImpl(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // A new builder on each call that carries all three components, so a fragment component
      // built from it can reach singleton, retained and activity bindings.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Rebuilds the map on every call. It has 36 entries, each keyed by a ViewModel's class-name
      // string from its LazyMapKey holder, with the Boolean that the matching provide() returns.
      // LazyClassKeyMap lets callers look up by Class while the map stays keyed by name. The size
      // hint of 36 equals the number of put calls; it only presizes the builder, so a wrong count
      // costs resizing, not correctness. Guava's build() throws IllegalArgumentException if a key
      // is put twice. The catalog entry takes its value from CatalogViewModelMapModule, unlike the
      // others.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(36).put(AllContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AllContentViewModelProvider.provide()).put(AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AuthViewModelProvider.provide()).put(AuthorDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AuthorDetailViewModelProvider.provide()).put(CatalogLibraryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CatalogViewModelMapModule.provide()).put(CategoryTopicViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CategoryTopicViewModelProvider.provide()).put(ChangePasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChangePasswordViewModelProvider.provide()).put(ChangeProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChangeProfileViewModelProvider.provide()).put(CheckoutValidationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CheckoutValidationViewModelProvider.provide()).put(CheckoutViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CheckoutViewModelProvider.provide()).put(CollectionItemViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CollectionItemViewModelProvider.provide()).put(ConfigViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ConfigViewModelProvider.provide()).put(CouponRedemptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CouponRedemptionViewModelProvider.provide()).put(DetailProductViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DetailProductViewModelProvider.provide()).put(EmailVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EmailVerificationViewModelProvider.provide()).put(FavoriteCategoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FavoriteCategoryViewModelProvider.provide()).put(HistoryTransactionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HistoryTransactionViewModelProvider.provide()).put(LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoginViewModelProvider.provide()).put(NewCheckoutViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NewCheckoutViewModelProvider.provide()).put(NewDiscoverBookViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NewDiscoverBookViewModelProvider.provide()).put(NewsLetterViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NewsLetterViewModelProvider.provide()).put(OtpVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OtpVerificationViewModelProvider.provide()).put(PremiumPackageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PremiumPackageViewModelProvider.provide()).put(ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ProfileViewModelProvider.provide()).put(ReaderCoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ReaderCoreViewModelProvider.provide()).put(ReaderFootnoteViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ReaderFootnoteViewModelProvider.provide()).put(ReferralCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ReferralCodeViewModelProvider.provide()).put(RequestContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RequestContentViewModelProvider.provide()).put(ResetPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ResetPasswordViewModelProvider.provide()).put(SearchPackageItemViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SearchPackageItemViewModelProvider.provide()).put(SearchResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SearchResultViewModelProvider.provide()).put(ShowAllOfferViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ShowAllOfferViewModelProvider.provide()).put(StoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, StoreViewModelProvider.provide()).put(StreakReminderViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, StreakReminderViewModelProvider.provide()).put(SubscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SubscriptionViewModelProvider.provide()).put(UserCollectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UserCollectionViewModelProvider.provide()).put(WishlistViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WishlistViewModelProvider.provide()).build());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the key map with a fresh ViewModel component builder. Because getViewModelKeys
      // rebuilds its map, each call here creates both a new 36-entry map and a new builder rather
      // than reusing earlier ones.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public void injectRegisterActivity(RegisterActivity registerActivity) {
      // Forwards to the helper that sets RegisterActivity's single tracking-service field; the
      // instance that helper returns is discarded here.
      injectRegisterActivity2(registerActivity);
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      // Forwards to the helper that sets user preferences on the login screen; the returned
      // instance is ignored.
      injectLoginActivity2(loginActivity);
    }

    /**
     * OtpVerificationActivity receives no fields from this component, so this call does nothing.
     * The method must still exist because it overrides one declared by the base component type.
     */
    @Override
    public void injectOtpVerificationActivity(OtpVerificationActivity otpVerificationActivity) {
    }

    /**
     * Empty like the OTP method: no fields are set on this activity, and calling it has no effect.
     */
    @Override
    public void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity) {
    }

    /**
     * No fields are set on ResetPasswordActivity; the body is empty.
     */
    @Override
    public void injectResetPasswordActivity(ResetPasswordActivity resetPasswordActivity) {
    }

    @Override
    public void injectChangePasswordSuccessActivity(
        ChangePasswordSuccessActivity changePasswordSuccessActivity) {
      // Forwards to the helper that sets user preferences through
      // ChangePasswordSuccessActivityInjector.
      injectChangePasswordSuccessActivity2(changePasswordSuccessActivity);
    }

    @Override
    public void injectEmailVerificationActivity(EmailVerificationActivity emailVerificationActivity) {
    }

    @Override
    public void injectDetailProductActivity(DetailProductActivity detailProductActivity) {
      // Forwards to the helper that sets three fields on the product detail screen: user
      // preferences, config preferences and the tracking service.
      injectDetailProductActivity2(detailProductActivity);
    }

    @Override
    public void injectSearchResultActivity(SearchResultActivity searchResultActivity) {
      // Forwards to the helper that injects the search result repository, the analytics manager
      // and the tracking service.
      injectSearchResultActivity2(searchResultActivity);
    }

    @Override
    public void injectCheckoutActivity(CheckoutActivity checkoutActivity) {
      // Forwards to the helper that sets the user-preferences field, named userPref by its
      // Injector, and the analytics manager.
      injectCheckoutActivity2(checkoutActivity);
    }

    @Override
    public void injectCheckoutValidationActivity(CheckoutValidationActivity checkoutValidationActivity) {
      // Forwards to the helper that sets only the analytics manager.
      injectCheckoutValidationActivity2(checkoutValidationActivity);
    }

    /**
     * Neither checkout pending nor checkout success receives any fields; both methods are empty.
     */
    @Override
    public void injectCheckoutPendingActivity(CheckoutPendingActivity checkoutPendingActivity) {
    }

    @Override
    public void injectCheckoutSuccessActivity(CheckoutSuccessActivity checkoutSuccessActivity) {
    }

    @Override
    public void injectNotificationActivity(NotificationActivity notificationActivity) {
    }

    @Override
    public void injectOnBoardingActivity(OnBoardingActivity onBoardingActivity) {
      // Forwards to the helper that sets user preferences on the onboarding screen.
      injectOnBoardingActivity2(onBoardingActivity);
    }

    @Override
    public void injectReaderActivity(ReaderActivity readerActivity) {
      // Forwards to the helper that sets four fields, the most of any activity here.
      injectReaderActivity2(readerActivity);
    }

    @Override
    public void injectHistoryTransactionActivity(HistoryTransactionActivity historyTransactionActivity) {
    }

    @Override
    public void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity) {
    }

    @Override
    public void injectWebViewerActivity(WebViewerActivity webViewerActivity) {
    }

    @Override
    public void injectChangeProfileActivity(ChangeProfileActivity changeProfileActivity) {
      // Forwards to the helper that sets the userPref field through ChangeProfileActivityInjector.
      injectChangeProfileActivity2(changeProfileActivity);
    }

    @Override
    public void injectRequestContentActivity(RequestContentActivity requestContentActivity) {
    }

    @Override
    public void injectDeleteAccountActivity(DeleteAccountActivity deleteAccountActivity) {
    }

    @Override
    public void injectStreakReadingReminderActivity(
        StreakReadingReminderActivity streakReadingReminderActivity) {
    }

    @Override
    public void injectProfileSubMenuActivity(ProfileSubMenuActivity profileSubMenuActivity) {
    }

    @Override
    public void injectSubscriptionActivity(SubscriptionActivity subscriptionActivity) {
    }

    @Override
    public void injectFavoriteCategoryActivity(FavoriteCategoryActivity favoriteCategoryActivity) {
    }

    @Override
    public void injectPremiumPackageActivity(PremiumPackageActivity premiumPackageActivity) {
    }

    @Override
    public void injectNewsLetterActivity(NewsLetterActivity newsLetterActivity) {
    }

    @Override
    public void injectNewsLetterSuccessActivity(NewsLetterSuccessActivity newsLetterSuccessActivity) {
    }

    @Override
    public void injectAllPromoActivity(AllPromoActivity allPromoActivity) {
    }

    @Override
    public void injectPromoDetailActivity(PromoDetailActivity promoDetailActivity) {
    }

    @Override
    public void injectShowAllOfferActivity(ShowAllOfferActivity showAllOfferActivity) {
      // Forwards to the helper that sets only the analytics manager on the offer list screen.
      injectShowAllOfferActivity2(showAllOfferActivity);
    }

    @Override
    public void injectWishlistActivity(WishlistActivity wishlistActivity) {
      // Forwards to the helper that sets only the tracking service on the wishlist screen.
      injectWishlistActivity2(wishlistActivity);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // Forwards to the helper that sets user preferences, remote config and the tracking service.
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectUserIdentityActivity(UserIdentityActivity userIdentityActivity) {
    }

    @Override
    public void injectAuthorDetailActivity(AuthorDetailActivity authorDetailActivity) {
    }

    @Override
    public void injectDeeplinkActivity(DeeplinkActivity deeplinkActivity) {
    }

    @Override
    public void injectCategoryTopicActivity(CategoryTopicActivity categoryTopicActivity) {
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      // Forwards to the helper that sets three fields on the splash screen.
      injectSplashActivity2(splashActivity);
    }

    /**
     * Sets user preferences, then the analytics manager, then the internal analytics manager, in
     * that order. Each get() runs at this moment, so if one provider throws, the fields after it
     * stay unset. Whether get() returns a shared or a new object depends on how singletonCImpl
     * defines that provider.
     */
    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      SplashActivityInjector.injectUserPreferences(instance, singletonCImpl.provideUserPreferencesProvider.get());
      SplashActivityInjector.injectFirebaseAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      SplashActivityInjector.injectInternalAnalyticsManager(instance, singletonCImpl.provideInternalAnalyticsManagerProvider.get());
      // Returning the instance lets the helper be used as an expression; injectSplashActivity
      // ignores the result.
      return instance;
    }

    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      // The only field on the login screen that comes from this component.
      LoginActivityInjector.injectUserPreferences(instance, singletonCImpl.provideUserPreferencesProvider.get());
      return instance;
    }

    private DetailProductActivity injectDetailProductActivity2(DetailProductActivity instance) {
      // User preferences, config preferences and the tracking service come from three separate
      // singleton providers. They are set in this order, so a failure in a later get() leaves the
      // earlier fields already assigned.
      DetailProductActivityInjector.injectUserPreferences(instance, singletonCImpl.provideUserPreferencesProvider.get());
      DetailProductActivityInjector.injectConfigPrefs(instance, singletonCImpl.configPreferencesProvider.get());
      DetailProductActivityInjector.injectTrackingService(instance, singletonCImpl.provideTrackingServiceOldProvider.get());
      return instance;
    }

    private SearchResultActivity injectSearchResultActivity2(SearchResultActivity instance) {
      // The repository is injected straight into the activity, not through a ViewModel. The
      // analytics manager and tracking service follow it.
      SearchResultActivityInjector.injectRepository(instance, singletonCImpl.searchResultRepositoryImplProvider.get());
      SearchResultActivityInjector.injectFirebaseAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      SearchResultActivityInjector.injectTrackingService(instance, singletonCImpl.provideTrackingServiceOldProvider.get());
      return instance;
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      // Remote config is set between user preferences and tracking; each value is fetched only as
      // its own line runs.
      MainActivityInjector.injectUserPreferences(instance, singletonCImpl.provideUserPreferencesProvider.get());
      MainActivityInjector.injectRemoteConfig(instance, singletonCImpl.provideFirebaseRemoteConfigProvider.get());
      MainActivityInjector.injectTrackingService(instance, singletonCImpl.provideTrackingServiceOldProvider.get());
      return instance;
    }

    private ReaderActivity injectReaderActivity2(ReaderActivity instance) {
      // Sets four fields in order: user preferences, analytics manager, internal analytics
      // manager, then tracking service. It shares the same singleton providers as the splash and
      // search helpers.
      ReaderActivityInjector.injectUserPreferences(instance, singletonCImpl.provideUserPreferencesProvider.get());
      ReaderActivityInjector.injectFirebaseAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      ReaderActivityInjector.injectInternalAnalyticsManager(instance, singletonCImpl.provideInternalAnalyticsManagerProvider.get());
      ReaderActivityInjector.injectTrackingService(instance, singletonCImpl.provideTrackingServiceOldProvider.get());
      return instance;
    }

    private WishlistActivity injectWishlistActivity2(WishlistActivity instance) {
      // Only the tracking service is set on the wishlist screen.
      WishlistActivityInjector.injectTrackingService(instance, singletonCImpl.provideTrackingServiceOldProvider.get());
      return instance;
    }

    private RegisterActivity injectRegisterActivity2(RegisterActivity instance) {
      // Only the tracking service is set on the register screen.
      RegisterActivityInjector.injectTrackingService(instance, singletonCImpl.provideTrackingServiceOldProvider.get());
      return instance;
    }

    private OnBoardingActivity injectOnBoardingActivity2(OnBoardingActivity instance) {
      // Sets the user preferences field and nothing else.
      OnBoardingActivityInjector.injectUserPreferences(instance, singletonCImpl.provideUserPreferencesProvider.get());
      return instance;
    }

    private ChangePasswordSuccessActivity injectChangePasswordSuccessActivity2(
        ChangePasswordSuccessActivity instance) {
      // Sets the user preferences field and nothing else.
      ChangePasswordSuccessActivityInjector.injectUserPreferences(instance, singletonCImpl.provideUserPreferencesProvider.get());
      return instance;
    }

    private CheckoutActivity injectCheckoutActivity2(CheckoutActivity instance) {
      // The Injector method here is named injectUserPref, but it receives the same
      // user-preferences provider that other helpers pass to injectUserPreferences.
      CheckoutActivityInjector.injectUserPref(instance, singletonCImpl.provideUserPreferencesProvider.get());
      // The analytics manager is set after userPref; a failure in this get() leaves userPref
      // already assigned.
      CheckoutActivityInjector.injectFirebaseAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private CheckoutValidationActivity injectCheckoutValidationActivity2(
        CheckoutValidationActivity instance) {
      // The validation screen receives only the analytics manager, from the same provider as the
      // checkout screen.
      CheckoutValidationActivityInjector.injectFirebaseAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private ShowAllOfferActivity injectShowAllOfferActivity2(ShowAllOfferActivity instance) {
      // Only the analytics manager is set on the offer list screen.
      ShowAllOfferActivityInjector.injectFirebaseAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private ChangeProfileActivity injectChangeProfileActivity2(ChangeProfileActivity instance) {
      // Like the checkout helper, this uses injectUserPref with the shared user-preferences
      // provider.
      ChangeProfileActivityInjector.injectUserPref(instance, singletonCImpl.provideUserPreferencesProvider.get());
      return instance;
    }
}
