/*
 * Callback handed only the annotation whose intersection with the visible range changed, with no
 * event data.
 */
package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.ReaderViewAnnotation

interface OnAnnotationIntersectsVisibleRangeChangedListener {
    fun onAnnotationIntersectsVisibleRangeChanged(annotation: ReaderViewAnnotation)
}
