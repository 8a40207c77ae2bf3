/*
 * Builds AuthenticationService from the Retrofit instance that the injected provider returns.
 * get() looks up the provider on every call and passes the result to provideAuthenticatedService,
 * which can also be called directly with an existing Retrofit.
 */
package app.di.factory

import com.torberio.scoop.data.remote.services.AuthenticationService
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import retrofit2.Retrofit

public class AuthenticationServiceFactory(
  retrofitProvider: Provider<Retrofit>,
) : Factory<AuthenticationService> {
  public val retrofitProvider: Provider<Retrofit> = retrofitProvider

  override fun `get`(): AuthenticationService = provideAuthenticatedService(retrofitProvider.`get`())

  public companion object {
    // create is only a static shorthand for the constructor, and @JvmStatic keeps it callable from
    // Java.
    @JvmStatic
    public fun create(retrofitProvider: Provider<Retrofit>): AuthenticationServiceFactory =
        AuthenticationServiceFactory(retrofitProvider)

    @JvmStatic
    public fun provideAuthenticatedService(retrofit: Retrofit): AuthenticationService =
        Preconditions.checkNotNullFromProvides(retrofit.create(AuthenticationService::class.java))
  }
}
