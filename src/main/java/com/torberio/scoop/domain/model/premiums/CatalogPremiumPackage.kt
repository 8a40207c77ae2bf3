/*
 * Immutable catalog entry for one premium package, with its file type.
 */
package com.torberio.scoop.domain.model.premiums

import com.torberio.scoop.domain.model.metaitem.MetaFileType

data class CatalogPremiumPackage(
    val id: Int,
    val name: String,
    val author: String,
    val image: String,
    val slug: String,
    val fileType: MetaFileType
)
