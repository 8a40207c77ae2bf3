package app.pdf.publication

import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.TtsSyncMediaTimelineConfiguration

/**
 * Holds the arguments until invoked. The callback becomes the build's progress callback, so the
 * build calls it and this class never does.
 */
class TtsTimelineLambda(
    private val readerPublication: ReaderPublicationImpl,
    private val documents: List<ReaderDocument>,
    private val configuration: TtsSyncMediaTimelineConfiguration,
    private val callback: (Any?) -> Unit
) {
    suspend operator fun invoke() = readerPublication.createTtsSyncMediaTimeline(
        readerDocuments = documents,
        configuration = configuration,
        progressCallback = callback,
    )
}
