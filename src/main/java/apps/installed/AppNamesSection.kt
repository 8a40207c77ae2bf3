/*
 * Turns one of the two name lists in InstalledAppsRawData into a Signal. The id, key and title
 * passed to Signal depend only on whether sectionType is 1. toString gives the list's names sorted
 * by a comparator and joined together.
 */
package apps.installed

import app.signal.Signal
import app.signal.StabilityLevel
import app.sources.StringResolver

// sectionType 1 describes the system apps, any other value the installed apps.
internal class AppNamesSection(
    private val rawData: InstalledAppsRawData,
    precision: StabilityLevel,
    include: List<StringResolver>,
    private val sectionType: Int,
) : Signal(
    if (sectionType == 1) 2 else 1,
    null,
    precision,
    if (sectionType == 1) "systemApps" else "installedApps",
    if (sectionType == 1) "System Apps" else "Installed Apps",
    include
) {

    override fun toString(): String = when (sectionType) {
        // Only sectionType 0 reads the installed-apps list, and every other value reads the
        // system-apps list. The empty separator puts names directly next to each other, so "a" and
        // "b" give "ab".
        0 -> rawData.applicationsNamesList.sortedWith(ApplicationNameComparator())
            .joinToString("") { it.name }
        else -> rawData.systemApplicationsList.sortedWith(SystemApplicationNameComparator())
            .joinToString("") { it.name }
    }

}
