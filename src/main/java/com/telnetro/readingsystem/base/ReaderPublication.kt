/*
 * Declares the engine-side publication that sits over a Publication and holds the spine of
 * ReaderDocuments. Each fetch comes in two forms: a suspending one that returns TelnetroResult,
 * and a callback one that takes onSuccess and onError with a TelnetroException. getContentLocation
 * alone answers directly, from a locator, with no result wrapper.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.locator.SimpleLocatorData
import com.telnetro.readingsystem.exception.TelnetroException

/**
 * A publication loaded into the reading system engine, with its spine of reader documents.
 */
interface ReaderPublication {
    val sourcePublication: Publication
    val spine: List<ReaderDocument>
    val availableSyncMediaFormats: List<SyncMediaFormat>
    val defaultLocatorUrl: String?
    val availableContentPositionTimelineUnits: List<ContentPositionTimelineUnit>
    /**
     * Returns null rather than an error when it has no location to give, since there is no
     * TelnetroResult to carry a failure.
     */
    fun getContentLocation(locator: SimpleLocatorData): ContentLocation?
    suspend fun fetchContentLocation(navigationItem: ReaderPublicationNavigationItem): TelnetroResult<ContentLocation?>
    suspend fun fetchResourceData(resourceUrl: String): TelnetroResult<ByteArray?>
    suspend fun fetchPublicationNavigation(): TelnetroResult<ReaderPublicationNavigation?>
    /**
     * Callback form of the suspending fetch above; by its type a null navigation is a success
     * value passed to onSuccess.
     */
    fun fetchPublicationNavigation(onSuccess: (ReaderPublicationNavigation?) -> Unit, onError: (TelnetroException) -> Unit)
    fun fetchContentLocation(navigationItem: ReaderPublicationNavigationItem, onSuccess: (ContentLocation?) -> Unit, onError: (TelnetroException) -> Unit)
    fun fetchResourceData(resourceUrl: String, onSuccess: (ByteArray?) -> Unit, onError: (TelnetroException) -> Unit)
}
