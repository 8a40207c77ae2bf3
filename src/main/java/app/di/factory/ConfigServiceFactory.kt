/*
 * Provides ConfigService by calling retrofit.create on whatever Retrofit the provider returns. The
 * factory holds only that provider, so every get() repeats the creation against the current
 * binding.
 */
package app.di.factory

import com.torberio.scoop.data.service.ConfigService
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import retrofit2.Retrofit

public class ConfigServiceFactory(
  retrofitProvider: Provider<Retrofit>,
) : Factory<ConfigService> {
  public val retrofitProvider: Provider<Retrofit> = retrofitProvider

  override fun `get`(): ConfigService = provideConfigService(retrofitProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(retrofitProvider: Provider<Retrofit>): ConfigServiceFactory =
        ConfigServiceFactory(retrofitProvider)

    // Usable without a factory instance, for example when a caller already has a Retrofit. A null
    // result throws instead of being returned.
    @JvmStatic
    public fun provideConfigService(retrofit: Retrofit): ConfigService =
        Preconditions.checkNotNullFromProvides(retrofit.create(ConfigService::class.java))
  }
}
