package app.di.factory

import com.torberio.scoop.data.service.UserService
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import retrofit2.Retrofit

public class UserServiceFactory(
  retrofitProvider: Provider<Retrofit>,
) : Factory<UserService> {
  public val retrofitProvider: Provider<Retrofit> = retrofitProvider

  override fun `get`(): UserService = provideUserService(retrofitProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(retrofitProvider: Provider<Retrofit>): UserServiceFactory =
        UserServiceFactory(retrofitProvider)

    @JvmStatic
    public fun provideUserService(retrofit: Retrofit): UserService =
        Preconditions.checkNotNullFromProvides(retrofit.create(UserService::class.java))
  }
}
