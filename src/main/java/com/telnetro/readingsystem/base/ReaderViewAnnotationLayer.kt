package com.telnetro.readingsystem.base

import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.readingsystem.listener.OnAnnotationClickListener
import com.telnetro.readingsystem.listener.OnAnnotationContextMenuListener
import com.telnetro.readingsystem.listener.OnAnnotationIntersectsVisibleRangeChangedListener

/**
 * A layer of annotations (highlights, search hits) over the reader view.
 */
interface ReaderViewAnnotationLayer {
    val destroyed: Boolean
    var options: ReaderViewAnnotationLayerOptions
    var defaultAnnotationOptions: ReaderViewAnnotationOptions
    var visible: Boolean
    fun createAnnotation(locator: SimpleLocatorData, userData: Any? = null): ReaderViewAnnotation
    fun createAnnotations(locators: List<SimpleLocatorData>): List<ReaderViewAnnotation>
    fun addOnAnnotationClickListener(listener: OnAnnotationClickListener)
    fun addOnAnnotationContextMenuListener(listener: OnAnnotationContextMenuListener)
    fun addOnAnnotationIntersectsVisibleRangeChangedListener(listener: OnAnnotationIntersectsVisibleRangeChangedListener)
    fun destroyAllAnnotations()
    fun destroyAnnotation(annotation: ReaderViewAnnotation)
    val annotations: List<ReaderViewAnnotation>
    fun refreshAnnotations()
    fun removeOnAnnotationClickListener(listener: OnAnnotationClickListener)
    fun removeOnAnnotationContextMenuListener(listener: OnAnnotationContextMenuListener)
    fun removeOnAnnotationIntersectsVisibleRangeChangedListener(listener: OnAnnotationIntersectsVisibleRangeChangedListener)
}

/** Applies the given options to the layer; the same as assigning options. */
fun ReaderViewAnnotationLayer.setOptions(options: ReaderViewAnnotationLayerOptions) {
    this.options = options
}

/** Sets the options of the layer's annotations that have none of their own; the same as assigning defaultAnnotationOptions. */
fun ReaderViewAnnotationLayer.setDefaultAnnotationOptions(options: ReaderViewAnnotationOptions) {
    defaultAnnotationOptions = options
}
