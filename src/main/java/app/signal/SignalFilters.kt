/*
 * Two list filters select signals. One keeps a signal only if its version lies in 1..[version] and
 * its maxVersion is null or strictly greater, so with version 3 a signal with maxVersion 3 is
 * dropped. The other filters by stability level.
 */
package app.signal

import result.ExperimentalApi

/** Returns signals whose version bounds include [version]. */
@ExperimentalApi
public fun List<Signal>.filterByVersion(
    version: Int,
): List<Signal> =
    filter { signal ->
        (signal.maxVersion == null || signal.maxVersion > version) &&
            (signal.version in 1..version)
    }

/** Returns signals allowed at [stabilityLevel]. */
@ExperimentalApi
public fun List<Signal>.filterByStabilityLevel(
    stabilityLevel: StabilityLevel,
): List<Signal> =
    filter { signal ->
        when (stabilityLevel) {
            // UNIQUE keeps every signal, OPTIMAL keeps OPTIMAL and STABLE, and STABLE keeps only
            // STABLE.
            StabilityLevel.UNIQUE -> true
            StabilityLevel.OPTIMAL ->
                signal.stabilityLevel == StabilityLevel.STABLE ||
                    signal.stabilityLevel == StabilityLevel.OPTIMAL
            StabilityLevel.STABLE -> signal.stabilityLevel == StabilityLevel.STABLE
        }
    }
