/*
 * Supplies a Gson built with GsonBuilder defaults, with no type adapters or naming policy added.
 * Each get() builds a new Gson, while create returns the single stateless factory held by
 * InstanceHolder.
 */
package app.di.factory

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.internal.Factory
import dagger.internal.Preconditions

public class DefaultGsonFactory : Factory<Gson> {
  override fun `get`(): Gson = provideDefaultGson()

  public companion object {
    @JvmStatic
    public fun create(): DefaultGsonFactory = InstanceHolder.INSTANCE

    @JvmStatic
    public fun provideDefaultGson(): Gson =
        Preconditions.checkNotNullFromProvides(GsonBuilder().create())
  }

  private object InstanceHolder {
    public val INSTANCE: DefaultGsonFactory = DefaultGsonFactory()
  }
}
