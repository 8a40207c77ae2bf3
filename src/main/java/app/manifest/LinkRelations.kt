/*
 * Tests whether either linked-resource type lists a given link relation; the two overloads share
 * identical logic.
 */
package app.manifest

import com.telnetro.core.publication.wp.WpLinkedResourceData

internal object LinkRelations {
    @JvmStatic
    fun hasRelation(linkedResource: WpLinkedResourceData, relation: String): Boolean {
        linkedResource.rel?.let {
            if (it.isNotEmpty()) {
                for (rel in it) {
                    // Only stored values are lowercased, so a relation argument containing
                    // uppercase never matches; a null or empty rel list falls through to false.
                    if (rel.lowercase() == relation) {
                        return true
                    }
                }
            }
        }

        return false
    }

    @JvmStatic
    fun hasRelation(linkedResource: LinkedResourceInternal, relation: String): Boolean {
        linkedResource.rel?.let {
            if (it.isNotEmpty()) {
                for (rel in it) {
                    if (rel.lowercase() == relation) {
                        return true
                    }
                }
            }
        }

        return false
    }
}
