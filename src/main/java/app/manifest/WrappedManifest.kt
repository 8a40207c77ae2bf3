package app.manifest

import android.net.Uri
import app.audiobook.BaseUrlResourceProvider
import com.telnetro.core.io.ResourceProvider
import com.telnetro.core.publication.wp.WpManifestData
import com.telnetro.core.publication.wp.WpManifestValidationError

/**
 * A publication manifest validated against its base: [manifestData] is what validation built,
 * [errors] what it recorded, and [resourceProvider] serves the publication's files with relative
 * URLs resolved against [baseUrl]. [webpubManifestSource] is the HTML entry page when the manifest
 * was extracted from one.
 */
class WrappedManifest(
    contextHolder: ManifestContextHolder,
    val baseUri: Uri,
    baseUrl: String?,
    webpubManifestSource: ManifestSource?,
) {
    val resourceProvider: ResourceProvider = BaseUrlResourceProvider(contextHolder.resourceProvider, baseUrl)

    private val validationResult: ManifestValidationResult =
        ManifestValidator(contextHolder.normalizedManifest, baseUri, webpubManifestSource).buildResult()

    val manifestData: WpManifestData get() = validationResult.manifestData

    val errors: List<WpManifestValidationError> get() = validationResult.errors
}
