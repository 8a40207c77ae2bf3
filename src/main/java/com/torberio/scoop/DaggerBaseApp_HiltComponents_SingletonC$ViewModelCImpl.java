/*
 * The component of one Hilt view model. It holds the SavedStateHandle of that view model and a
 * provider for every Hilt view model of the app, keyed by class name in getHiltViewModelMap.
 * HiltViewModelFactory looks the requested class up there and builds it from the singleton
 * component's providers. A screen that adds a view model adds its provider field, its map entry
 * and its case in SwitchingProvider.
 */
package com.torberio.scoop;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.collection.mapping.BlogPostsUseCase;
import app.collection.mapping.ContinueReadingUseCase;
import app.collection.mapping.EbookMetadataUseCase;
import app.collection.mapping.UserCollectionsUseCase;
import app.download.ItemRepositories;
import app.premium.CatalogProvider;
import app.premium.PackageValidator;
import app.premium.PremiumPackageUseCase;
import app.streaks.ReadingStreaksUseCase;
import app.sync.ReadingProgressUseCase;
import app.sync.ReadingSyncUseCase;
import com.torberio.scoop.presentation.auth.AuthViewModel;
import com.torberio.scoop.presentation.auth.AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.checkout.CheckoutViewModel;
import com.torberio.scoop.presentation.checkout.CheckoutViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.checkout.NewCheckoutViewModel;
import com.torberio.scoop.presentation.checkout.NewCheckoutViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.library.item.CollectionItemViewModel;
import com.torberio.scoop.presentation.library.item.CollectionItemViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.library.mycollection.viewmodel.UserCollectionViewModel;
import com.torberio.scoop.presentation.library.mycollection.viewmodel.UserCollectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.premiums.PremiumPackageViewModel;
import com.torberio.scoop.presentation.premiums.PremiumPackageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.premiums.SearchPackageItemViewModel;
import com.torberio.scoop.presentation.premiums.SearchPackageItemViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.profile.changePassword.viewModel.ChangePasswordViewModel;
import com.torberio.scoop.presentation.profile.changePassword.viewModel.ChangePasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.profile.changeProfile.viewModel.ChangeProfileViewModel;
import com.torberio.scoop.presentation.profile.changeProfile.viewModel.ChangeProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.profile.wishlist.viewModel.WishlistViewModel;
import com.torberio.scoop.presentation.profile.wishlist.viewModel.WishlistViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.reader.fragment.footnote.viewModel.ReaderFootnoteViewModel;
import com.torberio.scoop.presentation.reader.fragment.footnote.viewModel.ReaderFootnoteViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.torberio.scoop.presentation.store.viewModel.StoreViewModel;
import com.torberio.scoop.presentation.store.viewModel.StoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import usecase.CheckEmailStatusUseCase;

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

  private Provider<AuthViewModel> authViewModelProvider;

  private Provider<ChangePasswordViewModel> changePasswordViewModelProvider;

  private Provider<ChangeProfileViewModel> changeProfileViewModelProvider;

  private Provider<CheckoutViewModel> checkoutViewModelProvider;

  private Provider<CollectionItemViewModel> collectionItemViewModelProvider;

  private Provider<NewCheckoutViewModel> newCheckoutViewModelProvider;

  private Provider<PremiumPackageViewModel> premiumPackageViewModelProvider;

  private Provider<ReaderFootnoteViewModel> readerFootnoteViewModelProvider;

  private Provider<SearchPackageItemViewModel> searchPackageItemViewModelProvider;

  private Provider<StoreViewModel> storeViewModelProvider;

  private Provider<UserCollectionViewModel> userCollectionViewModelProvider;

  private Provider<WishlistViewModel> wishlistViewModelProvider;

  DaggerBaseApp_HiltComponents_SingletonC$ViewModelCImpl(
      DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerBaseApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.savedStateHandle = savedStateHandleParam;
    this.authViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
    this.changePasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
    this.changeProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
    this.checkoutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
    this.collectionItemViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
    this.newCheckoutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
    this.premiumPackageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
    this.readerFootnoteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
    this.searchPackageItemViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
    this.storeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
    this.userCollectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
    this.wishlistViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
    return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(12)
        .put(AuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) authViewModelProvider)
        .put(ChangePasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) changePasswordViewModelProvider)
        .put(ChangeProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) changeProfileViewModelProvider)
        .put(CheckoutViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) checkoutViewModelProvider)
        .put(CollectionItemViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) collectionItemViewModelProvider)
        .put(NewCheckoutViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) newCheckoutViewModelProvider)
        .put(PremiumPackageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) premiumPackageViewModelProvider)
        .put(ReaderFootnoteViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) readerFootnoteViewModelProvider)
        .put(SearchPackageItemViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) searchPackageItemViewModelProvider)
        .put(StoreViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, (Provider) storeViewModelProvider)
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
          return (T) new AuthViewModel(singletonCImpl.provideAuthRepositoryProvider.get(), new CheckEmailStatusUseCase(singletonCImpl.provideAuthRepositoryProvider.get()));

        case 1:
          return (T) new ChangePasswordViewModel(singletonCImpl.provideAuthRepositoryProvider.get());

        case 2:
          return (T) new ChangeProfileViewModel(singletonCImpl.provideUpdateProfileRepositoryProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl.getApplicationContextModule(singletonCImpl)), singletonCImpl.provideUserPreferencesProvider.get());

        case 3:
          return (T) new CheckoutViewModel(singletonCImpl.provideCheckoutRepositoryProvider.get(), singletonCImpl.provideUserPreferencesProvider.get(), singletonCImpl.provideAnalyticsManagerProvider.get(), viewModelCImpl.savedStateHandle, ApplicationContextModule_ProvideContextFactory.provideContext(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl.getApplicationContextModule(singletonCImpl)), singletonCImpl.provideTrackingServiceOldProvider.get());

        case 4:
          return (T) new CollectionItemViewModel(new EbookMetadataUseCase(singletonCImpl.bindsOwnedRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get()), singletonCImpl.provideUserRepositoryProvider.get(), singletonCImpl.provideItemLibraryRepositoryProvider.get(), new ReadingSyncUseCase(singletonCImpl.provideItemLibraryRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get()), new ReadingProgressUseCase(singletonCImpl.provideItemLibraryRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get()), new ItemRepositories(singletonCImpl.bindsOwnedRepositoryProvider.get(), singletonCImpl.provideItemLibraryRepositoryProvider.get()));

        case 5:
          return (T) new NewCheckoutViewModel(singletonCImpl.provideCheckoutRepositoryProvider.get(), singletonCImpl.provideTrackingServiceOldProvider.get(), singletonCImpl.provideUserRepositoryProvider.get());

        case 6:
          return (T) new PremiumPackageViewModel(new PremiumPackageUseCase(singletonCImpl.bindsCatalogRepositoryProvider.get(), singletonCImpl.bindsOwnedRepositoryProvider.get(), singletonCImpl.provideUserRepositoryProvider.get()), new CatalogProvider(singletonCImpl.bindsCatalogRepositoryProvider.get()), singletonCImpl.provideUserRepositoryProvider.get(), new PackageValidator(singletonCImpl.bindsOwnedRepositoryProvider.get()), viewModelCImpl.savedStateHandle);

        case 7:
          return (T) new ReaderFootnoteViewModel(singletonCImpl.provideUserPreferencesProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl.getApplicationContextModule(singletonCImpl)));

        case 8:
          return (T) new SearchPackageItemViewModel();

        case 9:
          return (T) new StoreViewModel(singletonCImpl.provideHomepageRepositoryProvider.get(), singletonCImpl.provideUserPreferencesProvider.get(), singletonCImpl.provideConnectionNetworkUtilsProvider.get(), singletonCImpl.provideLoginRepositoryProvider.get(), singletonCImpl.provideTrackingServiceOldProvider.get(), new BlogPostsUseCase(singletonCImpl.bindsGeneralRepositoryProvider.get()), new ReadingStreaksUseCase(singletonCImpl.provideUserRepositoryProvider.get()), singletonCImpl.bindsLocalStreakRepositoryProvider.get(), new ContinueReadingUseCase(singletonCImpl.bindsOwnedRepositoryProvider.get(), singletonCImpl.provideItemLibraryRepositoryProvider.get()));

        case 10:
          return (T) new UserCollectionViewModel(new UserCollectionsUseCase(singletonCImpl.bindsOwnedRepositoryProvider.get()), singletonCImpl.bindsOwnedRepositoryProvider.get());

        case 11:
          return (T) new WishlistViewModel(singletonCImpl.provideWishlistRepositoryProvider.get());

        default: throw new AssertionError(id);
      }
    }
  }
}
