/*
 * Supplies OwnedService by having the provided Retrofit implement the interface. Each get()
 * resolves the provider again and creates the service, so any reuse depends on the binding's
 * scope.
 */
package app.di.factory

import com.torberio.scoop.data.service.OwnedService
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import retrofit2.Retrofit

public class OwnedServiceFactory(
  retrofitProvider: Provider<Retrofit>,
) : Factory<OwnedService> {
  public val retrofitProvider: Provider<Retrofit> = retrofitProvider

  override fun `get`(): OwnedService = provideOwnedService(retrofitProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(retrofitProvider: Provider<Retrofit>): OwnedServiceFactory =
        OwnedServiceFactory(retrofitProvider)

    // The Retrofit argument decides endpoints and serialization for every call on the returned
    // service. A null result throws.
    @JvmStatic
    public fun provideOwnedService(retrofit: Retrofit): OwnedService =
        Preconditions.checkNotNullFromProvides(retrofit.create(OwnedService::class.java))
  }
}
