/*
 * Same no-argument notification, but the stored annotation is nullable and is asserted non-null on
 * each listener call.
 */
package app.pdf.publication

import com.telnetro.readingsystem.base.ReaderViewAnnotation

internal class AnnotationIntersectsNotifierChecked(private val hub: ViewAnnotationLayerImpl, private val annotation: ReaderViewAnnotation?) : () -> Unit {
    override fun invoke() {
        for (listener in hub.intersectsVisibleRangeListeners) {
            // With a null annotation this throws NullPointerException at the first listener; with
            // no listeners nothing is checked.
            listener.onAnnotationIntersectsVisibleRangeChanged(annotation!!)
        }
    }
}
