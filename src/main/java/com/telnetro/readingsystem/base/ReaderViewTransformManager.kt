/*
 * Declares the zoom and pan operations of the reader view. Each of the six operations comes in two
 * forms. One is a suspend function that returns a TelnetroResult<Unit>. The other takes an
 * onSuccess callback and an onError callback that receives a TelnetroException. canTransform and
 * activeTransform report whether a transform can be applied and which one is in effect.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.base.Length
import com.telnetro.core.base.LengthUnit
import com.telnetro.core.base.Rect
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException

/**
 * Zooms and pans the reader view.
 */
interface ReaderViewTransformManager {
    val canTransform: Boolean
    val activeTransform: TransformData?
    suspend fun applyTransform(data: TransformData?, options: TransformAnimationOptions?): TelnetroResult<Unit>
    suspend fun removeActiveTransform(options: TransformAnimationOptions?): TelnetroResult<Unit>
    /**
     * Positions here are client coordinates given as plain doubles; the publication-viewport
     * variants below take Length values and a scale instead.
     */
    suspend fun zoomToClientPosition(clientX: Double, clientY: Double, zoomLevel: Double, options: TransformAnimationOptions?): TelnetroResult<Unit>
    suspend fun zoomToClientRect(rect: Rect, options: TransformRectZoomOptions?): TelnetroResult<Unit>
    suspend fun zoomToPublicationViewportPosition(x: Length, y: Length, scale: Double, options: TransformAnimationOptions?): TelnetroResult<Unit>
    /**
     * The rect's values are read in the given unit, unlike zoomToClientRect, which takes none.
     */
    suspend fun zoomToPublicationViewportRect(rect: Rect, unit: LengthUnit, options: TransformRectZoomOptions?): TelnetroResult<Unit>
    fun applyTransform(data: TransformData?, options: TransformAnimationOptions?, onSuccess: () -> Unit, onError: (TelnetroException) -> Unit)
    fun removeActiveTransform(options: TransformAnimationOptions?, onSuccess: () -> Unit, onError: (TelnetroException) -> Unit)
    fun zoomToClientPosition(clientX: Double, clientY: Double, zoomLevel: Double, options: TransformAnimationOptions?, onSuccess: () -> Unit, onError: (TelnetroException) -> Unit)
    fun zoomToClientRect(rect: Rect, options: TransformRectZoomOptions?, onSuccess: () -> Unit, onError: (TelnetroException) -> Unit)
    fun zoomToPublicationViewportPosition(x: Length, y: Length, scale: Double, options: TransformAnimationOptions?, onSuccess: () -> Unit, onError: (TelnetroException) -> Unit)
    fun zoomToPublicationViewportRect(rect: Rect, unit: LengthUnit, options: TransformRectZoomOptions, onSuccess: () -> Unit, onError: (TelnetroException) -> Unit)
}
