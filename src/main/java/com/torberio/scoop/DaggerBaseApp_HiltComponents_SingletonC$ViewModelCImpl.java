/*
 * The view-model component of the graph (Hilt's generated form, written by hand because no
 * annotation processor runs): it builds each @HiltViewModel of the key set in ActivityCImpl from the
 * singleton component's providers, with the SavedStateHandle of the ViewModel being created.
 */
package com.torberio.scoop;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.category.CategoryRepositoryHolder;
import app.category.CategoryTopicMapper;
import app.category.CollectionRepositoryHolder;
import app.collection.mapping.BlogPostsUseCase;
import app.collection.mapping.CollectionSectionBuilder;
import app.collection.mapping.ContinueReadingUseCase;
import app.collection.mapping.EbookMetadataUseCase;
import app.collection.mapping.OwnedItemsPagingUseCase;
import app.collection.mapping.RemoteCollectionUseCase;
import app.collection.mapping.UserCollectionsUseCase;
import app.content.mapping.RequestContentMapper;
import app.content.mapping.RequestContentUseCase;
import app.download.ItemRepositories;
import app.download.ItemResourceFetcher;
import app.network.ConnectivityUtils;
import app.order.history.ReferralCodeUseCase;
import app.order.history.TransactionHistoryMapper;
import app.premium.CatalogProvider;
import app.premium.PackageValidator;
import app.premium.PremiumPackageUseCase;
import app.product.detail.CatalogFlowFactory;
import app.product.detail.PreviewBookUseCase;
import app.product.detail.ProductDetailUseCase;
import app.repository.VendorRepository;
import app.streaks.ReadingStreaksUseCase;
import app.sync.ReadingProgressUseCase;
import app.sync.ReadingSyncUseCase;
import app.wishlist.WishlistRepositoryImpl;
import library.ItemLibraryRepositoryImpl;
import reminder.ReminderRepositoryImpl;
import usecase.CheckEmailStatusUseCase;
import com.torberio.scoop.presentation.auth.AuthViewModel;
import com.torberio.scoop.presentation.auth.AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.auth.forgotpassword.ResetPasswordViewModel;
import com.torberio.scoop.presentation.auth.forgotpassword.ResetPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.auth.verification.EmailVerificationViewModel;
import com.torberio.scoop.presentation.auth.verification.EmailVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.author.AuthorDetailViewModel;
import com.torberio.scoop.presentation.author.AuthorDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.checkout.CheckoutViewModel;
import com.torberio.scoop.presentation.checkout.CheckoutViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.checkout.NewCheckoutViewModel;
import com.torberio.scoop.presentation.checkout.NewCheckoutViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.checkout.validation.CheckoutValidationViewModel;
import com.torberio.scoop.presentation.checkout.validation.CheckoutValidationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.coupon.CouponRedemptionViewModel;
import com.torberio.scoop.presentation.coupon.CouponRedemptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.detailProduct.DetailProductViewModel;
import com.torberio.scoop.presentation.detailProduct.DetailProductViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.discovery.category.CategoryTopicViewModel;
import com.torberio.scoop.presentation.discovery.category.CategoryTopicViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.discovery.item.book.NewDiscoverBookViewModel;
import com.torberio.scoop.presentation.discovery.item.book.NewDiscoverBookViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.favoritecategory.FavoriteCategoryViewModel;
import com.torberio.scoop.presentation.favoritecategory.FavoriteCategoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.library.allcontent.AllContentViewModel;
import com.torberio.scoop.presentation.library.allcontent.AllContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.library.allcontent.ConfigViewModel;
import com.torberio.scoop.presentation.library.allcontent.ConfigViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.library.catalog.CatalogLibraryViewModel;
import com.torberio.scoop.presentation.library.catalog.CatalogLibraryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.library.item.CollectionItemViewModel;
import com.torberio.scoop.presentation.library.item.CollectionItemViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.library.mycollection.viewmodel.UserCollectionViewModel;
import com.torberio.scoop.presentation.library.mycollection.viewmodel.UserCollectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.login.viewModel.LoginViewModel;
import com.torberio.scoop.presentation.login.viewModel.LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.otp.OtpVerificationViewModel;
import com.torberio.scoop.presentation.otp.OtpVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.premiums.PremiumPackageViewModel;
import com.torberio.scoop.presentation.premiums.PremiumPackageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.premiums.SearchPackageItemViewModel;
import com.torberio.scoop.presentation.premiums.SearchPackageItemViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.profile.ProfileViewModel;
import com.torberio.scoop.presentation.profile.ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.profile.changePassword.viewModel.ChangePasswordViewModel;
import com.torberio.scoop.presentation.profile.changePassword.viewModel.ChangePasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.profile.changeProfile.viewModel.ChangeProfileViewModel;
import com.torberio.scoop.presentation.profile.changeProfile.viewModel.ChangeProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.profile.historyTransaction.HistoryTransactionViewModel;
import com.torberio.scoop.presentation.profile.historyTransaction.HistoryTransactionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.profile.newsletter.viewModel.NewsLetterViewModel;
import com.torberio.scoop.presentation.profile.newsletter.viewModel.NewsLetterViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.profile.reminder.StreakReminderViewModel;
import com.torberio.scoop.presentation.profile.reminder.StreakReminderViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.profile.requestcontent.RequestContentViewModel;
import com.torberio.scoop.presentation.profile.requestcontent.RequestContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.profile.subscription.viewModel.SubscriptionViewModel;
import com.torberio.scoop.presentation.profile.subscription.viewModel.SubscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.profile.wishlist.viewModel.WishlistViewModel;
import com.torberio.scoop.presentation.profile.wishlist.viewModel.WishlistViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.reader.fragment.footnote.viewModel.ReaderFootnoteViewModel;
import com.torberio.scoop.presentation.reader.fragment.footnote.viewModel.ReaderFootnoteViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.reader.viewModel.ReaderCoreViewModel;
import com.torberio.scoop.presentation.reader.viewModel.ReaderCoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.referral.ReferralCodeViewModel;
import com.torberio.scoop.presentation.referral.ReferralCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.search.searchResult.viewModel.SearchResultViewModel;
import com.torberio.scoop.presentation.search.searchResult.viewModel.SearchResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.store.showAllOffer.ShowAllOfferViewModel;
import com.torberio.scoop.presentation.store.showAllOffer.ShowAllOfferViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.store.viewModel.StoreViewModel;
import com.torberio.scoop.presentation.store.viewModel.StoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;

final class DaggerBaseApp_HiltComponents_SingletonC$ViewModelCImpl extends BaseApp_HiltComponents$ViewModelC {
  private final DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  private final DaggerBaseApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  private final DaggerBaseApp_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl = this;

  final SavedStateHandle savedStateHandle;

  private Provider<AllContentViewModel> allContentViewModelProvider;

  private Provider<AuthViewModel> authViewModelProvider;

  private Provider<AuthorDetailViewModel> authorDetailViewModelProvider;

  private Provider<CatalogLibraryViewModel> catalogLibraryViewModelProvider;

  private Provider<CategoryTopicViewModel> categoryTopicViewModelProvider;

  private Provider<ChangePasswordViewModel> changePasswordViewModelProvider;

  private Provider<ChangeProfileViewModel> changeProfileViewModelProvider;

  private Provider<CheckoutValidationViewModel> checkoutValidationViewModelProvider;

  private Provider<CheckoutViewModel> checkoutViewModelProvider;

  private Provider<CollectionItemViewModel> collectionItemViewModelProvider;

  private Provider<ConfigViewModel> configViewModelProvider;

  private Provider<CouponRedemptionViewModel> couponRedemptionViewModelProvider;

  private Provider<DetailProductViewModel> detailProductViewModelProvider;

  private Provider<EmailVerificationViewModel> emailVerificationViewModelProvider;

  private Provider<FavoriteCategoryViewModel> favoriteCategoryViewModelProvider;

  private Provider<HistoryTransactionViewModel> historyTransactionViewModelProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<NewCheckoutViewModel> newCheckoutViewModelProvider;

  private Provider<NewDiscoverBookViewModel> newDiscoverBookViewModelProvider;

  private Provider<NewsLetterViewModel> newsLetterViewModelProvider;

  private Provider<OtpVerificationViewModel> otpVerificationViewModelProvider;

  private Provider<PremiumPackageViewModel> premiumPackageViewModelProvider;

  private Provider<ProfileViewModel> profileViewModelProvider;

  private Provider<ReaderCoreViewModel> readerCoreViewModelProvider;

  private Provider<ReaderFootnoteViewModel> readerFootnoteViewModelProvider;

  private Provider<ReferralCodeViewModel> referralCodeViewModelProvider;

  private Provider<RequestContentViewModel> requestContentViewModelProvider;

  private Provider<ResetPasswordViewModel> resetPasswordViewModelProvider;

  private Provider<SearchPackageItemViewModel> searchPackageItemViewModelProvider;

  private Provider<SearchResultViewModel> searchResultViewModelProvider;

  private Provider<ShowAllOfferViewModel> showAllOfferViewModelProvider;

  private Provider<StoreViewModel> storeViewModelProvider;

  private Provider<StreakReminderViewModel> streakReminderViewModelProvider;

  private Provider<SubscriptionViewModel> subscriptionViewModelProvider;

  private Provider<UserCollectionViewModel> userCollectionViewModelProvider;

  private Provider<WishlistViewModel> wishlistViewModelProvider;

  DaggerBaseApp_HiltComponents_SingletonC$ViewModelCImpl(
      DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerBaseApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.savedStateHandle = savedStateHandleParam;
    this.allContentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
    this.authViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
    this.authorDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
    this.catalogLibraryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
    this.categoryTopicViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
    this.changePasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
    this.changeProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
    this.checkoutValidationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
    this.checkoutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
    this.collectionItemViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
    this.configViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
    this.couponRedemptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
    this.detailProductViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
    this.emailVerificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
    this.favoriteCategoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
    this.historyTransactionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
    this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
    this.newCheckoutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
    this.newDiscoverBookViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
    this.newsLetterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
    this.otpVerificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
    this.premiumPackageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
    this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
    this.readerCoreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
    this.readerFootnoteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    this.referralCodeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
    this.requestContentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
    this.resetPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
    this.searchPackageItemViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
    this.searchResultViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
    this.showAllOfferViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
    this.storeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
    this.streakReminderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
    this.subscriptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
    this.userCollectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
    this.wishlistViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
    return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(36)
        .put(AllContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) allContentViewModelProvider)
        .put(AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) authViewModelProvider)
        .put(AuthorDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) authorDetailViewModelProvider)
        .put(CatalogLibraryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) catalogLibraryViewModelProvider)
        .put(CategoryTopicViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) categoryTopicViewModelProvider)
        .put(ChangePasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) changePasswordViewModelProvider)
        .put(ChangeProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) changeProfileViewModelProvider)
        .put(CheckoutValidationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) checkoutValidationViewModelProvider)
        .put(CheckoutViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) checkoutViewModelProvider)
        .put(CollectionItemViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) collectionItemViewModelProvider)
        .put(ConfigViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) configViewModelProvider)
        .put(CouponRedemptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) couponRedemptionViewModelProvider)
        .put(DetailProductViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) detailProductViewModelProvider)
        .put(EmailVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) emailVerificationViewModelProvider)
        .put(FavoriteCategoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) favoriteCategoryViewModelProvider)
        .put(HistoryTransactionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) historyTransactionViewModelProvider)
        .put(LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) loginViewModelProvider)
        .put(NewCheckoutViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) newCheckoutViewModelProvider)
        .put(NewDiscoverBookViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) newDiscoverBookViewModelProvider)
        .put(NewsLetterViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) newsLetterViewModelProvider)
        .put(OtpVerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) otpVerificationViewModelProvider)
        .put(PremiumPackageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) premiumPackageViewModelProvider)
        .put(ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) profileViewModelProvider)
        .put(ReaderCoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) readerCoreViewModelProvider)
        .put(ReaderFootnoteViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) readerFootnoteViewModelProvider)
        .put(ReferralCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) referralCodeViewModelProvider)
        .put(RequestContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) requestContentViewModelProvider)
        .put(ResetPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) resetPasswordViewModelProvider)
        .put(SearchPackageItemViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) searchPackageItemViewModelProvider)
        .put(SearchResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) searchResultViewModelProvider)
        .put(ShowAllOfferViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) showAllOfferViewModelProvider)
        .put(StoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) storeViewModelProvider)
        .put(StreakReminderViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) streakReminderViewModelProvider)
        .put(SubscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) subscriptionViewModelProvider)
        .put(UserCollectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) userCollectionViewModelProvider)
        .put(WishlistViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) wishlistViewModelProvider)
        .build());
  }

  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return Collections.<Class<?>, Object>emptyMap();
  }

  /**
   * Builds the view model of its id anew on every get(); HiltViewModelFactory asks once per
   * ViewModel instance.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    private final DaggerBaseApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

    private final DaggerBaseApp_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl;

    private final int id;

    SwitchingProvider(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
        DaggerBaseApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
        DaggerBaseApp_HiltComponents_SingletonC$ViewModelCImpl viewModelCImpl, int id) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.viewModelCImpl = viewModelCImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0:
          return (T) new AllContentViewModel(new CollectionSectionBuilder(singletonCImpl.bindsOwnedRepositoryProvider.get(), singletonCImpl.provideItemLibraryRepositoryProvider.get()));

        case 1:
          return (T) new AuthViewModel(singletonCImpl.provideAuthRepositoryProvider.get(), new CheckEmailStatusUseCase(singletonCImpl.provideAuthRepositoryProvider.get()));

        case 2:
          return (T) new AuthorDetailViewModel((VendorRepository) singletonCImpl.bindsGeneralRepositoryProvider.get(), singletonCImpl.bindsCatalogRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

        case 3:
          return (T) new CatalogLibraryViewModel(new OwnedItemsPagingUseCase(singletonCImpl.bindsOwnedRepositoryProvider.get(), singletonCImpl.provideItemLibraryRepositoryProvider.get()), new RemoteCollectionUseCase(singletonCImpl.bindsOwnedRepositoryProvider.get()), singletonCImpl.bindsOwnedRepositoryProvider.get());

        case 4:
          return (T) new CategoryTopicViewModel(new CategoryTopicMapper(singletonCImpl.bindsGeneralRepositoryProvider.get()), new CategoryRepositoryHolder(singletonCImpl.bindsGeneralRepositoryProvider.get()), new CollectionRepositoryHolder(singletonCImpl.bindsCatalogRepositoryProvider.get()));

        case 5:
          return (T) new ChangePasswordViewModel(singletonCImpl.provideAuthRepositoryProvider.get());

        case 6:
          return (T) new ChangeProfileViewModel(singletonCImpl.provideUpdateProfileRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl.getApplicationContextModule(singletonCImpl)), singletonCImpl.provideUserPreferencesProvider.get());

        case 7:
          return (T) new CheckoutValidationViewModel(singletonCImpl.provideCheckoutRepositoryProvider.get());

        case 8:
          return (T) new CheckoutViewModel(singletonCImpl.provideCheckoutRepositoryProvider.get(), singletonCImpl.provideUserPreferencesProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), viewModelCImpl.savedStateHandle, ApplicationContextModule_ProvideContextFactory.provideContext(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl.getApplicationContextModule(singletonCImpl)), singletonCImpl.provideTrackingServiceOldProvider.get());

        case 9:
          return (T) new CollectionItemViewModel(new EbookMetadataUseCase(singletonCImpl.bindsOwnedRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get()), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideItemLibraryRepositoryProvider.get(), new ReadingSyncUseCase(singletonCImpl.provideItemLibraryRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get()), new ReadingProgressUseCase(singletonCImpl.provideItemLibraryRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get()), new ItemRepositories(singletonCImpl.bindsOwnedRepositoryProvider.get(), singletonCImpl.provideItemLibraryRepositoryProvider.get()));

        case 10:
          return (T) new ConfigViewModel(singletonCImpl.provideConfigServiceProvider2.get());

        case 11:
          return (T) new CouponRedemptionViewModel(singletonCImpl.provideUserRepositoryProvider.get());

        case 12:
          return (T) new DetailProductViewModel(new ProductDetailUseCase(singletonCImpl.bindsCatalogRepositoryProvider.get()), new PreviewBookUseCase(singletonCImpl.bindsCatalogRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get()), new ItemResourceFetcher(singletonCImpl.bindsOwnedRepositoryProvider.get()), (ItemLibraryRepositoryImpl) singletonCImpl.provideItemLibraryRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), (WishlistRepositoryImpl) singletonCImpl.provideWishListRepositoryProvider.get(), singletonCImpl.bindsOwnedRepositoryProvider.get(), new CatalogFlowFactory(singletonCImpl.bindsCatalogRepositoryProvider.get()), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideInternalAnalyticsManagerProvider.get(), singletonCImpl.provideConnectionNetworkUtilsProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl.getApplicationContextModule(singletonCImpl)));

        case 13:
          return (T) new EmailVerificationViewModel(singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.provideUserPreferencesProvider.get());

        case 14:
          return (T) new FavoriteCategoryViewModel(singletonCImpl.provideUserRepositoryProvider.get());

        case 15:
          return (T) new HistoryTransactionViewModel(new TransactionHistoryMapper(singletonCImpl.bindsOrderRepositoryProvider.get()), singletonCImpl.provideCheckoutRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl.getApplicationContextModule(singletonCImpl)));

        case 16:
          return (T) new LoginViewModel(singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.provideLoginRepositoryProvider.get(), singletonCImpl.bindsLocalStreakRepositoryProvider.get(), singletonCImpl.provideUserPreferencesProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideInternalAnalyticsManagerProvider.get(), singletonCImpl.activityLifecycleLogging(), ApplicationContextModule_ProvideContextFactory.provideContext(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl.getApplicationContextModule(singletonCImpl)));

        case 17:
          return (T) new NewCheckoutViewModel(singletonCImpl.provideCheckoutRepositoryProvider.get(), singletonCImpl.provideTrackingServiceOldProvider.get(), singletonCImpl.provideUserRepositoryProvider.get());

        case 18:
          return (T) new NewDiscoverBookViewModel(singletonCImpl.bindsDiscoverRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

        case 19:
          return (T) new NewsLetterViewModel(singletonCImpl.provideNewsletterRepositoryProvider.get());

        case 20:
          return (T) new OtpVerificationViewModel(singletonCImpl.provideLoginRepositoryProvider.get());

        case 21:
          return (T) new PremiumPackageViewModel(new PremiumPackageUseCase(singletonCImpl.bindsCatalogRepositoryProvider.get(), singletonCImpl.bindsOwnedRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get()), new CatalogProvider(singletonCImpl.bindsCatalogRepositoryProvider.get()), singletonCImpl.provideUserRepositoryProvider.get(), new PackageValidator(singletonCImpl.bindsOwnedRepositoryProvider.get()), viewModelCImpl.savedStateHandle);

        case 22:
          return (T) new ProfileViewModel(singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideLoginRepositoryProvider.get(), singletonCImpl.provideUserPreferencesProvider.get());

        case 23:
          return (T) new ReaderCoreViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl.getApplicationContextModule(singletonCImpl)), singletonCImpl.provideBookmarkRepositoryProvider.get(), singletonCImpl.provideHighlightAndNoteRepositoryProvider.get(), singletonCImpl.provideBookConfigurationRepositoryProvider.get(), singletonCImpl.provideUserPreferencesProvider.get(), singletonCImpl.provideUserRepositoryProvider.get(), (ReminderRepositoryImpl) singletonCImpl.bindsLocalStreakRepositoryProvider.get(), new ConnectivityUtils(ApplicationContextModule_ProvideContextFactory.provideContext(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl.getApplicationContextModule(singletonCImpl))), singletonCImpl.configPreferencesProvider.get());

        case 24:
          return (T) new ReaderFootnoteViewModel(singletonCImpl.provideUserPreferencesProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl.getApplicationContextModule(singletonCImpl)));

        case 25:
          return (T) new ReferralCodeViewModel(new ReferralCodeUseCase(singletonCImpl.bindsOrderRepositoryProvider.get()));

        case 26:
          return (T) new RequestContentViewModel(new RequestContentMapper(singletonCImpl.provideUserRepositoryProvider.get()), new RequestContentUseCase(singletonCImpl.provideUserRepositoryProvider.get()));

        case 27:
          return (T) new ResetPasswordViewModel(singletonCImpl.provideAuthRepositoryProvider.get());

        case 28:
          return (T) new SearchPackageItemViewModel();

        case 29:
          return (T) new SearchResultViewModel(singletonCImpl.provideSearchRepositoryProvider.get(), singletonCImpl.searchResultRepositoryImplProvider.get(), singletonCImpl.provideInternalAnalyticsRepositoryProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), viewModelCImpl.savedStateHandle);

        case 30:
          return (T) new ShowAllOfferViewModel(singletonCImpl.provideShowAllOfferRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

        case 31:
          return (T) new StoreViewModel(singletonCImpl.provideHomepageRepositoryProvider.get(), singletonCImpl.provideUserPreferencesProvider.get(), singletonCImpl.provideConnectionNetworkUtilsProvider.get(), singletonCImpl.provideLoginRepositoryProvider.get(), singletonCImpl.provideTrackingServiceOldProvider.get(), new BlogPostsUseCase(singletonCImpl.bindsGeneralRepositoryProvider.get()), new ReadingStreaksUseCase(singletonCImpl.provideUserRepositoryProvider.get()), singletonCImpl.bindsLocalStreakRepositoryProvider.get(), new ContinueReadingUseCase(singletonCImpl.bindsOwnedRepositoryProvider.get(), singletonCImpl.provideItemLibraryRepositoryProvider.get()));

        case 32:
          return (T) new StreakReminderViewModel(singletonCImpl.bindsLocalStreakRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl.getApplicationContextModule(singletonCImpl)));

        case 33:
          return (T) new SubscriptionViewModel(singletonCImpl.provideNetworkServiceProvider.get());

        case 34:
          return (T) new UserCollectionViewModel(new UserCollectionsUseCase(singletonCImpl.bindsOwnedRepositoryProvider.get()), singletonCImpl.bindsOwnedRepositoryProvider.get());

        case 35:
          return (T) new WishlistViewModel(singletonCImpl.provideWishlistRepositoryProvider.get());

        default: throw new AssertionError(id);
      }
    }
  }
}
