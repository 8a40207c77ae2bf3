/*
 * Describes a page currently on screen: its bounding rect, its spread slot, two locators and its
 * spine index. Two operations fetch the rects of its visible content and set a content selection,
 * each as a suspend call returning TelnetroResult and as a callback pair.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.base.Rect
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.core.publication.base.PageSpreadSlot
import com.telnetro.readingsystem.exception.TelnetroException

/**
 * A page that the reader view currently shows.
 */
interface VisiblePage {
    /**
     * The only mutable member, and it may be null.
     */
    var boundingClientRect: Rect?
    val pageSpreadSlot: PageSpreadSlot
    val rangeLocator: SimpleLocatorData
    val readerDocumentIndexInSpine: Int
    val startLocator: SimpleLocatorData
    suspend fun fetchRectsForVisibleContent(data: SimpleLocatorData?, options: VisibleContentRectsOptions): TelnetroResult<VisibleContentRectsResultData>
    suspend fun setContentSelection(data: SimpleLocatorData): TelnetroResult<Unit>
    fun fetchRectsForVisibleContent(data: SimpleLocatorData?, options: VisibleContentRectsOptions, onSuccess: (VisibleContentRectsResultData) -> Unit, onError: (TelnetroException) -> Unit)
    fun setContentSelection(locator: SimpleLocatorData, onSuccess: () -> Unit, onError: (TelnetroException) -> Unit)
}
