/*
 * Wraps an audiobook manifest as a reading-system publication. Construction builds a
 * WrappedManifest from the params. The next property initializer then converts its manifest data
 * into indexed metadata through MetadataBuilder, so those two initializers must stay in that
 * order. The cover URL and the spine are computed on first access and kept in nullable fields, and
 * getNavigationResourceUrl and createAudioTimeline both reuse the spine. Navigation lookup tries
 * the navigation resource's table of contents, then spine documents, then manifest resources, and
 * the suspend navigation fetch lets later callers await the first fetch started.
 */
package app.audiobook

import android.net.Uri
import app.manifest.ManifestException as ManifestError
import app.manifest.LinkRelations
import app.manifest.ManifestErrorType
import app.manifest.UriUtils
import app.manifest.WrappedManifest
import app.reader.launchWithResult
import app.reader.metadata.MetadataIndexes
import app.timeline.AudioTimelineBuilder
import app.manifest.InvalidUriException as InvalidUriErrorImpl
import com.telnetro.core.base.LocalizableString
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ResourceProvider
import com.telnetro.core.publication.base.PublicationMetadataItem
import com.telnetro.core.publication.base.RdfaProperty
import com.telnetro.core.publication.wp.WpLinkedResourceData
import com.telnetro.readingsystem.formatadapter.wpaudiobook.WpAudioDocument
import com.telnetro.readingsystem.formatadapter.wpaudiobook.WpAudioPublication
import webresource.TelnetroLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.jsoup.select.Selector

/**
 * Implements a [WpAudioPublication] that wraps a [WrappedManifest] and exposes audiobook metadata and resources.
 *
 * Main responsibilities:
 * - Converts the manifest metadata into publication metadata items.
 * - Provides access to the publication spine (list of documents).
 * - Handles navigation resource resolution and error fallbacks.
 * - Supports lazy initialization and caching of key resources.
 * - Integrates with audio timeline creation via [AudioTimelineBuilder].
 *
 * Implementation details:
 * - Metadata items are indexed by identifier, language and name.
 * - Navigation and cover image URLs are resolved and cached.
 * - Navigation fetch is deduplicated using [navigationDeferred] and cached in [navigationCache].
 * - Provides error logging for invalid resource URLs.
 */
class AudioPublication(params: ItemDialogListener) : WpAudioPublication {

    /**
     * Only used to log invalid resource URLs; URL failures in this class are reported here and
     * turned into null results rather than thrown.
     */
    private val errorHandler = TelnetroLogger
    override val backingResourceProvider: ResourceProvider = params.resourceProvider
    /**
     * Kept even when params.skipNavigationResource is set: the manifest then gets null, but
     * getNavigationResourceUrl still reads this field.
     */
    private val navigationResource = params.navigationResource

    override val hashSignature: String = params.hashSignature
    /**
     * When params.skipNavigationResource is true the manifest is built without the navigation
     * resource.
     */
    override val manifest = WrappedManifest(params.contextHolder, params.baseUri, params.baseUrl, if (params.skipNavigationResource) null else navigationResource)
    /**
     * Kotlin runs property initializers in declaration order, so buildMetadata can read manifest
     * because it is assigned on the line above; moving this line above manifest would leave
     * manifest uninitialized during the build.
     */
    override val metadata = buildMetadata()

    /**
     * Null until getSpine first runs; afterwards getSpine hands out this same mutable list, so
     * changes a caller makes to it are seen by every later caller, including createAudioTimeline.
     */
    private var spineCache: MutableList<WpAudioDocument>? = null
    /**
     * Only a non-null URL acts as a cached value; when there is no cover or resolution fails, null
     * is stored and the whole lookup runs again on the next read.
     */
    private var coverImageUrlCache: String? = null
    private var navigationCache: PublicationNavigation? = null
    /**
     * Set by the suspend fetchPublicationNavigation to its first started fetch and never cleared,
     * so later calls await that same result, whether it is a success or an error.
     */
    private var navigationDeferred: Deferred<TelnetroResult<PublicationNavigation>>? = null

    override val coverImageUrl: String?
        get() {
            // Read into a local so the null check and the return see the same value.
            val cachedCoverImageUrl = coverImageUrlCache

            if (cachedCoverImageUrl != null) {
                return cachedCoverImageUrl
            }

            var contentUrl: String? = null
            val manifestData = manifest.manifestData
            // Reading order is searched before resources, so if both hold a cover item, the
            // reading-order one wins; only the first match in each list is considered.
            val coverImageResource: WpLinkedResourceData? =
                manifestData.readingOrder.firstOrNull { item -> LinkRelations.hasRelation(item, "cover") }
                    ?: manifestData.resources.firstOrNull { item -> LinkRelations.hasRelation(item, "cover") }

            if (coverImageResource != null) {
                contentUrl = try {
                    // A missing base URL is thrown into the catch below, so it is logged and
                    // yields null the same way an unresolvable cover URL does.
                    if (manifest.resourceProvider.baseUrl == null) {
                        throw InvalidUriErrorImpl.MissingBaseUrlException()
                    }

                    // The cover URL is resolved against the resource provider's base URL, which is
                    // itself resolved first with no base of its own.
                    val documentBaseUrl = UriUtils.resolve(
                        coverImageResource.url,
                        UriUtils.resolve(manifest.resourceProvider.baseUrl!!, null)
                    )

                    documentBaseUrl.toString()
                } catch (e: Exception) {
                    // The error is logged as text and swallowed; the getter returns null instead
                    // of throwing.
                    errorHandler.error(
                        ManifestError(
                            type = ManifestErrorType.INVALID_RESOURCE_URL,
                            message = "Invalid \"cover\" resource URL: ${coverImageResource.url}"
                        ).toString()
                    )
                    null
                }
            }

            coverImageUrlCache = contentUrl
            return contentUrl
        }

    override fun getNavigationResourceUrl(): Uri? {
        // First source: the navigation resource counts only if its document has an element with
        // role doc-toc; a resource without one falls through to the spine search.
        val navigationDom = this.navigationResource?.document
        val tocElement =
            if (navigationDom != null && navigationResource != null) {
                // Selector.select returns jsoup Elements, whose first() is null when nothing
                // matches.
                Selector.select("[role=doc-toc]", navigationDom)?.first()
            } else {
                null
            }

        // Returns the navigation resource's entry page URL, not the address of the doc-toc element
        // itself.
        if (navigationResource != null && tocElement != null) {
            return navigationResource.entryPageUrl
        }

        // Second source: getSpine builds the spine here if needed, and the first spine document
        // whose linked resource has the "contents" relation wins. Its contentUrl was already
        // resolved against manifest.baseUri in getSpine, so it is resolved with no base here.
        val thisSpine = getSpine()
        val tocDocument = thisSpine.firstOrNull { doc -> LinkRelations.hasRelation(doc.linkedResource, "contents") }

        if (tocDocument != null) {
            return UriUtils.resolve(tocDocument.contentUrl, null)
        }

        // Third source: a "contents" entry in the manifest resources, resolved against the
        // provider's base URL just like the cover image.
        val resourceItem =
            manifest.manifestData.resources.firstOrNull { item -> LinkRelations.hasRelation(item, "contents") }

        if (resourceItem != null) {
            try {
                if (manifest.resourceProvider.baseUrl == null) {
                    throw InvalidUriErrorImpl.MissingBaseUrlException()
                }

                return UriUtils.resolve(
                    resourceItem.url,
                    UriUtils.resolve(manifest.resourceProvider.baseUrl!!, null)
                )
            } catch (e: Exception) {
                // The failure is logged and control falls through to the final return, so the
                // caller sees null rather than an exception.
                errorHandler.error(
                    ManifestError(
                        type = ManifestErrorType.INVALID_RESOURCE_URL,
                        message = "Invalid resource URL ${resourceItem.url}"
                    ).toString()
                )
            }
        }

        return null
    }

    override fun getProfiles(): MutableList<String> {
        // toMutableList makes a new list, so callers may change the result without touching the
        // manifest's conformsTo.
        return manifest.manifestData.conformsTo.toMutableList()
    }

    /**
     * Each reading-order item becomes a document whose position is its index, so a three-item
     * reading order yields positions 0, 1 and 2. Document URLs are resolved against
     * manifest.baseUri, not the resource provider's base URL used for the cover and resource
     * lookups.
     */
    override fun getSpine(): MutableList<WpAudioDocument> {
        if (spineCache != null) {
            return spineCache!!
        }

        val readingOrder = manifest.manifestData.readingOrder
        val spineItems = readingOrder.mapIndexed { index, item ->
            val docUrl = UriUtils.resolve(item.url, manifest.baseUri).toString()

            WpAudioDocument(docUrl, index, item)
        }.toMutableList()
        spineCache = spineItems
        return spineItems
    }

    /**
     * Items are added in the fixed order of the sections below, and MetadataBuilder records where
     * each identifier, language and name item lands in the full list. For example, if twelve items
     * precede the name section and the manifest has two names, nameIndices becomes [12, 13];
     * reordering sections changes those positions.
     */
    private fun buildMetadata(): AllContentListener {
        val builder = MetadataBuilder(manifest.manifestData)
        val manifestData = builder.manifestData

        // Abridged (only recorded when true)
        val abridged = manifestData.abridged

        // A null or false abridged flag adds nothing; true adds one item whose value is the string
        // "true".
        if (abridged != null && abridged) {
            val abridgedItem = PublicationMetadataItem(
                content = LocalizableString(
                    direction = null,
                    language = null,
                    value = abridged.toString()
                ),
                contentScheme = null,
                property = RdfaProperty(name = "abridged", namespace = null),
                refinedBy = listOf()
            )

            builder.addItems(LicenseSessionManager.abridged, listOf(abridgedItem))
        }

        // AccessMode
        val accessMode = manifestData.accessMode

        if (accessMode != null) {
            builder.addItems(
                LicenseSessionManager.accessMode,
                MetadataBuilder.createStringItems(LicenseSessionManager.accessMode, accessMode)
            )
        }

        // AccessModeSufficient
        val accessModeSufficient = manifestData.accessModeSufficient

        if (accessModeSufficient != null) {
            builder.addItems(
                LicenseSessionManager.accessModeSufficient,
                MetadataBuilder.createStringItems(
                    LicenseSessionManager.accessModeSufficient,
                accessModeSufficient
                )
            )
        }

        // AccessibilityFeature
        val accessibilityFeature = manifestData.accessibilityFeature

        if (accessibilityFeature != null) {
            builder.addItems(
                LicenseSessionManager.accessibilityFeature,
                MetadataBuilder.createStringItems(
                    LicenseSessionManager.accessibilityFeature,
                accessibilityFeature
                )
            )
        }

        // AccessibilityHazard
        val accessibilityHazard = manifestData.accessibilityHazard

        if (accessibilityHazard != null) {
            builder.addItems(
                LicenseSessionManager.accessibilityHazard,
                MetadataBuilder.createStringItems(
                    LicenseSessionManager.accessibilityHazard,
                accessibilityHazard
                )
            )
        }

        // ConformsTo
        val conformsTo = manifestData.conformsTo

        // ConformsTo and type are added without a null check; an empty list simply adds no items.
        builder.addItems(
            LicenseSessionManager.conformsTo,
            MetadataBuilder.createStringItems(LicenseSessionManager.conformsTo, conformsTo)
        )

        // InLanguage
        val inLanguage = manifestData.inLanguage

        if (inLanguage != null) {
            builder.addItems(
                LicenseSessionManager.inLanguage,
                MetadataBuilder.createStringItems(LicenseSessionManager.inLanguage, inLanguage)
            )
        }

        // Type
        val type = manifestData.type

        builder.addItems(
            LicenseSessionManager.type,
            MetadataBuilder.createStringItems(LicenseSessionManager.type, type)
        )

        // URL
        manifestData.url?.also { dataUrl ->
            builder.addItems(
                LicenseSessionManager.url,
                MetadataBuilder.createStringItems(LicenseSessionManager.url, dataUrl)
            )
        }

        // AccessibilitySummary
        val accessibilitySummary = manifestData.accessibilitySummary

        if (accessibilitySummary != null) {
            val summaryItem = MetadataBuilder.createLocalizedItem(LicenseSessionManager.accessibilitySummary, accessibilitySummary)

            builder.addItems(LicenseSessionManager.accessibilitySummary, listOf(summaryItem))
        }

        // Name
        val name = manifestData.name
        // Each localized name becomes its own item, in manifest order, and addItems records its
        // position in nameIndices.
        val nameItems = name.map { localizableString ->
            MetadataBuilder.createLocalizedItem(LicenseSessionManager.nameProperty, localizableString)
        }
        builder.addItems(LicenseSessionManager.nameProperty, nameItems)

        // Artist
        manifestData.artist?.also { artist ->
            builder.addItems(
                LicenseSessionManager.artist,
                MetadataBuilder.createMetadataItems(LicenseSessionManager.artist, artist)
            )
        }

        // Author
        manifestData.author?.also { author ->
            builder.addItems(
                LicenseSessionManager.author,
                MetadataBuilder.createMetadataItems(LicenseSessionManager.author, author)
            )
        }

        // Colorist
        manifestData.colorist?.also { colorist ->
            builder.addItems(
                LicenseSessionManager.colorist,
                MetadataBuilder.createMetadataItems(LicenseSessionManager.colorist, colorist)
            )
        }

        // Contributor
        manifestData.contributor?.also { contributor ->
            builder.addItems(
                LicenseSessionManager.contributor,
                MetadataBuilder.createMetadataItems(LicenseSessionManager.contributor, contributor)
            )
        }

        // Creator
        manifestData.creator?.also { creator ->
            builder.addItems(
                LicenseSessionManager.creator,
                MetadataBuilder.createMetadataItems(LicenseSessionManager.creator, creator)
            )
        }

        // Editor
        manifestData.editor?.also { editor ->
            builder.addItems(
                LicenseSessionManager.editor,
                MetadataBuilder.createMetadataItems(LicenseSessionManager.editor, editor)
            )
        }

        // Illustrator
        manifestData.illustrator?.also { illustrator ->
            builder.addItems(
                LicenseSessionManager.illustrator,
                MetadataBuilder.createMetadataItems(LicenseSessionManager.illustrator, illustrator)
            )
        }

        // Inker
        manifestData.inker?.also { inker ->
            builder.addItems(
                LicenseSessionManager.inker,
                MetadataBuilder.createMetadataItems(LicenseSessionManager.inker, inker)
            )
        }

        // Letterer
        manifestData.letterer?.also { letterer ->
            builder.addItems(
                LicenseSessionManager.letterer,
                MetadataBuilder.createMetadataItems(LicenseSessionManager.letterer, letterer)
            )
        }

        // Penciler
        manifestData.penciler?.also { penciler ->
            builder.addItems(
                LicenseSessionManager.penciler,
                MetadataBuilder.createMetadataItems(LicenseSessionManager.penciler, penciler)
            )
        }

        // Publisher
        manifestData.publisher?.also { publisher ->
            builder.addItems(
                LicenseSessionManager.publisher,
                MetadataBuilder.createMetadataItems(LicenseSessionManager.publisher, publisher)
            )
        }

        // ReadBy
        manifestData.readBy?.also { readBy ->
            builder.addItems(
                LicenseSessionManager.readBy,
                MetadataBuilder.createMetadataItems(LicenseSessionManager.readBy, readBy)
            )
        }

        // Translator
        manifestData.translator?.also { translator ->
            builder.addItems(
                LicenseSessionManager.translator,
                MetadataBuilder.createMetadataItems(LicenseSessionManager.translator, translator)
            )
        }

        // DateModified
        manifestData.dateModified?.also { dateModified ->
            builder.addItems(
                LicenseSessionManager.dateModified,
                listOf(MetadataBuilder.createStringItem(LicenseSessionManager.dateModified, dateModified))
            )
        }
        // DatePublished
        manifestData.datePublished?.also { datePublished ->
            builder.addItems(
                LicenseSessionManager.datePublished,
                listOf(MetadataBuilder.createStringItem(LicenseSessionManager.datePublished, datePublished))
            )
        }
        // Direction
        manifestData.direction?.also { direction ->
            builder.addItems(
                LicenseSessionManager.direction,
                listOf(MetadataBuilder.createStringItem(LicenseSessionManager.direction, direction))
            )
        }
        // duration
        manifestData.duration?.also { duration ->
            builder.addItems(
                LicenseSessionManager.duration,
                listOf(MetadataBuilder.createStringItem(LicenseSessionManager.duration, duration))
            )
        }
        // id
        manifestData.id?.also { id ->
            builder.addItems(
                LicenseSessionManager.identifier,
                listOf(MetadataBuilder.createStringItem(LicenseSessionManager.identifier, id))
            )
        }
        // ReadingProgression
        manifestData.readingProgression?.also { readingProgression ->
            builder.addItems(
                LicenseSessionManager.readingProgression,
                listOf(MetadataBuilder.createStringItem(LicenseSessionManager.readingProgression, readingProgression))
            )
        }
        // Links
        val links = manifestData.links

        // Links, reading order and resources are stored only as their URL strings; other link
        // fields are not carried into metadata.
        builder.addItems(
            LicenseSessionManager.links,
            MetadataBuilder.createUrlItems(LicenseSessionManager.links, links)
        )

        // ReadingOrder

        builder.addItems(
            LicenseSessionManager.readingOrder,
            MetadataBuilder.createUrlItems(LicenseSessionManager.readingOrder, manifestData.readingOrder)
        )

        // Resources

        builder.addItems(
            LicenseSessionManager.resources,
            MetadataBuilder.createUrlItems(LicenseSessionManager.resources, manifestData.resources)
        )

        // Only the full item list and the three position lists are passed on; the builder's
        // separate identifier, language and name item lists are not used here.
        return AllContentListener(
            MetadataIndexes(
                builder.items,
                builder.identifierIndices,
                builder.languageIndices,
                builder.nameIndices
            )
        )
    }

    /**
     * Answers from navigationCache when it holds a value, otherwise awaits a fetch already started
     * by an earlier call, and only otherwise starts a new one.
     */
    override suspend fun fetchPublicationNavigation(): TelnetroResult<PublicationNavigation> {
        navigationCache?.also {
            return TelnetroResult.Success(it)
        }

        navigationDeferred?.also {
            return it.await()
        }

        // The fetch runs in a fresh scope on Dispatchers.Default that is not tied to the caller,
        // so cancelling one caller cancels only its await; the fetch continues and other awaiting
        // callers still get its result.
        val deferred = CoroutineScope(Dispatchers.Default).async {
            fetchPublicationNavigationResult(this@AudioPublication)
        }

        // Stored before awaiting, so calls arriving while the fetch runs find it and await it
        // instead of starting another.
        navigationDeferred = deferred
        return deferred.await()
    }

    override fun fetchPublicationNavigation(
        onSuccess: (PublicationNavigation) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Unlike the suspend overload, this starts a new fetch on the Main dispatcher on every
        // call and neither reads nor fills navigationCache or navigationDeferred.
        CoroutineScope(Dispatchers.Main).launchWithResult(
            block = {
                fetchPublicationNavigationResult(this@AudioPublication)
            },
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override suspend fun createAudioTimeline(timing: MutableList<WpAudioTiming>): Any {
        // Builds the spine first if no earlier call has, and passes it with the backing provider
        // and hash signature; the timeline comes back typed as Any.
        val timeline = AudioTimelineBuilder.build(timing, this.getSpine(), backingResourceProvider, hashSignature)

        return timeline
    }
}
