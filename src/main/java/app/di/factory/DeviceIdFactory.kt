/*
 * Provides the device's Settings.Secure.ANDROID_ID as an injectable String. It reads the value
 * through the content resolver of the Context that the provider supplies, and every get() reads it
 * again.
 */
package app.di.factory

import android.content.Context
import android.provider.Settings
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

public class DeviceIdFactory(
  contextProvider: Provider<Context>,
) : Factory<String> {
  public val contextProvider: Provider<Context> = contextProvider

  override fun `get`(): String = provideDeviceId(contextProvider.`get`())

  public companion object {
    @JvmStatic
    public fun create(contextProvider: Provider<Context>): DeviceIdFactory =
        DeviceIdFactory(contextProvider)

    @JvmStatic
    public fun provideDeviceId(context: Context): String {
      // The declared type is non-null, so a null from the platform call fails at this assignment.
      val string: String =
          Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
      return Preconditions.checkNotNullFromProvides(string)
    }
  }
}
