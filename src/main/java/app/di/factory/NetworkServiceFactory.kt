/*
 * Produces NetworkService from the injected Retrofit provider. Nothing is stored except the
 * provider, so get() resolves Retrofit and creates the service each time it runs.
 */
package app.di.factory

import com.torberio.scoop.data.remote.services.NetworkService
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import retrofit2.Retrofit

public class NetworkServiceFactory(
  retrofitProvider: Provider<Retrofit>,
) : Factory<NetworkService> {
  public val retrofitProvider: Provider<Retrofit> = retrofitProvider

  override fun `get`(): NetworkService = provideNetworkService(retrofitProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(retrofitProvider: Provider<Retrofit>): NetworkServiceFactory =
        NetworkServiceFactory(retrofitProvider)

    // Any configuration of the service comes from the Retrofit argument. checkNotNullFromProvides
    // turns a null result into an exception.
    @JvmStatic
    public fun provideNetworkService(retrofit: Retrofit): NetworkService =
        Preconditions.checkNotNullFromProvides(retrofit.create(NetworkService::class.java))
  }
}
