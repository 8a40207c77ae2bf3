package app.loading

import com.telnetro.readingsystem.base.MouseEngineEventData

/**
 * The side of an annotation layer that the annotation layer channel hands the web layer's events
 * to, by annotation id.
 */
interface AnnotationLayerBridge {
    fun notifyAnnotationClicked(annotationId: Int, eventData: MouseEngineEventData)

    fun notifyContextMenuShown(annotationId: Int, eventData: MouseEngineEventData)

    fun notifyIntersectsVisibleRangeChanged(annotationId: Int, isInView: Boolean)
}
