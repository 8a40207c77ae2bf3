/*
 * Callbacks for a media element in a publication, all taking the same
 * PublicationMediaElementEngineEventData: playback changes such as play, pause, seek, waiting,
 * ready and time updates, and whether the element lies inside the visible pages.
 */
package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.PublicationMediaElementEngineEventData

interface OnMediaElementEventListener {
    fun onMediaElementCurrentTimeChanged(event: PublicationMediaElementEngineEventData)
    /**
     * This method and the next report where the element sits relative to the visible pages, not
     * its playback state.
     */
    fun onMediaElementInsideVisiblePages(event: PublicationMediaElementEngineEventData)
    fun onMediaElementOutsideVisiblePages(event: PublicationMediaElementEngineEventData)
    fun onMediaElementPaused(event: PublicationMediaElementEngineEventData)
    fun onMediaElementPlay(event: PublicationMediaElementEngineEventData)
    fun onMediaElementReady(event: PublicationMediaElementEngineEventData)
    fun onMediaElementSeeked(event: PublicationMediaElementEngineEventData)
    fun onMediaElementWaiting(event: PublicationMediaElementEngineEventData)
}
