/*
 * Supplies the Insider SDK instance to Dagger. get() defers to the static provider, which reads
 * Insider.Instance on every call.
 */
package app.di.analytics

import com.useinsider.insider.Insider
import dagger.internal.Factory
import dagger.internal.Preconditions

class InsiderAnalyticsFactory : Factory<Insider> {
    override fun get(): Insider = provideInsiderAnalytics()

    companion object {

        fun create(): InsiderAnalyticsFactory {
            return InsiderAnalyticsFactory()
        }

        fun provideInsiderAnalytics(): Insider {
            analytics.InsiderAnalyticsModule.javaClass
            // Fails with an exception rather than injecting null when Insider.Instance is not set.
            return Preconditions.checkNotNullFromProvides(Insider.Instance)
        }
    }
}
