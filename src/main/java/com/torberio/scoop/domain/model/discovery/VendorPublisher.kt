/*
 * Plain value record for a vendor publisher: numeric id, name, slug and image.
 */
package com.torberio.scoop.domain.model.discovery

data class VendorPublisher(
    val id: Int,
    val name: String,
    val slug: String,
    val image: String
)
