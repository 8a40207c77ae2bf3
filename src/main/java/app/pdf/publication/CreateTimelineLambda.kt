/*
 * Wraps a content-position timeline build as a suspend function object, so the call to
 * createContentPositionTimeline can be stored and run later with its documents, options and
 * progress callback fixed at construction.
 */
package app.pdf.publication

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions

internal class CreateTimelineLambda(
    private val timelineFactory: EpubReaderPublicationImpl,
    private val documents: List<ReaderDocument>,
    private val options: EpubContentPositionTimelineOptions,
    private val callback: (Int) -> Unit,
) : suspend () -> TelnetroResult<NativeContentPositionTimeline> {
    /**
     * The progress callback is passed through untouched; a failure reaches the caller as Error.
     */
    override suspend fun invoke(): TelnetroResult<NativeContentPositionTimeline> = timelineFactory.createContentPositionTimeline(documents, options, callback)
}
