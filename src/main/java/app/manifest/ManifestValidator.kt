package app.manifest

import android.net.Uri
import com.telnetro.core.publication.wp.WpLocalizableString
import com.telnetro.core.publication.wp.WpLocalizableStringDirection
import com.telnetro.core.publication.wp.WpManifestData
import com.telnetro.core.publication.wp.WpManifestValidationError
import com.telnetro.core.publication.wp.WpManifestValidationErrorProperty
import webresource.TelnetroLogger
import org.jsoup.select.Selector

import kotlin.math.abs
import kotlin.math.roundToInt

internal class ManifestValidator(
    private val _normalizedManifest: JsonLdNode,
    private val _baseUrl: Uri,
    private val webpubManifestSource: ManifestSource?
) {

    private var errors = ArrayList<WpManifestValidationError>()
    private val logger = TelnetroLogger

    /**
     * Builds and validates a [WpManifestData] instance based on the normalized manifest.
     *
     * @return a result containing [WpManifestData] and a list of validation errors.
     */
    @Suppress("ComplexMethod")
    fun buildResult(): ManifestValidationResult {
        // A new list is made on every call, so each result carries only the errors of its own run.
        // A list handed out in an earlier result is not cleared.
        this.errors = ArrayList()
        val manifest = this._normalizedManifest
        val webpubManifestSource = this.webpubManifestSource

        // Make sure the readingOrder is not empty
        if (manifest.readingOrder == null) {
            manifest.readingOrder = mutableListOf()
        }
        // This check runs after the null default above, so a null readingOrder and an empty one
        // are handled the same way.
        if (manifest.readingOrder!!.isEmpty()) {
            // It's allowed for the "readingOrder" to be empty as long as we're in the context of a WebPub
            // manifest that was extracted from an HTML resource. Add a resource pointing directly to the
            // HTML resource that this manifest was extracted from since it will function as the reading order.
            if (webpubManifestSource != null) {
                manifest.readingOrder!!.add(
                    LinkedResourceInternal(
                        null, null, null, null, null, null, null, null, null,
                        UriUtils.withoutFragment(webpubManifestSource.entryPageUrl)
                    )
                )
            } else {
                // This is the only thrown error. Every other problem is recorded and the build
                // continues.
                throw ManifestException(ManifestErrorType.INVALID_MANIFEST, "\"readingOrder\" is empty!")
            }
        }

        // Validate language tags
        for (i in (manifest.inLanguage?.size ?: 0) - 1 downTo 0) {
            // The loop runs from the end so that removeAt(i) leaves the indexes still to be
            // visited in place.
            val langTag = manifest.inLanguage!![i]
            val regex =
                "^(?:(en-GB-oed|i-ami|i-bnn|i-default|i-enochian|i-hak|i-klingon|i-lux|i-mingo|i-navajo|i-pwn|i-tao|i-tay|i-tsu|sgn-BE-FR|sgn-BE-NL|sgn-CH-DE)|(art-lojban|cel-gaulish|no-bok|no-nyn|zh-guoyu|zh-hakka|zh-min|zh-min-nan|zh-xiang))$|^((?:[a-z]{2,3}(?:(?:-[a-z]{3}){1,3})?)|[a-z]{4}|[a-z]{5,8})(?:-([a-z]{4}))?(?:-([a-z]{2}|\\d{3}))?((?:-(?:[\\da-z]{5,8}|\\d[\\da-z]{3}))*)?((?:-[\\da-wy-z](?:-[\\da-z]{2,8})+)*)?(-x(?:-[\\da-z]{1,8})+)?$|^(x(?:-[\\da-z]{1,8})+)$"
            // Matching ignores case, so "EN-gb" passes, and the tag is kept exactly as written.
            if (!langTag.matches(Regex(regex, RegexOption.IGNORE_CASE))) {
                this.addError("inLanguage", "Invalid BCP 47 language tag: $langTag")
                manifest.inLanguage!!.removeAt(i)
            }
        }

        // Validate the "conformsTo" property
        if (manifest.conformsTo.isEmpty()) {
            this.addError("conformsTo", "conformsTo property is missing! Defaulting to the generic \"https://www.w3.org/TR/pub-manifest/\"")
            // This default is written back, so the audiobook checks below see only the generic
            // profile.
            manifest.conformsTo = mutableListOf("https://www.w3.org/TR/pub-manifest/")
        } else {
            // Validate that the profiles are supported
            val supportedProfiles = PdfSuccessCallback.values().map { it.url }

            for (profile in manifest.conformsTo) {
                if (!supportedProfiles.contains(profile)) {
                    // Unsupported profiles are reported but kept in conformsTo.
                    this.addError("conformsTo", "Unsupported profile found: \"$profile\"")
                }
            }
        }

        val baseUri = this._baseUrl

        if (manifest.readingOrder != null) {
            // Invalid URLs are filtered out before the later steps, which call resolve on
            // readingOrder, resources and links without catching.
            manifest.readingOrder = this.validateUris("readingOrder", baseUri, manifest.readingOrder!!).toMutableList()
        }
        manifest.resources = this.validateUris("resources", baseUri, manifest.resources).toMutableList()
        manifest.links = this.validateUris("links", baseUri, manifest.links).toMutableList()

        // Sort out invalid resource urls
        if (manifest.url != null) {
            val resourceUrls = ArrayList<String>()
            // Entries that fail to resolve are dropped. The stored list keeps the original,
            // unresolved text of the others.
            manifest.url!!.forEach { link: String ->
                try {
                    // Try and resolve the link
                    UriUtils.resolve(link, baseUri)
                } catch (e: Exception) {
                    this.addError("url", "Removed invalid resource URL: \"$link\"")
                    return@forEach
                }

                resourceUrls.add(link)
            }

            manifest.url = resourceUrls.toMutableList()
        }

        if (manifest.readingOrder != null) {
            val updatedReadingOrder = manifest.readingOrder!!.map { resource ->
                val href = resource.url
                val resourceLink = UriUtils.resolve(href, baseUri)
                val resourceFragment = resourceLink.fragment

                // Only a fragment whose parsed query has a parameter named "t" is stripped. For
                // example, "a.mp3#t=10,20" becomes "a.mp3" and an error is recorded. A fragment
                // that fails to decode is kept.
                if (resourceFragment != null) {
                    try {
                        val resourceFragmentQueryParams = UriUtils.parseQuery(resourceFragment)
                        // Only a fragment that carries a time selector (e.g. t=..) is removed
                        if (resourceFragmentQueryParams.none { param -> param.key == "t" }) {
                            return@map resource
                        }
                    } catch (error: Exception) {
                        // Keep the resource link as it is
                        logger.error("Failed to decode fragment: $resourceFragment")
                        return@map resource
                    }

                    // Remove fragment from url
                    val newUri = UriUtils.withoutFragment(resourceLink)
                    this.addError("readingOrder", "Removed fragment selectors from resource URL: \"$href\"")
                    // The stored URL is the resolved one, so a relative href becomes absolute once
                    // its fragment is removed.
                    resource.url = newUri
                }

                resource
            }.toMutableList()

            manifest.readingOrder = updatedReadingOrder
        }

        // Get readingOrder or default to an empty list
        val readingOrderOrDefault = manifest.readingOrder ?: listOf()

        // Check for duplicates
        val readingOrderHrefs = mutableSetOf<String>()
        for (readingOrderLink in readingOrderOrDefault) {
            val href = readingOrderLink.url
            val resolvedHref = UriUtils.resolve(href, baseUri)
            // Entries are compared after resolving, re-encoding the path and dropping the
            // fragment, so "a.html#p1" and "a.html#p2" count as duplicates. Duplicates are
            // reported but left in the list.
            val path = UriUtils.withoutFragment(UriUtils.reencodePath(resolvedHref))

            if (readingOrderHrefs.contains(path)) {
                this.addError("readingOrder", "contains duplicate URL: $href")
                continue
            }

            readingOrderHrefs.add(path)
        }

        // Check for duplicates
        val resourcesHrefs = mutableSetOf<String>()
        for (link in manifest.resources) {
            val href = link.url
            val resolvedHref = UriUtils.resolve(href, baseUri)
            val path = UriUtils.withoutFragment(UriUtils.reencodePath(resolvedHref))

            if (resourcesHrefs.contains(path)) {
                this.addError("resources", "contains duplicate URL: $href")
                continue
            }

            resourcesHrefs.add(path)
        }

        // Remove resources from links that appear in "readingOrder" or "resources"
        for (i in (manifest.links.size - 1) downTo 0) {
            val link = manifest.links[i]
            val href = link.url
            val resolvedHref = UriUtils.resolve(href, baseUri)
            val path = UriUtils.withoutFragment(UriUtils.reencodePath(resolvedHref))
            if (readingOrderHrefs.contains(path)) {
                this.addError("links", "The URL \"$href\" was removed from links because it already appears in \"readingOrder\"")
                manifest.links.removeAt(i)
            } else if (resourcesHrefs.contains(path)) {
                this.addError("links", "The URL \"$href\" was removed from links because it already appears in \"resources\"")
                manifest.links.removeAt(i)
            }
        }

        // "id" must be a valid URL if present
        manifest.id.let {
            // A missing id is only reported, while an id that fails to parse is cleared.
            if (it == null) {
                this.addError("id", "Property is missing.")
            } else {
                try {
                    java.net.URI(it)
                } catch (e: Exception) {
                    this.addError("id", "Property removed because it is not a valid URL. Got: \"${manifest.id}\"")
                    manifest.id = null
                }
            }
        }

        // Define the duration of the publication.
        val pat = "^P(?!$)(\\d+(?:\\.\\d+)?Y)?(\\d+(?:\\.\\d+)?M)?(\\d+(?:\\.\\d+)?W)?(\\d+(?:\\.\\d+)?D)?(T(?=\\d)(\\d+(?:\\.\\d+)?H)?(\\d+(?:\\.\\d+)?M)?(\\d+(?:\\.\\d+)?S)?)?$"

        // A value of -1.0 means there is no usable total duration, and then the sum comparison
        // further down is skipped. Values are in milliseconds, which is why they are divided by
        // 1000 for the message.
        val totalDurationMs = if (manifest.duration != null) {
            val durationStr = manifest.duration!!
            if (Regex(pat).matches(durationStr)) {
                IsoDateUtils.parseIsoDuration(durationStr)
            } else {
                this.addError("duration", "Invalid ISO 8601 duration: $durationStr")
                manifest.duration = null
                -1.0
            }
        } else {
            -1.0
        }

        var accumulatedReadingOrderDurationMs = 0.0

        // Only valid item durations add to the sum, and invalid ones are cleared. A missing item
        // duration is reported only for audiobooks.
        manifest.readingOrder?.forEach { readingOrderItem ->
            if (readingOrderItem.duration != null) {
                val durationStr = readingOrderItem.duration!!

                if (!Regex(pat).matches(durationStr)) {
                    this.addError("readingOrder", "\"readingOrder\" - Invalid ISO 8601 duration for resource \"${readingOrderItem.url}\": $durationStr")
                    readingOrderItem.duration = null
                } else {
                    val readingOrderItemDuration = IsoDateUtils.parseIsoDuration(durationStr)
                    accumulatedReadingOrderDurationMs += readingOrderItemDuration
                }
            } else if (manifest.conformsTo.contains("https://www.w3.org/TR/audiobooks/")) {
                this.addError("readingOrder", "Duration missing for resource \"${readingOrderItem.url}\"")
            }
        }

        // The tolerance is 1000 ms. A declared PT1H (3,600,000 ms) against a sum of 3,600,800 ms
        // passes. A sum of 3,601,500 ms is reported as 3602 against 3600, because both values are
        // shown in whole seconds after rounding.
        if (totalDurationMs != -1.0 && abs(accumulatedReadingOrderDurationMs - totalDurationMs) > 1000) {
            this.addError("duration", "The sum of the readingOrder items' duration (" + (accumulatedReadingOrderDurationMs / 1000).roundToInt() + ") does not match the declared total duration (" + (totalDurationMs / 1000).roundToInt() + ").")
        }

        // Durations in resources and links are checked but not added to the sum.
        manifest.resources.forEach { resourceItem ->
            if (resourceItem.duration != null) {
                val durationStr = resourceItem.duration!!

                if (!Regex(pat).matches(durationStr)) {
                    resourceItem.duration = null
                    this.addError("resources", "Invalid ISO 8601 duration for resource \"${resourceItem.url}\": $durationStr")
                }
            }
        }

        manifest.links.forEach { linkItem ->
            if (linkItem.duration != null) {
                val durationStr = linkItem.duration!!

                if (!Regex(pat).matches(durationStr)) {
                    linkItem.duration = null
                    this.addError("links", "Invalid ISO 8601 duration for resource \"${linkItem.url}\": $durationStr")
                }
            }
        }

        // "dateModified" has to be a valid ISO 8601, if present
        manifest.dateModified?.let {
            if (!IsoDateUtils.isValidDate(it)) {
                this.addError("dateModified", "Invalid date format: $it")
                manifest.dateModified = null
            }
        }

        // "datePublished" has to be a valid ISO 8601, if present
        manifest.datePublished?.let {
            if (!IsoDateUtils.isValidDate(it)) {
                this.addError("datePublished", "Invalid date format: ${manifest.datePublished}")
                manifest.datePublished = null
            }
        }

        // Validate the reading progression value
        manifest.readingProgression?.lowercase()?.let {
            // The comparison uses lowercase, but the stored value is kept as given, so "RTL"
            // passes and stays "RTL".
            if (it != "ltr" && it != "rtl") {
                this.addError("readingProgression", "Must be either \"ltr\" or \"rtl\". Got: \"${manifest.readingProgression}\"")
                manifest.readingProgression = null
            }
        }

        // Define a list of prohibited link relations
        val prohibitedRels = listOf("cover", "pagelist", "contents")

        // Iterate over links to remove prohibited relations and report links
        // that do not contain a rel property
        for (i in (manifest.links.size - 1) downTo 0) {
            // Reverse order keeps indexes valid across removals. A link is removed on the first
            // rel that matches a prohibited one, ignoring case. A link without rel is reported but
            // kept.
            val link = manifest.links[i]
            link.rel?.let { rels ->
                val rel = rels.firstOrNull { it.lowercase() in prohibitedRels }
                if (rel != null) {
                    // Remove the link and log the removal
                    this.addError("links", "Must not include cover, pagelist or contents. Removed link \"${link.url}\" with rel: \"$rel\"")
                    manifest.links.removeAt(i)
                }
            } ?: this.addError("links", "The link \"${link.url}\" is missing a \"rel\" attribute.")
        }

        // Relations already seen, shared by all calls of checkMultiple
        var rels = mutableListOf<String>()

        // Ensures that there is only one resource with a specific rel attribute
        fun checkMultiple(
            resources: List<LinkedResourceInternal>,
            name: String
        ) {
            for (resource in resources) {
                val relAttributes = resource.rel
                relAttributes?.forEach { rel ->
                    if (rel == "alternate") {
                        return@forEach
                    }

                    if (rel in rels) {
                        this.addError(name, "Multiple resources with rel=\"$rel\"")
                    } else {
                        rels.add(rel)
                    }
                }
            }
        }

        // Ensure there's only one resource with every relationship type except "alternate"
        checkMultiple(manifest.readingOrder ?: listOf(), "readingOrder")
        checkMultiple(manifest.resources, "resources")

        // There should only be one pagelist
        var foundPagelistResource = false
        (manifest.readingOrder ?: listOf()).plus(manifest.resources).forEach { resource ->
            if (LinkRelations.hasRelation(resource, "pagelist")) {
                // Every pagelist resource after the first adds one more error.
                if (foundPagelistResource) {
                    this.addError(null, "Manifest should not contain multiple \"pagelist\" resources.")
                } else {
                    foundPagelistResource = true
                }
            }
        }

        // Check if we have a toc from either the pub-manifest or the nav document.
        var foundToc = false

        // If we are an audiobook then the toc can also be derived from a nav doc element
        // with doc-toc role
        if (manifest.conformsTo.contains("https://www.w3.org/TR/audiobooks/")) {
            // If we have a WP manifest, we have an HTML source document. If the document has
            // an element with toc role, then we can safely assume there is a toc for an audiobook.
            if (webpubManifestSource?.document?.let { Selector.select("[role=doc-toc]", it) }?.first()?.text() != null) {
                // For audiobooks, a doc-toc role element in the source HTML counts as the toc, so
                // any "contents" resource after that is reported as a second one.
                foundToc = true
            }
        }

        // There should only be one resource with a rel = "contents"
        (manifest.readingOrder ?: listOf()).plus(manifest.resources).forEach { resource ->
            if (LinkRelations.hasRelation(resource, "contents")) {
                if (foundToc) {
                    this.addError(null, "Manifest should not contain multiple \"contents\" resources.")
                } else {
                    foundToc = true
                }
            }
        }

        if (manifest.conformsTo.contains("https://www.w3.org/TR/audiobooks/") && !foundToc) {
            this.addError(null, "Table of contents not found")
        }

        // Store all resource URLs for later use.
        val allResourceUrls = mutableSetOf<String>()
        (manifest.readingOrder ?: listOf()).forEach { resource ->
            val cleanedUrl = UriUtils.withoutFragment(UriUtils.reencodePath(UriUtils.resolve(resource.url, baseUri)))
            // readingOrder and resources URLs are normalized and merged into one set. Sorting
            // gives a stable order whatever the manifest order was.
            allResourceUrls.add(cleanedUrl)
        }

        manifest.resources.forEach { resource ->
            val cleanedUrl = UriUtils.withoutFragment(UriUtils.reencodePath(UriUtils.resolve(resource.url, baseUri)))
            allResourceUrls.add(cleanedUrl)
        }

        // Creating a sorted list of allResourceUrls
        val sortedResourceUrls = allResourceUrls.sorted()
        manifest.uniqueResources = sortedResourceUrls.toMutableList()

        // Confirm that the entry page is in either the readingOrder or resources
        if (webpubManifestSource != null) {
            val entryPageUrl = webpubManifestSource.entryPageUrl

            // The entry page URL is only stripped of its fragment, then compared as an exact
            // string with the resolved and re-encoded resource URLs.
            val entryPageUrlCleaned = UriUtils.withoutFragment(entryPageUrl)

            // It's possible that the Entry page URL is in both the "readingOrder" and "resources".
            var readingOrderContainsEntryPage = false
            (manifest.readingOrder ?: listOf()).forEach { resource ->
                try {
                    // A URL that fails here is reported and the loop moves on to the next
                    // resource.
                    val newUrl = UriUtils.withoutFragment(UriUtils.reencodePath(UriUtils.resolve(resource.url, baseUri)))
                    if (newUrl == entryPageUrlCleaned) {
                        readingOrderContainsEntryPage = true
                    }
                } catch (e: Exception) {
                    this.addError("readingOrder", "Invalid resource URL found: ${resource.url}")
                }
            }

            var resourceContainsEntryPage = false
            manifest.resources.forEach { resource ->
                try {
                    val newUrl = UriUtils.withoutFragment(UriUtils.reencodePath(UriUtils.resolve(resource.url, baseUri)))
                    if (newUrl == entryPageUrlCleaned) {
                        resourceContainsEntryPage = true
                    }
                } catch (e: Exception) {
                    this.addError("resources", "Invalid resource URL found: ${resource.url}")
                }
            }
            if (!readingOrderContainsEntryPage && !resourceContainsEntryPage) {
                this.addError(null, "Entry page URL not found in either \"resources\" or \"readingOrder\"")
            }
        }

        // An empty list replaces null so the non-null assertions below hold.
        if (manifest.name == null) {
            manifest.name = mutableListOf()
        }

        // Without a name, fall back to the title of the HTML document the manifest was extracted from
        if (manifest.name!!.isEmpty() && webpubManifestSource != null) {
            val htmlDocument = webpubManifestSource.document

            // Extract the default language if it exists
            val defaultLanguage = htmlDocument.select("html").first()?.attr("lang")

            // Extract the default reading progression if it exists
            val defaultReadingProgression = htmlDocument.select("html").first()?.attr("dir")

            // Extract the document title if it exists
            val documentTitle = htmlDocument.select("title").first()?.text()

            // Check if the <title> is present
            if (documentTitle != null) {
                // Only "ltr" and "rtl" are taken as a direction
                val direction = defaultReadingProgression.takeIf { it == "ltr" || it == "rtl" }
                // A direction is set only when "dir" is exactly "ltr" or "rtl". Otherwise
                // firstOrNull finds no match and the direction is null. The "lang" value is copied
                // as it is, possibly null.
                manifest.name!!.add(
                    WpLocalizableString(
                        WpLocalizableStringDirection.values().firstOrNull {
                            it.value == direction
                        },
                        defaultLanguage,
                        documentTitle
                    )
                )
            }
        }

        // Ensure that there is at least one name
        if (manifest.name!!.isEmpty()) {
            // The placeholder is used only when the manifest has no name and no HTML title could
            // be taken.
            this.addError("name", "Property is missing and no \"Primary Entry Page\" title is available. Defaulting \"name\" to \"Untitled Publication\"")

            // Create a new LocalizableString instance for our placeholder name
            val placeholderName = WpLocalizableString(
                WpLocalizableStringDirection.LTR,
                "en",
                "Untitled Publication"
            )

            // Add the placeholder name to the manifest's name list
            manifest.name!!.add(placeholderName)
        }

        if (manifest.conformsTo.contains("https://www.w3.org/TR/audiobooks/")) {
            val recommended = listOf(
                "abridged",
                "accessibilityFeature",
                "accessibilityHazard",
                "accessibilitySummary",
                "accessMode",
                "accessModeSufficient",
                "author",
                "duration",
                "dateModified",
                "datePublished",
                "id",
                "inLanguage",
                "readBy",
                "readingProgression",
                "resources",
                "type",
                "url"
            )

            // This reflection check reports a recommended property only when its backing field
            // holds null, so an empty list does not count as missing. Field names must match the
            // entries exactly. It runs after the steps above, so an id or duration cleared earlier
            // is reported here, and so is a null "type", because the default type is filled in
            // only further down.
            for (property in JsonLdNode::class.java.declaredFields) { // This loop will iterate only over JsonLdNode's declared fields
                property.isAccessible = true
                if (property.name in recommended && property.get(manifest) == null) {
                    this.addError(property.name, "Recommended property missing.")
                }
            }

            // At least one item in resources has a 'cover' relationship
            var foundCoverInResources = false
            // resources are searched first, and readingOrder only when no cover was found there.
            foundCoverInResources = manifest.resources.any { resource ->
                LinkRelations.hasRelation(resource, "cover")
            }

            if (!foundCoverInResources) {
                val foundCoverInReadingOrder = manifest.readingOrder?.any { resource ->
                    LinkRelations.hasRelation(resource, "cover")
                } == true

                if (!foundCoverInReadingOrder) {
                    this.addError(null, "Audiobook :: Recommended link relation \"cover\" not found in \"resources\" or \"readingOrder\"")
                }
            }

            // Remove resources with media types other than audio from readingOrder
            var hasResourceWithAudioEncodingFormat = false

            // Reverse order keeps indexes valid across removals. The "audio" prefix is matched
            // ignoring case, so "Audio/mpeg" counts. Items without encodingFormat are kept and
            // only reported.
            for (i in (manifest.readingOrder?.size ?: 0) - 1 downTo 0) {
                val resource = manifest.readingOrder?.get(i) ?: continue
                if (resource.encodingFormat != null) {
                    if (resource.encodingFormat!!.startsWith("audio", ignoreCase = true)) {
                        hasResourceWithAudioEncodingFormat = true
                    } else {
                        manifest.readingOrder?.removeAt(i)
                        this.addError("readingOrder", "Removed non-audio resource \"${resource.url}\" with encodingFormat \"${resource.encodingFormat}\"")
                    }
                } else {
                    // readingOrder items must have the "encodingFormat" property
                    this.addError("readingOrder", "Resource with URL \"${resource.url}\" is missing the \"encodingFormat\" property.")
                }
            }

            // The flag is true only if at least one audio item stays in readingOrder.
            if (!hasResourceWithAudioEncodingFormat) {
                val manifestError = WpManifestValidationError(
                    WpManifestValidationErrorProperty.values().firstOrNull {
                        it.value == "readingOrder"
                    },
                    "Must contain at least one audio resource."
                )
                // This error is added directly rather than through addError and logged at error
                // level. The exception is built only for its text and is never thrown, so a result
                // is still returned.
                this.errors.add(manifestError)

                val exception =
                    ManifestException(ManifestErrorType.INVALID_MANIFEST, "Validation error :: readingOrder: Must contain at least one audio resource.")
                this.logger.error(exception.toString())
            }

            // A default type is added only when the list is empty, and existing values are kept.
            if (manifest.type == null) {
                manifest.type = mutableListOf()
            }

            if (manifest.type!!.isEmpty()) {
                manifest.type!!.add("Audiobook")
            }
        } else {
            if (manifest.type == null) {
                manifest.type = mutableListOf()
            }

            if (manifest.type!!.isEmpty()) {
                manifest.type!!.add("CreativeWork")
            }
        }

        // The data is built from the manifest as changed by the steps above. Null lists become
        // empty lists.
        val wpManifestData = WpManifestData(
            manifest.abridged,
            manifest.accessMode,
            manifest.accessModeSufficient,
            manifest.accessibilityFeature,
            manifest.accessibilityHazard,
            manifest.accessibilitySummary,
            manifest.artist,
            manifest.author,
            manifest.colorist,
            manifest.conformsTo,
            manifest.contributor,
            manifest.creator,
            manifest.dateModified,
            manifest.datePublished,
            manifest.description,
            manifest.duration,
            manifest.editor,
            manifest.extensions,
            manifest.id,
            manifest.illustrator,
            manifest.inLanguage,
            manifest.inker,
            manifest.letterer,
            manifest.links.map { it.toLinkedResourceData() },
            manifest.name ?: emptyList(),
            manifest.penciler,
            manifest.publisher,
            manifest.readBy,
            manifest.readingOrder?.map { it.toLinkedResourceData() } ?: emptyList(),
            manifest.readingProgression,
            manifest.resources.map { it.toLinkedResourceData() },
            manifest.translator,
            manifest.type ?: emptyList(),
            manifest.uniqueResources ?: emptyList(),
            manifest.url
        )
        return ManifestValidationResult(wpManifestData, this.errors)
    }

    /**
     * This keeps the original order and drops resources whose URL fails to resolve. The parameter
     * s is the property name used in the error.
     */
    private fun validateUris(s:String?,baseUri: Uri,resources:List<LinkedResourceInternal>): ArrayList<LinkedResourceInternal> {
        val filteredResources = ArrayList<LinkedResourceInternal>()
        resources.forEach { resource: LinkedResourceInternal ->
            // Try and resolve the url
            try {
                UriUtils.resolve(resource.url, baseUri)
            } catch (e: Exception) {
                this.addError(s,"Removed invalid resource URL: \"${resource.url}\"")
                return@forEach
            }
            filteredResources.add(resource)
        }
        return  filteredResources
    }

    /**
     * Records and logs a validation error.
     * @param property The property where the validation error originated.
     * @param message A description of the validation error.
     */
    private fun addError(property: String?, message: String) {
        // A property name with no matching enum value gives an error with a null property, the
        // same as when no property is passed. The log text still includes the name.
        val value = if (property != null) WpManifestValidationErrorProperty.values()
            .firstOrNull { it.value == property } else null
        this.errors.add(
            WpManifestValidationError(
                value,
                message
            )
        )
        val errorMessage: String = if (property == null) {
            "Validation error :: $message"
        } else {
            "Validation error :: $property: $message"
        }
        // The exception is built only to format the log line and is never thrown.
        val exception = ManifestException(ManifestErrorType.INVALID_MANIFEST, errorMessage).toString()
        this.logger.warn(exception)
    }

}
