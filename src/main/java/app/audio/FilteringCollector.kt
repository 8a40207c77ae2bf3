/*
 * Forwards only PlaybackEvent values to the downstream collector and drops every other value, null
 * included.
 */
package app.audio

import app.playback.PlaybackEvent
import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is PlaybackEvent) downstream.emit(value)
    }
}
