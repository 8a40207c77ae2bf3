/*
 * Turns a Retrofit instance into a CatalogService implementation for injection. get() pulls
 * Retrofit from the provider each time and delegates to the static provideCatalogService.
 */
package app.di.factory

import com.torberio.scoop.data.service.CatalogService
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import retrofit2.Retrofit

public class CatalogServiceFactory(
  retrofitProvider: Provider<Retrofit>,
) : Factory<CatalogService> {
  public val retrofitProvider: Provider<Retrofit> = retrofitProvider

  override fun `get`(): CatalogService = provideCatalogService(retrofitProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(retrofitProvider: Provider<Retrofit>): CatalogServiceFactory =
        CatalogServiceFactory(retrofitProvider)

    // retrofit.create returns a proxy whose methods map to the interface's annotated calls. A null
    // result raises an exception.
    @JvmStatic
    public fun provideCatalogService(retrofit: Retrofit): CatalogService =
        Preconditions.checkNotNullFromProvides(retrofit.create(CatalogService::class.java))
  }
}
