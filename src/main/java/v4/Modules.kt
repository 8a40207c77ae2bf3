/*
 * The Dagger modules of the app-wide graph under the names SwitchingProvider calls. Each provide
 * function is the module's body: most hand on to the companion of the matching factory in
 * app.di.factory, the HTTP stacks come from app.network.ApiClients and the interceptors are built
 * from their constructors.
 */
package v4

import android.content.Context
import app.auth.network.AppCheckInterceptor
import app.auth.network.AuthAuthenticator
import app.auth.network.AuthHeaderInterceptor
import app.auth.network.NetworkConnectionInterceptor
import app.auth.network.NetworkRequestInterceptor
import app.auth.network.SigningInterceptor
import app.di.factory.AccountDaoFactory
import app.di.factory.AnalyticsServiceFactory
import app.di.factory.AppDatabaseFactory
import app.di.factory.AuthenticationServiceFactory
import app.di.factory.BookConfigurationDaoFactory
import app.di.factory.BookmarkDaoFactory
import app.di.factory.CatalogServiceFactory
import app.di.factory.CheckoutPurchaseDaoFactory
import app.di.factory.ConfigServiceFactory
import app.di.factory.ConnectionNetworkUtilsFactory
import app.di.factory.DefaultGsonFactory
import app.di.factory.DeviceIdFactory
import app.di.factory.FirebaseRemoteConfigFactory
import app.di.factory.GeneralServiceFactory
import app.di.factory.HighlightAndNoteDaoFactory
import app.di.factory.HistorySearchDaoFactory
import app.di.factory.InternalAnalyticsDaoFactory
import app.di.factory.ItemLibraryDaoFactory
import app.di.factory.LocalDataSourceModule
import app.di.factory.NetworkServiceFactory
import app.di.factory.OrderServiceFactory
import app.di.factory.OwnedServiceFactory
import app.di.factory.TrackingServiceOldFactory
import app.di.factory.UserPreferencesFactory
import app.di.factory.UserServiceFactory
import app.network.ApiClients
import app.preferences.UserPreferences
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torberio.scoop.data.local.dao.StreaksDao
import com.torberio.scoop.data.local.database.AppDatabase
import com.torberio.scoop.data.remote.services.AuthenticationService
import com.torberio.scoop.domain.config.EnvConfig
import com.useinsider.insider.Insider
import datastore.PreferencesDataStore
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * UserPreferences is built on a PreferencesDataStore, so the data store must exist first. The
 * interceptors, the authenticator and the tracking service below each take this UserPreferences.
 */
object UserPreferencesModule {
    @JvmStatic fun provideUserPreferences(dataStore: PreferencesDataStore) =
        UserPreferencesFactory.provideUserPreferences(dataStore)
}

/**
 * The module arrives as an argument because provideResponseCacheDataStore is a member of a
 * LocalDataSourceModule instance, not a static function.
 */
object ResponseCacheDataStoreModule {
    @JvmStatic fun provideResponseCacheDataStore(module: LocalDataSourceModule, context: Context): PreferencesDataStore =
        module.provideResponseCacheDataStore(context)
}

/**
 * This logging interceptor goes into each of the four clients below: refresh, public, analytics
 * and config.
 */
object HttpLoggingInterceptorModule {
    @JvmStatic fun providesHttpLoggingInterceptor(): HttpLoggingInterceptor = ApiClients.loggingInterceptor()
}

/**
 * Built from its constructor rather than a factory. Only the public client in LoadingCoroutine
 * takes it.
 */
object NetworkRequestInterceptorModule {
    @JvmStatic fun provideNetworkRequestInterceptor(userPreferences: UserPreferences) =
        NetworkRequestInterceptor(userPreferences)
}

/**
 * Built from its constructor with the Context. Like the request interceptor, it is used only by
 * the public client.
 */
object NetworkConnectionInterceptorModule {
    @JvmStatic fun provideNetworkConnectionInterceptor(context: Context) = NetworkConnectionInterceptor(context)
}

/**
 * The public client takes this authenticator, and the authenticator takes an
 * AuthenticationService. Dagger rejects dependency cycles, so that service cannot be built on the
 * public client itself.
 */
object AuthAuthenticatorModule {
    @JvmStatic fun provideAuthAuthenticator(
        userPreferences: UserPreferences,
        context: Context,
        authenticationService: AuthenticationService
    ) = AuthAuthenticator(userPreferences, context, authenticationService)
}

/**
 * Builds the authentication service on whichever Retrofit the component passes in.
 */
object CallWithStatusMessageContinuation {
    @JvmStatic fun provideAuthenticatedService(retrofit: Retrofit) =
        AuthenticationServiceFactory.provideAuthenticatedService(retrofit)
}

/**
 * Uses the same one-argument ApiClients.retrofit call as CheckoutFlowCollector and
 * CollectLatestFlow. Those three Retrofits differ only in the client they are given.
 */
object RetrofitAuthenticationModule {
    @JvmStatic fun provideRetrofitAuthentication(client: OkHttpClient): Retrofit = ApiClients.retrofit(client)
}

/**
 * The refresh client gets only logging and Chucker: no authenticator, App Check, signing or
 * request interceptors.
 */
object StringResolver {
    @JvmStatic fun providesRefreshOkHttpClient(logging: HttpLoggingInterceptor, chucker: ChuckerInterceptor): OkHttpClient =
        ApiClients.refreshOkHttpClient(logging, chucker)
}

/**
 * One Chucker interceptor is built from the Context and passed to every client here.
 */
object ReconnectAction {
    @JvmStatic fun providesChuckerInterceptor(context: Context): ChuckerInterceptor = ChuckerInterceptor.Builder(context).build()
}

object AppCheckInterceptorModule {
    @JvmStatic fun provideAppCheckInterceptor(firebaseAppCheck: FirebaseAppCheck) = AppCheckInterceptor(firebaseAppCheck)
}

/**
 * getInstance uses the default FirebaseApp, so Firebase must be initialised before this provider
 * runs.
 */
object FirebaseAppCheckModule {
    @JvmStatic fun provideFirebaseAppCheck(): FirebaseAppCheck = FirebaseAppCheck.getInstance()
}

/**
 * The public client is the only one here that takes the authenticator, App Check and the request
 * and connection interceptors.
 */
object LoadingCoroutine {
    @JvmStatic fun providesPublicOkHttpClient(
        logging: HttpLoggingInterceptor,
        request: NetworkRequestInterceptor,
        connection: NetworkConnectionInterceptor,
        authenticator: AuthAuthenticator,
        appCheck: AppCheckInterceptor,
        chucker: ChuckerInterceptor
    ): OkHttpClient = ApiClients.publicOkHttpClient(logging, request, connection, authenticator, appCheck, chucker)
}

/**
 * Takes no base URL, unlike AnalyticsRetrofitModule, so its base URL is whatever the one-argument
 * ApiClients.retrofit sets.
 */
object CheckoutFlowCollector {
    @JvmStatic fun provideRetrofit(client: OkHttpClient): Retrofit = ApiClients.retrofit(client)
}

object ClearDownloadsCoroutine {
    @JvmStatic fun provideNetworkService(retrofit: Retrofit) = NetworkServiceFactory.provideNetworkService(retrofit)
}

object GsonModule {
    @JvmStatic fun provideDefaultGson() = DefaultGsonFactory.provideDefaultGson()
}

/**
 * Every DAO module below reads its DAO from this one AppDatabase.
 */
object AppDatabaseModule {
    @JvmStatic fun provideAppDatabase(context: Context) = AppDatabaseFactory.provideAppDatabase(context)
}

object CheckoutPurchaseDaoModule {
    @JvmStatic fun provideCheckoutPurchaseDao(database: AppDatabase) = CheckoutPurchaseDaoFactory.provideCheckoutPurchaseDao(database)
}

/**
 * Combines Crashlytics, Firebase Analytics, Insider and the user preferences into a single
 * tracking service.
 */
object LocationContentResolver {
    @JvmStatic fun provideTrackingServiceOld(
        crashlytics: FirebaseCrashlytics,
        analytics: FirebaseAnalytics,
        insider: Insider,
        userPreferences: UserPreferences
    ) = TrackingServiceOldFactory.provideTrackingServiceOld(crashlytics, analytics, insider, userPreferences)
}

object RemoteConfigModule {
    @JvmStatic fun provideFirebaseRemoteConfig() = FirebaseRemoteConfigFactory.provideFirebaseRemoteConfig()
}

/**
 * This string is the baseUrl that AnalyticsRetrofitModule takes.
 */
object AnalyticsBaseUrlModule {
    // The analytics endpoints are served by the same backend as the rest of the API.
    @JvmStatic fun provideBaseUrlEbooksGramedia(): String = EnvConfig.apiBaseUrl
}

/**
 * Builds an AuthHeaderInterceptor, which FirstContinuation puts into the analytics client.
 */
object AnalyticsInterceptorModule {
    @JvmStatic fun provideAnalyticsInterceptor(userPreferences: UserPreferences) = AuthHeaderInterceptor(userPreferences)
}

/**
 * The analytics client adds the auth header, logging and Chucker, and nothing else.
 */
object FirstContinuation {
    @JvmStatic fun providesAnalyticsOkHttpClient(
        authHeader: AuthHeaderInterceptor,
        logging: HttpLoggingInterceptor,
        chucker: ChuckerInterceptor
    ): OkHttpClient = ApiClients.analyticsOkHttpClient(authHeader, logging, chucker)
}

/**
 * The only Retrofit here built with an explicit base URL, the one from AnalyticsBaseUrlModule.
 */
object AnalyticsRetrofitModule {
    @JvmStatic fun provideEbooksGramedia(baseUrl: String, client: OkHttpClient): Retrofit = ApiClients.retrofit(client, baseUrl)
}

/**
 * Built on the analytics Retrofit's client and base URL when the component wires it to that
 * Retrofit.
 */
object AnalyticsServiceModule {
    @JvmStatic fun provideAnalyticsService(retrofit: Retrofit) = AnalyticsServiceFactory.provideAnalyticsService(retrofit)
}

object InternalAnalyticsDaoModule {
    @JvmStatic fun provideInternalAnalyticsDao(database: AppDatabase) = InternalAnalyticsDaoFactory.provideInternalAnalyticsDao(database)
}

/**
 * This and the other service modules only turn a given Retrofit into a service. Which client a
 * service uses depends on which Retrofit the component passes.
 */
object ContextHolder {
    @JvmStatic fun provideUserService(retrofit: Retrofit) = UserServiceFactory.provideUserService(retrofit)
}

object GetItemsByTypesContinuation {
    @JvmStatic fun provideOwnedService(retrofit: Retrofit) = OwnedServiceFactory.provideOwnedService(retrofit)
}

object ItemLibraryDaoModule {
    @JvmStatic fun provideItemLibraryDao(database: AppDatabase) = ItemLibraryDaoFactory.provideItemLibraryDao(database)
}

object ConnectionNetworkUtilsModule {
    @JvmStatic fun provideConnectionNetworkUtils(context: Context) = ConnectionNetworkUtilsFactory.provideConnectionNetworkUtils(context)
}

object DeviceIdModule {
    @JvmStatic fun provideDeviceId(context: Context) = DeviceIdFactory.provideDeviceId(context)
}

object GetUserCollectionsContinuation {
    @JvmStatic fun provideGeneralService(retrofit: Retrofit) = GeneralServiceFactory.provideGeneralService(retrofit)
}

object DeleteItemContinuation {
    @JvmStatic fun provideCatalogService(retrofit: Retrofit) = CatalogServiceFactory.provideCatalogService(retrofit)
}

/**
 * Built from the user preferences. Only the config client in ErrorDisplayCoroutine takes it.
 */
object SigningInterceptorModule {
    @JvmStatic fun providesSigningInterceptor(userPreferences: UserPreferences) = SigningInterceptor(userPreferences)
}

/**
 * The config client is the only one here with the signing interceptor, alongside logging and
 * Chucker.
 */
object ErrorDisplayCoroutine {
    @JvmStatic fun providesOkHttpClientConfig(
        logging: HttpLoggingInterceptor,
        chucker: ChuckerInterceptor,
        signing: SigningInterceptor
    ): OkHttpClient = ApiClients.configOkHttpClient(logging, chucker, signing)
}

object CollectLatestFlow {
    @JvmStatic fun provideRetrofitConfig(client: OkHttpClient): Retrofit = ApiClients.retrofit(client)
}

/**
 * The config service goes over whichever Retrofit it gets; the signed calls need the Retrofit
 * built on the config client.
 */
object ContentBlockTarget2 {
    @JvmStatic fun provideConfigService(retrofit: Retrofit) = ConfigServiceFactory.provideConfigService(retrofit)
}

object GetCollectionDetailContinuation {
    @JvmStatic fun provideOrderService(retrofit: Retrofit) = OrderServiceFactory.provideOrderService(retrofit)
}

object AccountDaoModule {
    @JvmStatic fun provideAccountDao(database: AppDatabase) = AccountDaoFactory.provideAccountDao(database)
}

/**
 * Unlike the other DAO modules, this one takes the DAO straight from the database instead of going
 * through a factory.
 */
object StreaksDaoModule {
    @JvmStatic fun providesStreaksDao(database: AppDatabase): StreaksDao = database.streaksDao()
}

object BookmarkDaoModule {
    @JvmStatic fun provideBookmarkDao(database: AppDatabase) = BookmarkDaoFactory.provideBookmarkDao(database)
}

object HighlightAndNoteDaoModule {
    @JvmStatic fun provideHighlightAndNoteDao(database: AppDatabase) = HighlightAndNoteDaoFactory.provideHighlightAndNoteDao(database)
}

object BookConfigurationDaoModule {
    @JvmStatic fun provideBookConfigurationDao(database: AppDatabase) = BookConfigurationDaoFactory.provideBookConfigurationDao(database)
}

/**
 * Like the other DAO modules, this hands on to its factory with the shared AppDatabase.
 */
object HistorySearchDaoModule {
    @JvmStatic fun provideHistorySearchDao(database: AppDatabase) = HistorySearchDaoFactory.provideHistorySearchDao(database)
}
