/*
 * Supplies the Firebase Crashlytics singleton to Dagger. Both get() and the static provider return
 * FirebaseCrashlytics.getInstance(), checked for null first.
 */
package app.di.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.internal.Factory
import dagger.internal.Preconditions

class CrashlyticsFactory : Factory<FirebaseCrashlytics> {
    override fun get(): FirebaseCrashlytics = provideFirebaseCrashlytics()

    companion object {

        fun create(): CrashlyticsFactory {
            return CrashlyticsFactory()
        }

        fun provideFirebaseCrashlytics(): FirebaseCrashlytics {
            analytics.CrashlyticsModule.javaClass
            // checkNotNullFromProvides throws if getInstance returns null, so consumers never
            // receive a null Crashlytics instance.
            return Preconditions.checkNotNullFromProvides(FirebaseCrashlytics.getInstance())
        }
    }
}
