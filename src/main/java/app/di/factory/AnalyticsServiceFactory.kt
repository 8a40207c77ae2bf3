/*
 * Supplies AnalyticsService to the dependency graph by asking the Retrofit instance from the
 * injected provider to build an implementation of the interface. get() resolves the provider on
 * every call, so this factory caches nothing.
 */
package app.di.factory

import com.torberio.scoop.data.remote.services.AnalyticsService
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import retrofit2.Retrofit

public class AnalyticsServiceFactory(
  retrofitProvider: Provider<Retrofit>,
) : Factory<AnalyticsService> {
  public val retrofitProvider: Provider<Retrofit> = retrofitProvider

  override fun `get`(): AnalyticsService = provideAnalyticsService(retrofitProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(retrofitProvider: Provider<Retrofit>): AnalyticsServiceFactory =
        AnalyticsServiceFactory(retrofitProvider)

    // checkNotNullFromProvides throws if retrofit.create ever returns null, so null is never
    // injected.
    @JvmStatic
    public fun provideAnalyticsService(retrofit: Retrofit): AnalyticsService =
        Preconditions.checkNotNullFromProvides(retrofit.create(AnalyticsService::class.java))
  }
}
