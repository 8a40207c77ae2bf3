/*
 * Creates OrderService for injection from the Retrofit the provider hands back. get() resolves
 * that Retrofit on every call and passes it to the static provideOrderService.
 */
package app.di.factory

import com.torberio.scoop.data.service.OrderService
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import retrofit2.Retrofit

public class OrderServiceFactory(
  retrofitProvider: Provider<Retrofit>,
) : Factory<OrderService> {
  public val retrofitProvider: Provider<Retrofit> = retrofitProvider

  override fun `get`(): OrderService = provideOrderService(retrofitProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(retrofitProvider: Provider<Retrofit>): OrderServiceFactory =
        OrderServiceFactory(retrofitProvider)

    // This method and get() share one creation path, so changing how the service is built here
    // changes both.
    @JvmStatic
    public fun provideOrderService(retrofit: Retrofit): OrderService =
        Preconditions.checkNotNullFromProvides(retrofit.create(OrderService::class.java))
  }
}
