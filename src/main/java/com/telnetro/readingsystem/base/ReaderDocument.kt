/*
 * Declares one entry of a ReaderPublication's spine. It links back to its source content document
 * and its publication and reports its spine index, locator and reflowable and renderable flags. It
 * fetches its content block tree and a locator covering the whole document through suspending
 * calls that return TelnetroResult.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.core.publication.base.ContentDocumentData

/**
 * One document of a publication's spine as the reader can show it.
 */
interface ReaderDocument {
    val sourceContentDocument: ContentDocumentData
    val availableSyncMediaFormats: List<SyncMediaFormat>
    suspend fun fetchContentBlockTree(): TelnetroResult<ContentBlockTree>
    suspend fun fetchLocatorForEntireDocument(): TelnetroResult<SimpleLocatorData>
    val indexInSpine: Int
    val locator: SimpleLocatorData
    val reflowable: Boolean
    val readerPublication: ReaderPublication
    val renderable: Boolean
}
