/*
 * Callback run as a context menu is shown for an annotation, given that annotation and the mouse
 * event behind it.
 */
package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.MouseEngineEventData

interface OnAnnotationContextMenuListener {
    fun onContextMenuShown(annotation: ReaderViewAnnotation, event: MouseEngineEventData)
}
