package app.manifest

import com.telnetro.core.io.ResourceProvider

/**
 * What a manifest was loaded with: the provider that serves the publication's files and the
 * manifest as JSON-LD normalization left it (before validation).
 */
class ManifestContextHolder(
    val resourceProvider: ResourceProvider,
    val normalizedManifest: JsonLdNode,
)
