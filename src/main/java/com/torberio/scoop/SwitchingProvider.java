/*
 * Builds the objects bound in the application's singleton Dagger component. Each SwitchingProvider
 * holds the component and an integer id, and its get() runs the factory call or constructor chosen
 * by that id. Dependencies are not passed in: each case reads them from the component's provider
 * fields or helper methods only when get() runs. So one request can set off a chain, such as
 * OkHttp client to Retrofit to service to repository, or database to DAO. Each call to get() calls
 * the chosen factory or constructor again.
 */
package com.torberio.scoop;

import analytics.AnalyticsManagerModule;
import analytics.AnalyticsModule;
import analytics.CrashlyticsModule;
import analytics.InsiderAnalyticsModule;
import analytics.InternalAnalyticsManagerModule;
import app.data.auth.OtpDeauthorizationRepository;
import app.di.bookconfig.BookConfigDataSourceImpl;
import app.bookmark.BookmarkRepositoryImpl;
import catalog.CatalogNetworkServiceImpl;
import app.checkout.CheckoutRepositoryImpl;
import app.data.content.ContentRepository;
import app.remote.RemoteDataSource;
import highlight.HighlightAndNoteRepository;
import app.analytics.InternalAnalyticsRepository;
import library.ItemLibraryRepositoryImpl;
import app.mapper.CatalogItemMapper;
import mapper.ItemOwnedCollectionMapper;
import newsletter2.NewsletterRepositoryImpl;
import paging.NetworkPagingSource;
import crypto.ConfigPrefs;
import catalog.detailmapper.DetailProductMapper;
import data.profile.ProfileRepositoryImpl;
import reminder.ReminderRepositoryImpl;
import app.repository.AuthRepositoryImpl;
import app.repository.CatalogRepositoryImpl;
import app.repository.CollectionRepositoryImpl;
import app.repository.ConfigRepositoryImpl;
import app.repository.DataRepositoryImpl;
import app.repository.DiscoverRepositoryImpl;
import app.repository.OrderRepository;
import app.repository.VendorRepository;
import search.SearchRepositoryImpl;
import app.search.SearchHistoryRepository;
import app.wishlist.WishlistRepositoryImpl;

import dagger.internal.Provider;

import v4.AccountDaoModule;
import v4.AnalyticsBaseUrlModule;
import v4.AnalyticsInterceptorModule;
import v4.AnalyticsRetrofitModule;
import v4.AnalyticsServiceModule;
import v4.AppCheckInterceptorModule;
import v4.AppDatabaseModule;
import v4.AuthAuthenticatorModule;
import v4.BookConfigurationDaoModule;
import v4.BookmarkDaoModule;
import v4.CallWithStatusMessageContinuation;
import v4.CheckoutFlowCollector;
import v4.CheckoutPurchaseDaoModule;
import v4.ClearDownloadsCoroutine;
import v4.CollectLatestFlow;
import v4.ConnectionNetworkUtilsModule;
import v4.ContentBlockTarget2;
import v4.ContextHolder;
import v4.DeleteItemContinuation;
import v4.DeviceIdModule;
import v4.ErrorDisplayCoroutine;
import v4.FirebaseAppCheckModule;
import v4.FirstContinuation;
import v4.GetCollectionDetailContinuation;
import v4.GetItemsByTypesContinuation;
import v4.GetUserCollectionsContinuation;
import v4.GsonModule;
import v4.HighlightAndNoteDaoModule;
import v4.HistorySearchDaoModule;
import v4.HttpLoggingInterceptorModule;
import v4.InternalAnalyticsDaoModule;
import v4.ItemLibraryDaoModule;
import v4.LoadingCoroutine;
import v4.LocationContentResolver;
import v4.NetworkConnectionInterceptorModule;
import v4.NetworkRequestInterceptorModule;
import v4.ReconnectAction;
import v4.RemoteConfigModule;
import v4.ResponseCacheDataStoreModule;
import v4.RetrofitAuthenticationModule;
import v4.SigningInterceptorModule;
import v4.StreaksDaoModule;
import v4.StringResolver;
import v4.UserPreferencesModule;

/**
 * Implements Dagger's Provider so that one class serves 75 bindings, ids 0 through 74; the binding
 * it returns is fixed by id when the object is created.
 */
public final class SwitchingProvider implements Provider {
  /**
   * Source of every dependency the cases read: get() calls its provider fields and helper methods,
   * and hands it to the static accessors for the response-cache dependency and the application
   * context module.
   */
  public final DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent;

  /**
   * Selects the case in get(); the constructor does not check it, so an id outside 0 to 74 fails
   * only when get() first runs.
   */
  public final int id;

  public SwitchingProvider(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent,
      int id) {
    this.singletonComponent = singletonComponent;
    this.id = id;
  }

  @Override
  public final Object get() {
    // Arguments are evaluated left to right before the module method or constructor runs; nothing
    // is cached here, so caching, if any, happens outside this class.
    switch (id) {
      case 0:
       // Each .get() on a component provider may itself build that dependency, so asking for the
       // analytics manager can first create analytics, user preferences and the data store below
       // them.
       return AnalyticsManagerModule.provideAnalyticsManager(singletonComponent.providesAnalyticsProvider.get(), singletonComponent.provideUserPreferencesProvider.get());

      case 1:
       return AnalyticsModule.providesAnalytics();

      case 2:
       // User preferences sit on the response-cache data store, so every binding that takes
       // preferences (analytics manager, interceptors, several repositories) also depends on that
       // store.
       return UserPreferencesModule.provideUserPreferences(singletonComponent.provideResponseCacheDataStoreProvider.get());

      case 3:
       // The data store needs both a dependency object fetched through the component and the
       // application Context; the other cases that need a Context use this same
       // ApplicationContextModule accessor.
       return ResponseCacheDataStoreModule.provideResponseCacheDataStore(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl.getResponseCacheDataStoreDependency(singletonComponent), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl.getApplicationContextModule(singletonComponent)));

      case 4:
       return CrashlyticsModule.provideFirebaseCrashlytics();

      case 5:
       // Checkout combines the network service, the shared default Gson and the checkout purchase
       // DAO, so building it reaches both the HTTP stack and the database.
       return new CheckoutRepositoryImpl(singletonComponent.provideNetworkServiceProvider.get(), singletonComponent.provideDefaultGsonProvider.get(), singletonComponent.provideCheckoutPurchaseDaoProvider.get());

      case 6:
       return ClearDownloadsCoroutine.provideNetworkService(singletonComponent.provideRetrofitProvider.get());

      case 7:
       // The default Retrofit, which the main network service and the user, owned, general,
       // catalog and order services are built on, uses the public OkHttp client.
       return CheckoutFlowCollector.provideRetrofit(singletonComponent.providesPublicOkHttpClientProvider.get());

      case 8:
       // The public client combines six parts: logging, request and connection interceptors, the
       // authenticator, the App Check interceptor and the Chucker interceptor.
       return LoadingCoroutine.providesPublicOkHttpClient(singletonComponent.providesHttpLoggingInterceptorProvider.get(), singletonComponent.provideNetworkRequestInterceptorProvider.get(), singletonComponent.provideNetworkConnectionInterceptorProvider.get(), singletonComponent.provideAuthAuthenticatorProvider.get(), singletonComponent.provideAppCheckInterceptorProvider.get(), singletonComponent.providesChuckerInterceptorProvider.get());

      case 9:
       return HttpLoggingInterceptorModule.providesHttpLoggingInterceptor();

      case 10:
       return NetworkRequestInterceptorModule.provideNetworkRequestInterceptor(singletonComponent.provideUserPreferencesProvider.get());

      case 11:
       return NetworkConnectionInterceptorModule.provideNetworkConnectionInterceptor(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl.getApplicationContextModule(singletonComponent)));

      case 12:
       // The authenticated service comes from the authentication Retrofit and the refresh client
       // built in the following cases, not from the public client; building it on the public
       // client would make the authenticator a dependency of itself.
       return AuthAuthenticatorModule.provideAuthAuthenticator(singletonComponent.provideUserPreferencesProvider.get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl.getApplicationContextModule(singletonComponent)), singletonComponent.provideAuthenticatedServiceProvider.get());

      case 13:
       return CallWithStatusMessageContinuation.provideAuthenticatedService(singletonComponent.provideRetrofitAuthenticationProvider.get());

      case 14:
       return RetrofitAuthenticationModule.provideRetrofitAuthentication(singletonComponent.providesRefreshOkHttpClientProvider.get());

      case 15:
       // The refresh client has only logging and Chucker, with no authenticator, request,
       // connection or App Check interceptor.
       return StringResolver.providesRefreshOkHttpClient(singletonComponent.providesHttpLoggingInterceptorProvider.get(), singletonComponent.providesChuckerInterceptorProvider.get());

      case 16:
       // The same Chucker provider feeds the public, refresh, analytics and config clients.
       return ReconnectAction.providesChuckerInterceptor(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl.getApplicationContextModule(singletonComponent)));

      case 17:
       // App Check interception depends on the FirebaseAppCheck instance from the next case.
       return AppCheckInterceptorModule.provideAppCheckInterceptor(singletonComponent.provideFirebaseAppCheckProvider.get());

      case 18:
       return FirebaseAppCheckModule.provideFirebaseAppCheck();

      case 19:
       return GsonModule.provideDefaultGson();

      case 20:
       // First of nine DAOs taken from the database provider: checkout purchase, internal
       // analytics, item library, account, streaks, bookmark, highlight and note, book
       // configuration, and search history.
       return CheckoutPurchaseDaoModule.provideCheckoutPurchaseDao(singletonComponent.provideAppDatabaseProvider.get());

      case 21:
       // The database is opened from the application Context alone.
       return AppDatabaseModule.provideAppDatabase(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl.getApplicationContextModule(singletonComponent)));

      case 22:
       return InsiderAnalyticsModule.provideInsiderAnalytics();

      case 23:
       // Takes Crashlytics, analytics, insider analytics and user preferences, so its build can
       // start four other bindings.
       return LocationContentResolver.provideTrackingServiceOld(singletonComponent.provideFirebaseCrashlyticsProvider.get(), singletonComponent.providesAnalyticsProvider.get(), singletonComponent.provideInsiderAnalyticsProvider.get(), singletonComponent.provideUserPreferencesProvider.get());

      case 24:
       // ConfigPrefs wraps the same response-cache data store provider that user preferences use.
       return new ConfigPrefs(singletonComponent.provideResponseCacheDataStoreProvider.get());

      case 25:
       return RemoteConfigModule.provideFirebaseRemoteConfig();

      case 26:
       // Internal analytics forms its own chain: manager, repository, analytics service, a
       // dedicated Retrofit, and an analytics client with its own interceptor.
       return InternalAnalyticsManagerModule.provideInternalAnalyticsManager(singletonComponent.provideInternalAnalyticsRepositoryProvider.get(), singletonComponent.provideUserPreferencesProvider.get(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl.getApplicationContextModule(singletonComponent)));

      case 27:
       return new InternalAnalyticsRepository(singletonComponent.provideAnalyticsServiceProvider.get(), singletonComponent.provideInternalAnalyticsDaoProvider.get());

      case 28:
       return AnalyticsServiceModule.provideAnalyticsService(singletonComponent.provideEbooksGramediaProvider.get());

      case 29:
       // This Retrofit takes the base URL from its own module and the analytics client, not the
       // default Retrofit or the public client.
       return AnalyticsRetrofitModule.provideEbooksGramedia(singletonComponent.provideBaseUrlEbooksGramediaProvider.get(), singletonComponent.providesAnalyticsOkHttpClientProvider.get());

      case 30:
       return AnalyticsBaseUrlModule.provideBaseUrlEbooksGramedia();

      case 31:
       // The analytics client adds the analytics interceptor to logging and Chucker, and has no
       // authenticator or App Check interceptor.
       return FirstContinuation.providesAnalyticsOkHttpClient(singletonComponent.provideAnalyticsInterceptorProvider.get(), singletonComponent.providesHttpLoggingInterceptorProvider.get(), singletonComponent.providesChuckerInterceptorProvider.get());

      case 32:
       return AnalyticsInterceptorModule.provideAnalyticsInterceptor(singletonComponent.provideUserPreferencesProvider.get());

      case 33:
       return InternalAnalyticsDaoModule.provideInternalAnalyticsDao(singletonComponent.provideAppDatabaseProvider.get());

      case 34:
       // A new DetailProductMapper is made on every call, as in the search repository case, so
       // these two bindings never share a mapper instance.
       return new CatalogNetworkServiceImpl(singletonComponent.provideNetworkServiceProvider.get(), new DetailProductMapper(), singletonComponent.provideHistorySearchDaoProvider.get());

      case 35:
       // Data sources such as localUserPreferenceDataSource() and userRemoteDataSource() come from
       // component helper methods, not provider fields, and are called afresh on each get().
       return new DataRepositoryImpl(singletonComponent.localUserPreferenceDataSource(), singletonComponent.userRemoteDataSource(), dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl.getApplicationContextModule(singletonComponent)));

      case 36:
       return ContextHolder.provideUserService(singletonComponent.provideRetrofitProvider.get());

      case 37:
       // The parent mapper comes from the component, while a new ItemOwnedCollectionMapper is made
       // on each call.
       return new CollectionRepositoryImpl(singletonComponent.remoteOwnedDataSource(), singletonComponent.parentOwnedCollectionMapper(), new ItemOwnedCollectionMapper());

      case 38:
       return GetItemsByTypesContinuation.provideOwnedService(singletonComponent.provideRetrofitProvider.get());

      case 39:
       return new ItemLibraryRepositoryImpl(singletonComponent.provideItemLibraryDaoProvider.get(), singletonComponent.provideUserPreferencesProvider.get());

      case 40:
       return ItemLibraryDaoModule.provideItemLibraryDao(singletonComponent.provideAppDatabaseProvider.get());

      case 41:
       return ConnectionNetworkUtilsModule.provideConnectionNetworkUtils(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl.getApplicationContextModule(singletonComponent)));

      case 42:
       return new AuthRepositoryImpl(singletonComponent.userRemoteDataSource(), singletonComponent.provideDeviceIdProvider.get());

      case 43:
       // The device id is derived from the application Context, and the auth repository receives
       // it through provideDeviceIdProvider.
       return DeviceIdModule.provideDeviceId(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(DaggerBaseApp_HiltComponents_SingletonC$SingletonCImpl.getApplicationContextModule(singletonComponent)));

      case 44:
       return new VendorRepository(singletonComponent.remoteGeneralDataSource());

      case 45:
       return GetUserCollectionsContinuation.provideGeneralService(singletonComponent.provideRetrofitProvider.get());

      case 46:
       return new CatalogRepositoryImpl(singletonComponent.remoteCatalogDataSource(), new CatalogItemMapper());

      case 47:
       return DeleteItemContinuation.provideCatalogService(singletonComponent.provideRetrofitProvider.get());

      case 48:
       // Config takes its service, the response-cache data store and the config preferences; its
       // service uses a separate Retrofit and client chain.
       return new ConfigRepositoryImpl(singletonComponent.provideConfigServiceProvider.get(), singletonComponent.provideResponseCacheDataStoreProvider.get(), singletonComponent.configPreferencesProvider.get());

      case 49:
       return ContentBlockTarget2.provideConfigService(singletonComponent.provideRetrofitConfigProvider.get());

      case 50:
       return CollectLatestFlow.provideRetrofitConfig(singletonComponent.providesOkHttpClientConfigProvider.get());

      case 51:
       // The config client adds the signing interceptor, which reads user preferences, to logging
       // and Chucker; it has no authenticator.
       return ErrorDisplayCoroutine.providesOkHttpClientConfig(singletonComponent.providesHttpLoggingInterceptorProvider.get(), singletonComponent.providesChuckerInterceptorProvider.get(), singletonComponent.providesSigningInterceptorProvider.get());

      case 52:
       return SigningInterceptorModule.providesSigningInterceptor(singletonComponent.provideUserPreferencesProvider.get());

      case 53:
       return new ProfileRepositoryImpl(singletonComponent.provideNetworkServiceProvider.get());

      case 54:
       return new WishlistRepositoryImpl(singletonComponent.provideNetworkServiceProvider.get());

      case 55:
       return new OrderRepository(singletonComponent.orderRemoteDataSource());

      case 56:
       return GetCollectionDetailContinuation.provideOrderService(singletonComponent.provideRetrofitProvider.get());

      case 57:
       // Deauthorization touches the network, preferences, the account DAO and the item library
       // DAO; the item library repository also uses that DAO provider.
       return new OtpDeauthorizationRepository(singletonComponent.provideNetworkServiceProvider.get(), singletonComponent.provideUserPreferencesProvider.get(), singletonComponent.provideAccountDaoProvider.get(), singletonComponent.provideItemLibraryDaoProvider.get());

      case 58:
       return AccountDaoModule.provideAccountDao(singletonComponent.provideAppDatabaseProvider.get());

      case 59:
       return new ReminderRepositoryImpl(singletonComponent.providesStreaksDaoProvider.get(), singletonComponent.provideUserPreferencesProvider.get());

      case 60:
       return StreaksDaoModule.providesStreaksDao(singletonComponent.provideAppDatabaseProvider.get());

      case 61:
       // Discover gathers four helper-method data sources, the same kinds used by the catalog,
       // vendor, collection and data repositories.
       return new DiscoverRepositoryImpl(singletonComponent.remoteCatalogDataSource(), singletonComponent.remoteGeneralDataSource(), singletonComponent.remoteOwnedDataSource(), singletonComponent.localUserPreferenceDataSource());

      case 62:
       return new NewsletterRepositoryImpl(singletonComponent.provideNetworkServiceProvider.get());

      case 63:
       return new BookmarkRepositoryImpl(singletonComponent.provideBookmarkDaoProvider.get());

      case 64:
       return BookmarkDaoModule.provideBookmarkDao(singletonComponent.provideAppDatabaseProvider.get());

      case 65:
       return new HighlightAndNoteRepository(singletonComponent.provideHighlightAndNoteDaoProvider.get());

      case 66:
       return HighlightAndNoteDaoModule.provideHighlightAndNoteDao(singletonComponent.provideAppDatabaseProvider.get());

      case 67:
       return new BookConfigDataSourceImpl(singletonComponent.provideBookConfigurationDaoProvider.get());

      case 68:
       return BookConfigurationDaoModule.provideBookConfigurationDao(singletonComponent.provideAppDatabaseProvider.get());

      case 69:
       return new SearchHistoryRepository(singletonComponent.provideNetworkServiceProvider.get(), singletonComponent.provideHistorySearchDaoProvider.get());

      case 70:
       return HistorySearchDaoModule.provideHistorySearchDao(singletonComponent.provideAppDatabaseProvider.get());

      case 71:
       // Search also needs the user repository provider, so building it can build that chain as
       // well.
       return new SearchRepositoryImpl(singletonComponent.provideNetworkServiceProvider.get(), new DetailProductMapper(), singletonComponent.provideUserRepositoryProvider.get());

      case 72:
       return new ContentRepository(singletonComponent.provideNetworkServiceProvider.get(), singletonComponent.provideDefaultGsonProvider.get());

      case 73:
       return new RemoteDataSource(singletonComponent.provideNetworkServiceProvider.get());

      case 74:
       // Last valid id; the paging source takes only the network service.
       return new NetworkPagingSource(singletonComponent.provideNetworkServiceProvider.get());

      // AssertionError carries the unmatched id as its message.
      default: throw new AssertionError(id);
    }
  }
}
