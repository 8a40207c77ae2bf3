/*
 * Exposes GeneralService for injection by creating it from the Retrofit the provider supplies.
 * get() resolves Retrofit first and then builds the service, on every call.
 */
package app.di.factory

import com.torberio.scoop.data.service.GeneralService
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import retrofit2.Retrofit

public class GeneralServiceFactory(
  retrofitProvider: Provider<Retrofit>,
) : Factory<GeneralService> {
  public val retrofitProvider: Provider<Retrofit> = retrofitProvider

  override fun `get`(): GeneralService = provideGeneralService(retrofitProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(retrofitProvider: Provider<Retrofit>): GeneralServiceFactory =
        GeneralServiceFactory(retrofitProvider)

    // The service inherits the base URL, converters and client configured on the Retrofit passed
    // in. A null result is rejected.
    @JvmStatic
    public fun provideGeneralService(retrofit: Retrofit): GeneralService =
        Preconditions.checkNotNullFromProvides(retrofit.create(GeneralService::class.java))
  }
}
