/*
 * The preview of a catalog item: its file type, the key that opens it and its address.
 */
package com.torberio.scoop.domain.model.detail

import com.torberio.scoop.domain.model.metaitem.MetaFileType

data class PreviewBook(
    val fileType: MetaFileType,
    val key: String,
    val value: String
)
