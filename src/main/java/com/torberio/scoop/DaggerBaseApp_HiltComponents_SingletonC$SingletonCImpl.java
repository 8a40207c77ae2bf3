/*
 * Builds and holds the application-wide object graph, in which every shared service, network
 * client, database DAO and repository is reached through a Provider field. The constructor stores
 * the two modules and then runs the four initialize methods. These fill every Provider field with
 * a SwitchingProvider created with an integer id, mostly wrapped in DoubleCheck so each object is
 * created once on its first get() and reused after that. Nothing is built during construction:
 * injectBaseApp pulls the first objects when BaseApp is injected, and the small factory methods
 * and child component builders draw on the same cached providers.
 */
package com.torberio.scoop;

import app.analytics.AnalyticsRepository;
import app.analytics.InternalAnalyticsRepository;

import app.di.bookconfig.BookConfigDataSource;
import app.di.bookconfig.BookConfigDataSourceImpl;

import app.bookmark.BookmarkRepository;
import app.bookmark.BookmarkRepositoryImpl;

import app.checkout.CheckoutRepositoryImpl;
import app.checkout.PaymentService;

import com.torberio.scoop.data.dao.ItemLibraryDao;
import com.torberio.scoop.data.local.dao.AccountDao;
import com.torberio.scoop.data.local.dao.BookConfigurationDao;
import com.torberio.scoop.data.local.dao.BookmarkDao;
import com.torberio.scoop.data.local.dao.CheckoutPurchaseDao;
import com.torberio.scoop.data.local.dao.HighlightAndNoteDao;
import com.torberio.scoop.data.local.dao.HistorySearchDao;
import com.torberio.scoop.data.local.dao.InternalAnalyticsDao;
import com.torberio.scoop.data.local.dao.StreaksDao;
import com.torberio.scoop.data.local.database.AppDatabase;
import com.torberio.scoop.data.remote.services.AnalyticsService;
import com.torberio.scoop.data.remote.services.AuthenticationService;
import com.torberio.scoop.data.remote.services.NetworkService;
import com.torberio.scoop.data.service.CatalogService;
import com.torberio.scoop.data.service.ConfigService;
import com.torberio.scoop.data.service.GeneralService;
import com.torberio.scoop.data.service.OrderService;
import com.torberio.scoop.data.service.OwnedService;
import com.torberio.scoop.data.service.UserService;
import com.torberio.scoop.data.utils.workManager.CustomWorkerFactory;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.useinsider.insider.Insider;

import crypto.ConfigPrefs;

import domain.ConfigRepository;
import library.LibraryRepository;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import app.owned.GeneralDataSource;
import app.owned.OwnedRepository;

import datastore.PreferencesDataStore;

import app.di.factory.LocalDataSourceModule;

import repo.ApiRepository;
import domain.AuthRepository;
import app.domain.repository.BlogRepository;
import app.domain.repository.CatalogRepository;
import app.domain.repository.CollectionRepository;
import domain.DiscoverContract;
import app.user.UserRepository;

import paging.NetworkPagingSource;
import paging.PagingSourceContract;

import highlight.HighlightAndNoteRepository;
import highlight.HighlightRepository;

import app.data.content.DataSource;
import app.data.content.ContentRepository;

import java.util.Set;

import library.ItemLibraryRepositoryImpl;

import app.analytics2.ActivityLifecycleLogger;
import app.analytics2.AnalyticsLogger;
import app.analytics2.AppLogger;
import app.analytics2.FragmentLifecycleLogger;
import app.analytics2.AnalyticsSyncManager;

import app.data.auth.LocalDataSource;
import app.data.auth.OtpDeauthorizationRepository;

import mapper.ItemOwnedCollectionMapper;
import mapper.OwnedCollectionMapper;

import app.auth.network.AppCheckInterceptor;
import app.auth.network.AuthAuthenticator;
import app.auth.network.AuthHeaderInterceptor;
import app.auth.network.NetworkConnectionInterceptor;
import app.auth.network.NetworkRequestInterceptor;
import app.auth.network.SigningInterceptor;

import newsletter2.NewsletterRepository;
import newsletter2.NewsletterRepositoryImpl;

import search.CatalogDataSource;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.preferences.UserPreferences;

import data.profile.ProfileRepository;
import data.profile.ProfileRepositoryImpl;

import reminder.ReminderRepository;

import app.repository.AuthRepositoryImpl;
import app.repository.CatalogRepositoryImpl;
import app.repository.CollectionRepositoryImpl;
import app.repository.ConfigRepositoryImpl;
import app.repository.DataRepositoryImpl;
import app.repository.DiscoverRepositoryImpl;
import app.repository.OrderRepository;
import app.repository.VendorRepository;

import retrofit2.Retrofit;

import app.search.SearchHistoryRepository;
import search.SearchRepositoryImpl;

import catalog.CatalogNetworkServiceImpl;

import reminder.ReminderRepositoryImpl;

import app.remote.RemoteDataSource;

import app.ui.loading.ConnectionNetworkUtils;

import app.wishlist.WishlistRepository;
import app.wishlist.WishlistRepositoryImpl;

final class DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl extends BaseApp_HiltComponents$SingletonC {
  /**
   * Set once in the constructor, before any initialize method runs, and read back only through
   * getLocalDataSourceModule.
   */
  private final LocalDataSourceModule localDataSourceModule;

  /**
   * Same lifetime and rule as the other module field; getApplicationContextModule is its only
   * reader in this class.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Self-reference handed to every SwitchingProvider and ChildComponentBuilder created here; it
   * always equals this, so all of those objects point at this single component.
   */
  private final DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this;

  /**
   * Provider fields are package-private and non-final because they are assigned inside the
   * initialize methods rather than in initializers. Each is assigned exactly once and stays null
   * until its initialize method has run, so reading one before the constructor returns yields
   * null.
   */
  Provider<AnalyticsLogger> provideAnalyticsManagerProvider;

  Provider<FirebaseCrashlytics> provideFirebaseCrashlyticsProvider;

  Provider<FirebaseAnalytics> providesAnalyticsProvider;

  Provider<PreferencesDataStore> provideResponseCacheDataStoreProvider;

  Provider<UserPreferences> provideUserPreferencesProvider;

  Provider<HttpLoggingInterceptor> providesHttpLoggingInterceptorProvider;

  Provider<NetworkRequestInterceptor> provideNetworkRequestInterceptorProvider;

  Provider<NetworkConnectionInterceptor> provideNetworkConnectionInterceptorProvider;

  Provider<ChuckerInterceptor> providesChuckerInterceptorProvider;

  Provider<OkHttpClient> providesRefreshOkHttpClientProvider;

  Provider<Retrofit> provideRetrofitAuthenticationProvider;

  Provider<AuthenticationService> provideAuthenticatedServiceProvider;

  Provider<AuthAuthenticator> provideAuthAuthenticatorProvider;

  Provider<FirebaseAppCheck> provideFirebaseAppCheckProvider;

  Provider<AppCheckInterceptor> provideAppCheckInterceptorProvider;

  Provider<OkHttpClient> providesPublicOkHttpClientProvider;

  Provider<Retrofit> provideRetrofitProvider;

  Provider<NetworkService> provideNetworkServiceProvider;

  Provider<Gson> provideDefaultGsonProvider;

  Provider<AppDatabase> provideAppDatabaseProvider;

  Provider<CheckoutPurchaseDao> provideCheckoutPurchaseDaoProvider;

  /**
   * Each repository gets two fields. The Impl-typed field holds a bare SwitchingProvider, and the
   * interface-typed field that follows wraps that same provider in DoubleCheck. Only the
   * interface-typed field gets DoubleCheck's build-once caching, so code that must share one
   * instance should take it from the wrapped field.
   */
  Provider<CheckoutRepositoryImpl> checkoutRepositoryImplProvider;

  Provider<PaymentService> provideCheckoutRepositoryProvider;

  Provider<Insider> provideInsiderAnalyticsProvider;

  Provider<AppLogger> provideTrackingServiceOldProvider;

  Provider<ConfigPrefs> configPreferencesProvider;

  Provider<FirebaseRemoteConfig> provideFirebaseRemoteConfigProvider;

  /**
   * One of two Provider<String> fields; the other is provideDeviceIdProvider. Because both have
   * the same type, only the field a caller reads decides which string it receives.
   */
  Provider<String> provideBaseUrlEbooksGramediaProvider;

  Provider<AuthHeaderInterceptor> provideAnalyticsInterceptorProvider;

  Provider<OkHttpClient> providesAnalyticsOkHttpClientProvider;

  Provider<Retrofit> provideEbooksGramediaProvider;

  Provider<AnalyticsService> provideAnalyticsServiceProvider;

  Provider<InternalAnalyticsDao> provideInternalAnalyticsDaoProvider;

  Provider<InternalAnalyticsRepository> internalAnalyticsRepositoryImplProvider;

  Provider<AnalyticsRepository> provideInternalAnalyticsRepositoryProvider;

  Provider<AnalyticsSyncManager> provideInternalAnalyticsManagerProvider;

  Provider<CatalogNetworkServiceImpl> searchResultRepositoryImplProvider;

  Provider<UserService> provideUserServiceProvider;

  Provider<DataRepositoryImpl> userRepositoryImplProvider;

  Provider<UserRepository> provideUserRepositoryProvider;

  Provider<OwnedService> provideOwnedServiceProvider;

  Provider<CollectionRepositoryImpl> ownedRepositoryImplProvider;

  Provider<CollectionRepository> bindsOwnedRepositoryProvider;

  Provider<ItemLibraryDao> provideItemLibraryDaoProvider;

  Provider<ItemLibraryRepositoryImpl> itemLibraryRepositoryImplProvider;

  Provider<LibraryRepository> provideItemLibraryRepositoryProvider;

  Provider<ConnectionNetworkUtils> provideConnectionNetworkUtilsProvider;

  Provider<String> provideDeviceIdProvider;

  Provider<AuthRepositoryImpl> authRepositoryImplProvider;

  Provider<AuthRepository> provideAuthRepositoryProvider;

  Provider<GeneralService> provideGeneralServiceProvider;

  Provider<VendorRepository> generalRepositoryImplProvider;

  Provider<BlogRepository> bindsGeneralRepositoryProvider;

  Provider<CatalogService> provideCatalogServiceProvider;

  Provider<CatalogRepositoryImpl> catalogRepositoryImplProvider;

  Provider<CatalogRepository> bindsCatalogRepositoryProvider;

  Provider<SigningInterceptor> providesSigningInterceptorProvider;

  Provider<OkHttpClient> providesOkHttpClientConfigProvider;

  Provider<Retrofit> provideRetrofitConfigProvider;

  Provider<ConfigService> provideConfigServiceProvider;

  Provider<ConfigRepositoryImpl> configRepositoryImplProvider;

  /**
   * Typed ConfigRepository and wrapping configRepositoryImplProvider, even though its name shares
   * a stem with the ConfigService field above; choose between them by type, not by name.
   */
  Provider<ConfigRepository> provideConfigServiceProvider2;

  Provider<ProfileRepositoryImpl> updateProfileRepositoryImplProvider;

  Provider<ProfileRepository> provideUpdateProfileRepositoryProvider;

  Provider<WishlistRepositoryImpl> wishListRepositoryImplProvider;

  Provider<WishlistRepository> provideWishListRepositoryProvider;

  Provider<OrderService> provideOrderServiceProvider;

  /**
   * Holds the OrderRepository built by its SwitchingProvider; bindsOrderRepositoryProvider exposes
   * the cached instance as ApiRepository.
   */
  Provider<OrderRepository> orderRepositoryImplProvider;

  Provider<ApiRepository> bindsOrderRepositoryProvider;

  Provider<AccountDao> provideAccountDaoProvider;

  Provider<OtpDeauthorizationRepository> loginRepositoryImplProvider;

  Provider<LocalDataSource> provideLoginRepositoryProvider;

  Provider<StreaksDao> providesStreaksDaoProvider;

  Provider<ReminderRepositoryImpl> localStreaksRepositoryImplProvider;

  Provider<ReminderRepository> bindsLocalStreakRepositoryProvider;

  Provider<DiscoverRepositoryImpl> discoverRepositoryImplProvider;

  Provider<DiscoverContract> bindsDiscoverRepositoryProvider;

  Provider<NewsletterRepositoryImpl> newsletterRepositoryImplProvider;

  Provider<NewsletterRepository> provideNewsletterRepositoryProvider;

  Provider<BookmarkDao> provideBookmarkDaoProvider;

  Provider<BookmarkRepositoryImpl> bookmarkRepositoryImplProvider;

  Provider<BookmarkRepository> provideBookmarkRepositoryProvider;

  Provider<HighlightAndNoteDao> provideHighlightAndNoteDaoProvider;

  Provider<HighlightAndNoteRepository> highlightAndNoteRepositoryImplProvider;

  Provider<HighlightRepository> provideHighlightAndNoteRepositoryProvider;

  Provider<BookConfigurationDao> provideBookConfigurationDaoProvider;

  Provider<BookConfigDataSourceImpl> bookConfigurationRepositoryImplProvider;

  Provider<BookConfigDataSource> provideBookConfigurationRepositoryProvider;

  Provider<HistorySearchDao> provideHistorySearchDaoProvider;

  Provider<SearchHistoryRepository> searchRepositoryImplProvider;

  Provider<SearchHistoryRepository> provideSearchRepositoryProvider;

  Provider<SearchRepositoryImpl> showAllOfferRepositoryImplProvider;

  Provider<CatalogDataSource> provideShowAllOfferRepositoryProvider;

  Provider<ContentRepository> homepageRepositoryImplProvider;

  Provider<DataSource> provideHomepageRepositoryProvider;

  Provider<RemoteDataSource> subscriptionRepositoryImplProvider;

  Provider<RemoteDataSource> provideSubscriptionRepositoryProvider;

  Provider<NetworkPagingSource> wishlistRepositoryImplProvider;

  Provider<PagingSourceContract> provideWishlistRepositoryProvider;

  /**
   * The module fields are stored first, then the four initialize methods run in order. Those
   * methods are the only places the Provider fields are assigned, and some assignments read a
   * field set just before them, such as the checkout wrapper reading
   * checkoutRepositoryImplProvider. No get() is called here, so constructing the component creates
   * only providers, not services, databases or clients. A null module is stored as given; nothing
   * here checks it.
   */
  public DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
      LocalDataSourceModule localDataSourceModuleParam) {
    this.localDataSourceModule = localDataSourceModuleParam;
    this.applicationContextModule = applicationContextModuleParam;
    initialize(applicationContextModuleParam, localDataSourceModuleParam);
    initialize2(applicationContextModuleParam, localDataSourceModuleParam);
    initialize3(applicationContextModuleParam, localDataSourceModuleParam);
    // Once this call returns, every Provider field is non-null, and each id from 0 through 74 has
    // gone to exactly one SwitchingProvider.
    initialize4(applicationContextModuleParam, localDataSourceModuleParam);
  }

  /**
   * Static accessor that returns the module stored in the given component; it does no null check,
   * so passing null throws NullPointerException.
   */
  public static ApplicationContextModule getApplicationContextModule(
      DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.applicationContextModule;
  }

  /**
   * Same shape and null behaviour as getApplicationContextModule, for the other stored module.
   */
  public static LocalDataSourceModule getLocalDataSourceModule(
      DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.localDataSourceModule;
  }

  /**
   * The module that makes the preferences DataStore; SwitchingProvider case 3 passes it on.
   */
  public static LocalDataSourceModule getResponseCacheDataStoreDependency(
      DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl impl) {
    return impl.localDataSourceModule;
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule applicationContextModuleParam,
      final LocalDataSourceModule localDataSourceModuleParam) {
    // A DoubleCheck.provider wrapper builds its value on the first get() under a lock and returns
    // that same object on every later call, from any thread. For example, two threads asking
    // provideUserPreferencesProvider for a value both receive one shared UserPreferences. The ids
    // are not in field order (1, 3, 2, 0 at the start here), and each of 0 through 74 is used once
    // across the four methods.
    this.providesAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 1));
    this.provideResponseCacheDataStoreProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 3));
    this.provideUserPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 2));
    this.provideAnalyticsManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 0));
    this.provideFirebaseCrashlyticsProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 4));
    this.providesHttpLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 9));
    this.provideNetworkRequestInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 10));
    this.provideNetworkConnectionInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 11));
    this.providesChuckerInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 16));
    this.providesRefreshOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 15));
    this.provideRetrofitAuthenticationProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 14));
    this.provideAuthenticatedServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 13));
    this.provideAuthAuthenticatorProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 12));
    this.provideFirebaseAppCheckProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 18));
    this.provideAppCheckInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 17));
    this.providesPublicOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 8));
    this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 7));
    this.provideNetworkServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 6));
    // SingleCheck caches the Gson after the first get() but takes no lock, so concurrent first
    // calls may each build one; later calls return whichever value was stored.
    this.provideDefaultGsonProvider = SingleCheck.provider(new SwitchingProvider(singletonCImpl, 19));
    this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 21));
    this.provideCheckoutPurchaseDaoProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 20));
    // Assigned bare first because the next line wraps this very object; swapping the two lines
    // would hand null to DoubleCheck.provider.
    this.checkoutRepositoryImplProvider = new SwitchingProvider(singletonCImpl, 5);
    // The raw Provider cast lets a provider of CheckoutRepositoryImpl be stored as a provider of
    // PaymentService; the method-level @SuppressWarnings covers the unchecked warning this raises.
    this.provideCheckoutRepositoryProvider = DoubleCheck.provider((Provider) checkoutRepositoryImplProvider);
    this.provideInsiderAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 22));
    this.provideTrackingServiceOldProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 23));
  }

  @SuppressWarnings("unchecked")
  private void initialize2(final ApplicationContextModule applicationContextModuleParam,
      final LocalDataSourceModule localDataSourceModuleParam) {
    // Uses the same two patterns as initialize: plain DoubleCheck wrappers, and bare Impl
    // providers immediately wrapped by an interface-typed DoubleCheck field. Because no get() runs
    // until the constructor has returned, which initialize method assigns a field does not change
    // when its object is built.
    this.configPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 24));
    this.provideFirebaseRemoteConfigProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 25));
    this.provideBaseUrlEbooksGramediaProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 30));
    this.provideAnalyticsInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 32));
    this.providesAnalyticsOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 31));
    this.provideEbooksGramediaProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 29));
    this.provideAnalyticsServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 28));
    this.provideInternalAnalyticsDaoProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 33));
    this.internalAnalyticsRepositoryImplProvider = new SwitchingProvider(singletonCImpl, 27);
    // InternalAnalyticsRepository reaches callers as an AnalyticsRepository only through this
    // cached wrapper.
    this.provideInternalAnalyticsRepositoryProvider = DoubleCheck.provider((Provider) internalAnalyticsRepositoryImplProvider);
    this.provideInternalAnalyticsManagerProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 26));
    this.searchResultRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 34));
    this.provideUserServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 36));
    this.userRepositoryImplProvider = new SwitchingProvider(singletonCImpl, 35);
    this.provideUserRepositoryProvider = DoubleCheck.provider((Provider) userRepositoryImplProvider);
    this.provideOwnedServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 38));
    this.ownedRepositoryImplProvider = new SwitchingProvider(singletonCImpl, 37);
    this.bindsOwnedRepositoryProvider = DoubleCheck.provider((Provider) ownedRepositoryImplProvider);
    this.provideItemLibraryDaoProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 40));
    this.itemLibraryRepositoryImplProvider = new SwitchingProvider(singletonCImpl, 39);
    this.provideItemLibraryRepositoryProvider = DoubleCheck.provider((Provider) itemLibraryRepositoryImplProvider);
    this.provideConnectionNetworkUtilsProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 41));
    // The device-id string is cached by DoubleCheck, so every get() after the first returns the
    // string produced on that first call.
    this.provideDeviceIdProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 43));
    this.authRepositoryImplProvider = new SwitchingProvider(singletonCImpl, 42);
    this.provideAuthRepositoryProvider = DoubleCheck.provider((Provider) authRepositoryImplProvider);
  }

  @SuppressWarnings("unchecked")
  private void initialize3(final ApplicationContextModule applicationContextModuleParam,
      final LocalDataSourceModule localDataSourceModuleParam) {
    // Wires the general, catalog, config, profile, wishlist, order, login and streak repositories;
    // each interface-typed field wraps the bare Impl field assigned on the line before it.
    this.provideGeneralServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 45));
    this.generalRepositoryImplProvider = new SwitchingProvider(singletonCImpl, 44);
    this.bindsGeneralRepositoryProvider = DoubleCheck.provider((Provider) generalRepositoryImplProvider);
    this.provideCatalogServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 47));
    this.catalogRepositoryImplProvider = new SwitchingProvider(singletonCImpl, 46);
    this.bindsCatalogRepositoryProvider = DoubleCheck.provider((Provider) catalogRepositoryImplProvider);
    this.providesSigningInterceptorProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 52));
    this.providesOkHttpClientConfigProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 51));
    this.provideRetrofitConfigProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 50));
    this.provideConfigServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 49));
    this.configRepositoryImplProvider = new SwitchingProvider(singletonCImpl, 48);
    this.provideConfigServiceProvider2 = DoubleCheck.provider((Provider) configRepositoryImplProvider);
    this.updateProfileRepositoryImplProvider = new SwitchingProvider(singletonCImpl, 53);
    this.provideUpdateProfileRepositoryProvider = DoubleCheck.provider((Provider) updateProfileRepositoryImplProvider);
    this.wishListRepositoryImplProvider = new SwitchingProvider(singletonCImpl, 54);
    this.provideWishListRepositoryProvider = DoubleCheck.provider((Provider) wishListRepositoryImplProvider);
    this.provideOrderServiceProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 56));
    this.orderRepositoryImplProvider = new SwitchingProvider(singletonCImpl, 55);
    this.bindsOrderRepositoryProvider = DoubleCheck.provider((Provider) orderRepositoryImplProvider);
    this.provideAccountDaoProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 58));
    this.loginRepositoryImplProvider = new SwitchingProvider(singletonCImpl, 57);
    this.provideLoginRepositoryProvider = DoubleCheck.provider((Provider) loginRepositoryImplProvider);
    this.providesStreaksDaoProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 60));
    this.localStreaksRepositoryImplProvider = new SwitchingProvider(singletonCImpl, 59);
    this.bindsLocalStreakRepositoryProvider = DoubleCheck.provider((Provider) localStreaksRepositoryImplProvider);
  }

  private void initialize4(final ApplicationContextModule applicationContextModuleParam,
      final LocalDataSourceModule localDataSourceModuleParam) {
    // Finishes with the discover, newsletter, bookmark, highlight, book configuration, search,
    // offer, homepage, subscription and paged wishlist repositories, all using the
    // bare-then-wrapped pattern.
    this.discoverRepositoryImplProvider = new SwitchingProvider(singletonCImpl, 61);
    this.bindsDiscoverRepositoryProvider = DoubleCheck.provider((Provider) discoverRepositoryImplProvider);
    this.newsletterRepositoryImplProvider = new SwitchingProvider(singletonCImpl, 62);
    this.provideNewsletterRepositoryProvider = DoubleCheck.provider((Provider) newsletterRepositoryImplProvider);
    this.provideBookmarkDaoProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 64));
    this.bookmarkRepositoryImplProvider = new SwitchingProvider(singletonCImpl, 63);
    this.provideBookmarkRepositoryProvider = DoubleCheck.provider((Provider) bookmarkRepositoryImplProvider);
    this.provideHighlightAndNoteDaoProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 66));
    this.highlightAndNoteRepositoryImplProvider = new SwitchingProvider(singletonCImpl, 65);
    this.provideHighlightAndNoteRepositoryProvider = DoubleCheck.provider((Provider) highlightAndNoteRepositoryImplProvider);
    this.provideBookConfigurationDaoProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 68));
    this.bookConfigurationRepositoryImplProvider = new SwitchingProvider(singletonCImpl, 67);
    this.provideBookConfigurationRepositoryProvider = DoubleCheck.provider((Provider) bookConfigurationRepositoryImplProvider);
    this.provideHistorySearchDaoProvider = DoubleCheck.provider(new SwitchingProvider(singletonCImpl, 70));
    this.searchRepositoryImplProvider = new SwitchingProvider(singletonCImpl, 69);
    this.provideSearchRepositoryProvider = DoubleCheck.provider((Provider) searchRepositoryImplProvider);
    this.showAllOfferRepositoryImplProvider = new SwitchingProvider(singletonCImpl, 71);
    this.provideShowAllOfferRepositoryProvider = DoubleCheck.provider((Provider) showAllOfferRepositoryImplProvider);
    this.homepageRepositoryImplProvider = new SwitchingProvider(singletonCImpl, 72);
    this.provideHomepageRepositoryProvider = DoubleCheck.provider((Provider) homepageRepositoryImplProvider);
    this.subscriptionRepositoryImplProvider = new SwitchingProvider(singletonCImpl, 73);
    this.provideSubscriptionRepositoryProvider = DoubleCheck.provider((Provider) subscriptionRepositoryImplProvider);
    this.wishlistRepositoryImplProvider = new SwitchingProvider(singletonCImpl, 74);
    // The last assignment in the component; from here on no Provider field is null.
    this.provideWishlistRepositoryProvider = DoubleCheck.provider((Provider) wishlistRepositoryImplProvider);
  }

  /**
   * Overrides the parent component's injection method; it forwards to injectBaseApp2 and discards
   * the instance that comes back.
   */
  @Override
  public void injectBaseApp(BaseApp app) {
    injectBaseApp2(app);
  }

  /**
   * Each get() on a DoubleCheck field builds that object on its first call, so the first injection
   * is where the analytics manager, FirebaseCrashlytics, FirebaseAnalytics, the
   * provideInsiderAnalyticsProvider value and UserPreferences are first created. A repeat
   * injection receives the same cached objects, while the lifecycle logger and worker factory are
   * built anew on each call. Members are set in the listed order, and the instance is returned so
   * a caller can chain on it.
   */
  private BaseApp injectBaseApp2(BaseApp instance) {
    BaseApp_MembersInjector.injectFirebaseAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
    BaseApp_MembersInjector.injectActivityLifecycleLogging(instance, activityLifecycleLogging());
    BaseApp_MembersInjector.injectCustomWorkerFactory(instance, customWorkerFactory());
    BaseApp_MembersInjector.injectFirebaseCrashlytics(instance, provideFirebaseCrashlyticsProvider.get());
    BaseApp_MembersInjector.injectFirebaseAnalytics(instance, providesAnalyticsProvider.get());
    BaseApp_MembersInjector.injectInsider(instance, provideInsiderAnalyticsProvider.get());
    BaseApp_MembersInjector.injectUserPreferences(instance, provideUserPreferencesProvider.get());
    return instance;
  }

  /**
   * Creates a new ActivityLifecycleLogger on every call, each with its own new
   * FragmentLifecycleLogger, but the FirebaseAnalytics and FirebaseCrashlytics it receives are the
   * cached singletons.
   */
  public ActivityLifecycleLogger activityLifecycleLogging() {
    return new ActivityLifecycleLogger(fragmentLifecycleLogging(), providesAnalyticsProvider.get(), provideFirebaseCrashlyticsProvider.get());
  }

  /**
   * Builds a new factory on each call, but both arguments come from cached providers, so every
   * factory shares one PaymentService and one UserPreferences.
   */
  public CustomWorkerFactory customWorkerFactory() {
    return new CustomWorkerFactory(provideCheckoutRepositoryProvider.get(), provideUserPreferencesProvider.get());
  }

  /**
   * Builds a new logger on each call around the cached FirebaseAnalytics; nothing here memoizes
   * the logger itself.
   */
  public FragmentLifecycleLogger fragmentLifecycleLogging() {
    return new FragmentLifecycleLogger(providesAnalyticsProvider.get());
  }

  /**
   * Like the data-source factories below, builds a new wrapper on each call around a cached
   * dependency, here the PreferencesDataStore.
   */
  public app.owned.UserPreferences localUserPreferenceDataSource() {
    return new app.owned.UserPreferences(provideResponseCacheDataStoreProvider.get());
  }

  /**
   * Builds a new data source on each call, sharing the cached OrderService.
   */
  public app.owned.OrderRepository orderRemoteDataSource() {
    return new app.owned.OrderRepository(provideOrderServiceProvider.get());
  }

  /**
   * Uses no provider: each call builds a new OwnedCollectionMapper around a new
   * ItemOwnedCollectionMapper, so callers share no mapper instance.
   */
  public OwnedCollectionMapper parentOwnedCollectionMapper() {
    return new OwnedCollectionMapper(new ItemOwnedCollectionMapper());
  }

  /**
   * Builds a new data source on each call around the cached CatalogService.
   */
  public app.owned.CatalogRepository remoteCatalogDataSource() {
    return new app.owned.CatalogRepository(provideCatalogServiceProvider.get());
  }

  /**
   * Builds a new data source on each call around the cached GeneralService.
   */
  public GeneralDataSource remoteGeneralDataSource() {
    return new GeneralDataSource(provideGeneralServiceProvider.get());
  }

  /**
   * Builds a new OwnedRepository on each call, all sharing the cached OwnedService.
   */
  public OwnedRepository remoteOwnedDataSource() {
    return new OwnedRepository(provideOwnedServiceProvider.get());
  }

  /**
   * Returns an empty immutable set, so this component contributes no Boolean values to it.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return ImmutableSet.of();
  }

  /**
   * Builds a new ChildComponentBuilder on each call, tied to this singleton component.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ChildComponentBuilder(singletonCImpl);
  }

  /**
   * Returns a new ChildComponentBuilder bound to this component, the same builder class that
   * retainedComponentBuilder returns.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ChildComponentBuilder(singletonCImpl);
  }

  /**
   * Builds a new UserRemoteDataSource on each call, sharing the cached UserService.
   */
  public app.owned.UserRepository userRemoteDataSource() {
    return new app.owned.UserRepository(provideUserServiceProvider.get());
  }
}
