package app.pdf.publication

import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions

internal class CreateTimelineLambda(
    private val timelineFactory: EpubReaderPublicationImpl,
    private val documents: List<ReaderDocument>,
    private val options: EpubContentPositionTimelineOptions,
    private val callback: Function1<*, *>?,
) : suspend () -> EpubContentPositionTimeline? {
    /**
     * The star-projected callback is passed through untouched; a null timeline from the factory
     * reaches the caller as null.
     */
    override suspend fun invoke(): EpubContentPositionTimeline? = timelineFactory.createContentPositionTimeline(documents, options, callback)
}
