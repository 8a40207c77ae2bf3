/*
 * Invoked with no arguments, it reports the captured annotation to each listener currently in the
 * hub's intersects-visible-range listener collection.
 */
package app.pdf.publication

import com.telnetro.readingsystem.base.ReaderViewAnnotation

internal class AnnotationIntersectsNotifier(private val hub: ViewAnnotationLayerImpl, private val annotation: ReaderViewAnnotation) : () -> Unit {
    override fun invoke() {
        for (listener in hub.intersectsVisibleRangeListeners) {
            listener.onAnnotationIntersectsVisibleRangeChanged(annotation)
        }
    }
}
