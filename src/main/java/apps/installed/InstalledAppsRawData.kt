/*
 * Holds the installed-app and system-app name resolvers that AppNamesSection reads.
 */
package apps.installed

import app.signal.RawDataBase
import app.sources.StringResolver

internal data class InstalledAppsRawData(
    val applicationsNamesList: List<StringResolver>,
    val systemApplicationsList: List<StringResolver>,
) : RawDataBase()
