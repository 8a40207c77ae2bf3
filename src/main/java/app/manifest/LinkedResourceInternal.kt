/*
 * Holds a linked resource's fields and converts them to the library's WpLinkedResourceData.
 * Alternates nest as further instances, so conversion, equality and hashing each descend
 * recursively through the alternate tree. LinkedResourceJsonParser builds these objects from JSON.
 */
package app.manifest

import com.telnetro.core.publication.wp.WpLinkedResourceData
import com.telnetro.core.publication.wp.WpLocalizableString

/**
 * duration and url are var, so changing them after construction also changes equals and hashCode
 * results; mutating an instance stored as a hash key would strand it.
 */
class LinkedResourceInternal(
    val alternate: List<LinkedResourceInternal>?,
    val description: WpLocalizableString?,
    var duration: String?,
    val encodingFormat: String?,
    val extraProperties: Map<String, String>?,
    val integrity: String?,
    val name: List<WpLocalizableString>?,
    val rel: List<String>?,
    val type: List<String>?,
    var url: String,
) {
    fun toLinkedResourceData(): WpLinkedResourceData {
        // Alternates are converted first, recursively, so the whole nested tree becomes
        // WpLinkedResourceData; a null alternate list stays null.
        val alternate = this.alternate?.map { it.toLinkedResourceData() }
        return WpLinkedResourceData(
            alternate,
            description,
            duration,
            encodingFormat,
            extraProperties,
            integrity,
            name,
            rel,
            type,
            url,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkedResourceInternal) return false
        // Equal only when all ten fields match; lists compare element by element, which recurses
        // through alternates.
        return alternate == other.alternate &&
                description == other.description &&
                duration == other.duration &&
                encodingFormat == other.encodingFormat &&
                extraProperties == other.extraProperties &&
                integrity == other.integrity &&
                name == other.name &&
                rel == other.rel &&
                type == other.type &&
                url == other.url
    }

    override fun hashCode(): Int {
        // A null alternate list hashes to 0 via Kotlin's nullable hashCode; each field is then
        // folded in with the 31 multiplier, covering the same fields as equals.
        var result = alternate.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (encodingFormat?.hashCode() ?: 0)
        result = 31 * result + (extraProperties?.hashCode() ?: 0)
        result = 31 * result + (integrity?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (rel?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "WpLinkedResourceDataInternal(alternate=$alternate, description=$description, duration=$duration, encodingFormat=$encodingFormat, extraProperties=$extraProperties, integrity=$integrity, name=$name, rel=$rel, type=$type, url=$url)"
    }
}
