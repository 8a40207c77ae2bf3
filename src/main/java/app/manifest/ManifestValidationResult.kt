package app.manifest

import com.telnetro.core.publication.wp.WpManifestData
import com.telnetro.core.publication.wp.WpManifestValidationError

/** The manifest data that validation built, with the problems it recorded on the way. */
data class ManifestValidationResult(
    val manifestData: WpManifestData,
    val errors: List<WpManifestValidationError>,
)
