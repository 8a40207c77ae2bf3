/*
 * Callback handed the clicked ReaderViewAnnotation together with the mouse event data behind the
 * click.
 */
package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.MouseEngineEventData

interface OnAnnotationClickListener {
    fun onAnnotationClick(annotation: ReaderViewAnnotation, event: MouseEngineEventData)
}
