package com.telnetro.readingsystem.base

import com.telnetro.core.locator.SimpleLocatorData

/**
 * One annotation of an annotation layer: a located range drawn with its options.
 */
interface ReaderViewAnnotation {
    val id: Int
    val locator: SimpleLocatorData
    val destroyed: Boolean
    val intersectsVisibleRange: Boolean
    val userData: Any?
    val options: ReaderViewAnnotationOptions?

    /**
     * Null goes back to the layer's default annotation options.
     */
    fun setOptions(options: ReaderViewAnnotationOptions?)
}
