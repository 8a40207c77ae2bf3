/*
 * Turns manifest values into publication metadata items and gathers them in one list. addItems
 * appends items in call order. For the inLanguage, identifier and nameProperty properties it also
 * records each item and its position in paired lists. The companion factories build items that
 * each carry an RdfaProperty named by the property and namespaced by the datatype of the passed
 * metadata property.
 */
package app.audiobook

import com.telnetro.core.base.LocalizableString
import com.telnetro.core.base.TextDirection
import com.telnetro.core.publication.base.PublicationMetadataItem
import com.telnetro.core.publication.base.RdfaProperty
import com.telnetro.core.publication.wp.WpEntityData
import com.telnetro.core.publication.wp.WpLinkedResourceData
import com.telnetro.core.publication.wp.WpLocalizableString
import com.telnetro.core.publication.wp.WpLocalizableStringDirection
import com.telnetro.core.publication.wp.WpManifestData

/**
 * Constructs audiobook metadata items from a [WpManifestData].
 *
 * Main responsibilities:
 * - Converts [WpManifestData] metadata into [PublicationMetadataItem] lists.
 * - Collects all items in insertion order.
 * - Tracks identifier, language and name items together with their positions in the full item list.
 */
class MetadataBuilder(val manifestData: WpManifestData) {
    /**
     * Always equals items.size, since it grows once per appended item; it is the position the next
     * item will take.
     */
    private var itemCount = 0
    val items = ArrayList<PublicationMetadataItem>()
    /**
     * Each index list runs in step with its item list: identifierIndices[i] is where
     * identifiers[i] sits in items, and likewise for languages and names.
     */
    val identifierIndices = ArrayList<Int>()
    val identifiers = ArrayList<PublicationMetadataItem>()
    val languageIndices = ArrayList<Int>()
    val languageItems = ArrayList<PublicationMetadataItem>()
    val nameIndices = ArrayList<Int>()
    val nameItems = ArrayList<PublicationMetadataItem>()

    /**
     * Only the property argument decides indexing, not the items' own property. Example: with four
     * items already present, addItems(inLanguage, [en, fr]) appends both and adds 4 and 5 to
     * languageIndices; any other property only appends.
     */
    fun addItems(metadataProperty: LicenseSessionManager, list: List<PublicationMetadataItem>) {
        for (item in list) {
            items.add(item)

            if (metadataProperty == LicenseSessionManager.inLanguage) {
                // Add language
                languageItems.add(item)
                languageIndices.add(itemCount)
            } else if (metadataProperty == LicenseSessionManager.identifier) {
                // Add identifier
                identifiers.add(item)
                identifierIndices.add(itemCount)
            } else if (metadataProperty == LicenseSessionManager.nameProperty) {
                // Add name
                nameItems.add(item)
                nameIndices.add(itemCount)
            }

            itemCount++
        }
    }

    companion object {
        fun createMetadataItems(
            metadataProperty: LicenseSessionManager,
            list: List<WpEntityData>
        ): ArrayList<PublicationMetadataItem> {
            val items = ArrayList<PublicationMetadataItem>()

            // The map result is discarded; items are collected through addAll. Each entity yields
            // one item per localized name string, so entities with two names and one name give
            // three items, and an entity with no names gives none.
            list.map { entityData ->
                val name = entityData.name.map { string ->
                    val direction = when (string.direction) {
                        // Only LTR and RTL map across; any other direction value, null included,
                        // leaves the direction unset.
                        WpLocalizableStringDirection.LTR -> TextDirection.LTR
                        WpLocalizableStringDirection.RTL -> TextDirection.RTL
                        else -> null
                    }

                    PublicationMetadataItem(
                        content = LocalizableString(
                            direction = direction,
                            language = string.language,
                            value = string.value
                        ),
                        contentScheme = null,
                        property = RdfaProperty(name = metadataProperty.property, namespace = metadataProperty.datatype),
                        refinedBy = listOf()
                    )
                }

                items.addAll(name)
            }

            return items
        }

        /**
         * Keeps the string's language and mapped direction, unlike createStringItem, which sets
         * neither.
         */
        fun createLocalizedItem(metadataProperty: LicenseSessionManager, string: WpLocalizableString): PublicationMetadataItem {
            val direction = when (string.direction) {
                WpLocalizableStringDirection.LTR -> TextDirection.LTR
                WpLocalizableStringDirection.RTL -> TextDirection.RTL
                else -> null
            }

            return PublicationMetadataItem(
                content = LocalizableString(
                    direction = direction,
                    language = string.language,
                    value = string.value
                ),
                contentScheme = null,
                property = RdfaProperty(name = metadataProperty.property, namespace = metadataProperty.datatype),
                refinedBy = listOf()
            )
        }

        /**
         * Plain value with no language or direction; used for single values such as dates,
         * duration and id.
         */
        fun createStringItem(metadataProperty: LicenseSessionManager, s: String): PublicationMetadataItem {
            return PublicationMetadataItem(
                content = LocalizableString(
                    direction = null,
                    language = null,
                    value = s
                ),
                contentScheme = null,
                property = RdfaProperty(name = metadataProperty.property, namespace = metadataProperty.datatype),
                refinedBy = listOf()
            )
        }

        /**
         * One item per string, in list order; an empty list gives an empty result.
         */
        fun createStringItems(
            metadataProperty: LicenseSessionManager,
            list: List<String>
        ): ArrayList<PublicationMetadataItem> {
            val items = ArrayList<PublicationMetadataItem>()

            list.forEach { item ->
                items.add(createStringItem(metadataProperty, item))
            }

            return items
        }

        /**
         * Only each linked resource's url is kept; any other fields of the link are dropped.
         */
        fun createUrlItems(
            metadataProperty: LicenseSessionManager,
            list: List<WpLinkedResourceData>
        ): ArrayList<PublicationMetadataItem> {
            val items = ArrayList<PublicationMetadataItem>()

            list.forEach { item ->
                items.add(PublicationMetadataItem(
                    content = LocalizableString(
                        direction = null,
                        language = null,
                        value = item.url
                    ),
                    contentScheme = null,
                    property = RdfaProperty(name = metadataProperty.property, namespace = metadataProperty.datatype),
                    refinedBy = listOf()
                ))
            }

            return items
        }
    }
}
