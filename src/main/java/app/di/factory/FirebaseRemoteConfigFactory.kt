/*
 * Exposes the FirebaseRemoteConfig default instance for injection. The factory has no state, so
 * create always returns one shared factory from InstanceHolder.
 */
package app.di.factory

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.internal.Factory
import dagger.internal.Preconditions

public class FirebaseRemoteConfigFactory : Factory<FirebaseRemoteConfig> {
  override fun `get`(): FirebaseRemoteConfig = provideFirebaseRemoteConfig()

  public companion object {
    @JvmStatic
    public fun create(): FirebaseRemoteConfigFactory = InstanceHolder.INSTANCE

    @JvmStatic
    public fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig =
        Preconditions.checkNotNullFromProvides(FirebaseRemoteConfig.getInstance())
  }

  /**
   * The nested object initializes on first access, so the shared factory is built lazily, the
   * first time create is called.
   */
  private object InstanceHolder {
    public val INSTANCE: FirebaseRemoteConfigFactory = FirebaseRemoteConfigFactory()
  }
}
