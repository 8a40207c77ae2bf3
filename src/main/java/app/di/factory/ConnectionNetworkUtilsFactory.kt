/*
 * Supplies ConnectionNetworkUtils built around the Context from the injected provider. Each get()
 * constructs a new instance, so any sharing has to come from how the binding is scoped.
 */
package app.di.factory

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import app.ui.loading.ConnectionNetworkUtils

public class ConnectionNetworkUtilsFactory(
  contextProvider: Provider<Context>,
) : Factory<ConnectionNetworkUtils> {
  public val contextProvider: Provider<Context> = contextProvider

  override fun `get`(): ConnectionNetworkUtils = provideConnectionNetworkUtils(contextProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(contextProvider: Provider<Context>): ConnectionNetworkUtilsFactory =
        ConnectionNetworkUtilsFactory(contextProvider)

    // A Kotlin constructor call cannot return null, so this check always passes here.
    @JvmStatic
    public fun provideConnectionNetworkUtils(context: Context): ConnectionNetworkUtils =
        Preconditions.checkNotNullFromProvides(ConnectionNetworkUtils(context))
  }
}
