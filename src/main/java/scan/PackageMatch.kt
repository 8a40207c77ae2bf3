package scan

import android.content.pm.PackageInfo

/** An installed package that the package scan flagged, with the reason it was flagged for. */
data class PackageMatch(
    val packageInfo: PackageInfo,
    val reason: String,
)
