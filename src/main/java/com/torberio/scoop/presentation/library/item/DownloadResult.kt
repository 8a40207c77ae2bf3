/*
 * The outcome of a download: success carries metadata, the item, a download id and a file string,
 * and failure carries a cause string.
 */
package com.torberio.scoop.presentation.library.item

import com.torberio.scoop.domain.model.collection.uimodel.ItemCollectionUiModel
import com.torberio.scoop.domain.model.metaitem.EbookMetadata

sealed class DownloadResult {
    data class Success(
        val metadata: EbookMetadata, val item: ItemCollectionUiModel, val downloadId: Int, val file: String
    ): DownloadResult()

    data class Failed(val cause: String): DownloadResult()
}
