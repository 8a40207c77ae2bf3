package app.initializers

import app.sources.TimelineMapper
import apps.installed.InstalledAppsRawData

/**
 * Builds a fingerprint signal's raw data on first use (the lazy initializer of
 * apps.installed.AppsHashProvider); [kind] 13 is the installed-apps raw data, the one kind built.
 */
internal class RawDataInitializer(
    private val source: Any?,
    private val kind: Int,
) : () -> InstalledAppsRawData {
    override fun invoke(): InstalledAppsRawData {
        val dataSource = source as TimelineMapper
        return InstalledAppsRawData(
            dataSource.getApplicationsList(),
            dataSource.getSystemApplicationsList(),
        )
    }
}
