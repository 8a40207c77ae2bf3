/*
 * Declares what an EPUB publication adds to ReaderPublication: source metadata, a cover image URL,
 * storage, replaceable options, and builders for media-overlay sync timelines and content-position
 * timelines. It also resolves an href and fragment to a content location. Each long-running
 * operation comes in two forms: a suspend function that returns TelnetroResult, and a form that
 * reports through onSuccess and onError callbacks. The timeline builders also report progress as
 * an Int. Sync timelines have a matching destroySyncMediaTimeline. Listeners for storage changes
 * are added and removed in pairs.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import com.telnetro.readingsystem.listener.OnPublicationStorageChangedListener

/**
 * An EPUB publication in the reader.
 */
interface EpubReaderPublication : ReaderPublication {
    val coverImageUrl: String?
    val sourcePublicationMetadata: EpubPublicationMetadata
    val readerPublicationStorage: ReaderPublicationStorage
    var options: EpubReaderPublicationOptions
    suspend fun createMediaOverlaySyncMediaTimeline(readerDocuments: List<ReaderDocument>, progressCallback: (progress: Int) -> Unit): TelnetroResult<SyncMediaTimeline>
    fun createMediaOverlaySyncMediaTimeline(readerDocuments: List<ReaderDocument>, onSuccess: (timeline: SyncMediaTimeline) -> Unit, onError: (error: Throwable) -> Unit, progressCallback: (progress: Int) -> Unit)
    /**
     * Same as the overload above, with an explicit MediaOverlaySyncMediaTimelineConfiguration.
     */
    suspend fun createMediaOverlaySyncMediaTimeline(readerDocuments: List<ReaderDocument>, configuration: MediaOverlaySyncMediaTimelineConfiguration, progressCallback: (progress: Int) -> Unit): TelnetroResult<SyncMediaTimeline>
    fun createMediaOverlaySyncMediaTimeline(readerDocuments: List<ReaderDocument>, configuration: MediaOverlaySyncMediaTimelineConfiguration, onSuccess: (timeline: SyncMediaTimeline) -> Unit, onError: (error: Throwable) -> Unit, progressCallback: (progress: Int) -> Unit)
    suspend fun fetchContentLocationFromHref(href: String, fragment: String?): TelnetroResult<ContentLocation>
    /**
     * The callback form hands onSuccess a nullable ContentLocation, while the suspend form wraps a
     * non-null one, so callback users must handle null.
     */
    fun fetchContentLocationFromHref(href: String, fragment: String?, onSuccess: (contentLocation: ContentLocation?) -> Unit, onError: (error: Throwable) -> Unit)
    suspend fun createContentPositionTimeline(readerDocuments: List<ReaderDocument>, options: EpubContentPositionTimelineOptions, progressCallback: (progress: Int) -> Unit): TelnetroResult<ContentPositionTimeline>
    fun createContentPositionTimeline(readerDocuments: List<ReaderDocument>, options: EpubContentPositionTimelineOptions, onSuccess: (timeline: ContentPositionTimeline) -> Unit, onError: (error: Throwable) -> Unit, progressCallback: (progress: Int) -> Unit)
    /**
     * Pairs with the createMediaOverlaySyncMediaTimeline overloads for timelines built by this
     * publication.
     */
    fun destroySyncMediaTimeline(timeline: SyncMediaTimeline)
    fun addOnPublicationStorageChangedListener(listener: OnPublicationStorageChangedListener)
    fun removeOnPublicationStorageChangedListener(listener: OnPublicationStorageChangedListener)
}
