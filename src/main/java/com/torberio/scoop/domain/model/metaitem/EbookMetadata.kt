/*
 * Describes one ebook file by its key, format and download URL.
 */
package com.torberio.scoop.domain.model.metaitem

data class EbookMetadata(
    val key: String,
    val fileType: MetaFileType,
    val downloadUrl: String
)
