/*
 * Moves a slider to match the current reading position on the content timeline. update suspends
 * while the engine resolves that position.
 */
package app.reader.handlers

import com.torberio.scoop.presentation.reader.ReaderActivity
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.google.android.material.slider.Slider

/**
 * Handles updating the slider position from timeline
 */
class SliderPositionUpdater(
    private val activity: ReaderActivity,
    private val timeline: ContentPositionTimeline,
    private val slider: Slider
) {

    /**
     * Updates slider position from timeline
     */
    suspend fun update() {
        // When there is no reading position yet, the slider is left unchanged.
        val readingPosition = activity.readerView.readingPosition ?: return
        val timelinePosition = timeline.fetchTimelinePosition(readingPosition)
        
        // Any result other than success is ignored and the slider keeps its old value.
        if (timelinePosition is TelnetroResult.Success) {
            // The value is turned into an Int before it becomes a Float, so a fractional position
            // such as 12.7 would become 12.0.
            slider.value = timelinePosition.data.toInt().toFloat()
        }
    }
}
