package app.audiobook

import android.net.Uri
import app.manifest.ManifestContextHolder
import app.manifest.ManifestSource
import com.telnetro.core.io.ResourceProvider

/**
 * What an [AudioPublication] is made from: the provider of its files, its hash signature, the
 * loaded manifest and its base, and the HTML page the manifest came from (its navigation
 * resource), which the manifest skips when [skipNavigationResource] is set.
 */
class ItemDialogListener(
    val resourceProvider: ResourceProvider,
    val hashSignature: String,
    val contextHolder: ManifestContextHolder,
    val baseUri: Uri,
    val baseUrl: String?,
    val navigationResource: ManifestSource?,
    val skipNavigationResource: Boolean,
)
