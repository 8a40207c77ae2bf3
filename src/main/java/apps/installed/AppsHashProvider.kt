/*
 * Builds a hashed fingerprint of the device's app names. Raw data comes lazily from the data
 * source and is wrapped in an installed-apps section and a system-apps section. The sections are
 * joined at a stability level chosen by the signal code, and the result is passed to the hasher.
 */
package apps.installed

import app.hash.StringHasher
import app.initializers.RawDataInitializer
import app.signal.SignalFingerprint
import app.signal.StabilityLevel
import app.sources.TimelineMapper

class AppsHashProvider(
    packageManagerDataSource: TimelineMapper,
    hasher: StringHasher,
    signalCode: Int
): SignalFingerprint(signalCode) {
    /**
     * The lazy delegate reads package data on the first fingerprint call and caches it for later
     * calls. The number 13 is passed to RawDataInitializer unchanged.
     */
    private val rawDataLazy = lazy(RawDataInitializer(packageManagerDataSource, 13))
    private val hasher = hasher
    override fun fingerprint(stabilityLevel: StabilityLevel): String {
        // Both sections are rebuilt on every call, but they share the single cached raw data.
        val installedAppsSectionUniqueSignal = AppNamesSection(rawDataLazy.value, StabilityLevel.UNIQUE, rawDataLazy.value.applicationsNamesList, 0)
        val systemAppsSectionOptimalSignal =  AppNamesSection(rawDataLazy.value, StabilityLevel.OPTIMAL, rawDataLazy.value.systemApplicationsList, 1)
        return hasher.hash(
            when (code) {
                // Code 1 uses only the installed-apps section and joins at UNIQUE, whatever level
                // the caller asked for.
                1 -> joinSignals(
                    signals = listOf(installedAppsSectionUniqueSignal),
                    stabilityLevel = StabilityLevel.UNIQUE
                )
                // Code 2 and any other code join both sections at the caller's stability level.
                2 -> joinSignals(
                    signals = listOf(
                        installedAppsSectionUniqueSignal,
                        systemAppsSectionOptimalSignal
                    ),
                    stabilityLevel = stabilityLevel
                )
                else -> joinSignals(
                    signals = listOf(
                        installedAppsSectionUniqueSignal,
                        systemAppsSectionOptimalSignal
                    ),
                    stabilityLevel = stabilityLevel
                )
            }
        )
    }
}
