package app.timeline

import app.audio.NavigationTimeline
import app.audio.SyncedAudioTimeline
import app.audiobook.WpAudioTiming
import com.telnetro.core.io.ResourceProvider
import com.telnetro.core.io.base.ResourceMetadata
import com.telnetro.readingsystem.base.SyncMediaAudioRef
import com.telnetro.readingsystem.base.SyncMediaObjectData
import com.telnetro.readingsystem.base.SyncMediaSegmentData
import com.telnetro.readingsystem.base.SyncMediaSegmentDurationType
import com.telnetro.readingsystem.formatadapter.wpaudiobook.WpAudioDocument

/**
 * Builds the audio timeline of an audio publication: one sync media segment per spine document,
 * playing its whole audio file, with the duration its timing gives (unknown until the file is
 * read when the timing has none).
 */
object AudioTimelineBuilder {
    fun build(
        timing: List<WpAudioTiming>,
        spine: List<WpAudioDocument>,
        resourceProvider: ResourceProvider,
        hashSignature: String,
    ): SyncedAudioTimeline {
        val mediaObjects = ArrayList<SyncMediaObjectData>()
        val segments = ArrayList<SyncMediaSegmentData>()
        for (document in spine) {
            val durationMs = timing.firstOrNull { it.indexInSpine == document.indexInSpine }?.durationMs
            mediaObjects.add(SyncMediaObjectData(durationMs, ResourceMetadata(url = document.contentUrl)))
            segments.add(
                SyncMediaSegmentData(
                    approximateDurationMs = durationMs ?: 0,
                    durationType = if (durationMs != null) SyncMediaSegmentDurationType.FIXED else SyncMediaSegmentDurationType.UNKNOWN,
                    readerDocumentIndexInSpine = document.indexInSpine,
                    refs = listOf(SyncMediaAudioRef(endMs = durationMs, objectIndex = mediaObjects.lastIndex, startMs = 0)),
                )
            )
        }
        return NavigationTimeline(segments.sumOf { it.approximateDurationMs }, segments, mediaObjects, resourceProvider, hashSignature)
    }
}
