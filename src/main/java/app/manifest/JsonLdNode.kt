package app.manifest

import com.telnetro.core.publication.wp.WpEntityData
import com.telnetro.core.publication.wp.WpLocalizableString

/**
 * A publication manifest after JSON-LD normalization, before validation: one mutable property per
 * manifest term, so that [ManifestValidator] can default, filter and clear values in place before
 * it builds the WpManifestData. Its field names are the manifest's term names (the validator
 * checks the recommended audiobook properties by reflection on them).
 */
class JsonLdNode(
    var abridged: Boolean? = null,
    var accessMode: List<String>? = null,
    var accessModeSufficient: List<String>? = null,
    var accessibilityFeature: List<String>? = null,
    var accessibilityHazard: List<String>? = null,
    var accessibilitySummary: WpLocalizableString? = null,
    var artist: List<WpEntityData>? = null,
    var author: List<WpEntityData>? = null,
    var colorist: List<WpEntityData>? = null,
    var conformsTo: MutableList<String> = mutableListOf(),
    var contributor: List<WpEntityData>? = null,
    var creator: List<WpEntityData>? = null,
    var dateModified: String? = null,
    var datePublished: String? = null,
    /** The reading direction the manifest gives (its "direction" term). */
    var description: String? = null,
    var duration: String? = null,
    var editor: List<WpEntityData>? = null,
    /** Terms outside the manifest vocabulary, kept as text. */
    var extensions: Map<String, String>? = null,
    var id: String? = null,
    var illustrator: List<WpEntityData>? = null,
    var inLanguage: MutableList<String>? = null,
    var inker: List<WpEntityData>? = null,
    var letterer: List<WpEntityData>? = null,
    var links: MutableList<LinkedResourceInternal> = mutableListOf(),
    var name: MutableList<WpLocalizableString>? = null,
    var penciler: List<WpEntityData>? = null,
    var publisher: List<WpEntityData>? = null,
    var readBy: List<WpEntityData>? = null,
    var readingOrder: MutableList<LinkedResourceInternal>? = null,
    var readingProgression: String? = null,
    var resources: MutableList<LinkedResourceInternal> = mutableListOf(),
    var translator: List<WpEntityData>? = null,
    var type: MutableList<String>? = null,
    var uniqueResources: MutableList<String>? = null,
    var url: MutableList<String>? = null,
)
