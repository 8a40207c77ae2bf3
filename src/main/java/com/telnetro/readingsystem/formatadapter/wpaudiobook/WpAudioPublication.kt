package com.telnetro.readingsystem.formatadapter.wpaudiobook

import android.net.Uri
import app.audiobook.AllContentListener
import app.audiobook.PublicationNavigation
import app.audiobook.WpAudioTiming
import app.manifest.WrappedManifest
import com.telnetro.core.io.ResourceProvider
import com.telnetro.core.io.TelnetroResult

/**
 * A W3C audiobook (a publication manifest whose reading order is audio): its manifest, metadata,
 * spine of audio documents, table of contents and the audio timeline built from them.
 */
interface WpAudioPublication {
    val backingResourceProvider: ResourceProvider
    val hashSignature: String
    val manifest: WrappedManifest
    val metadata: AllContentListener
    val coverImageUrl: String?

    fun getNavigationResourceUrl(): Uri?

    fun getProfiles(): MutableList<String>

    fun getSpine(): MutableList<WpAudioDocument>

    suspend fun fetchPublicationNavigation(): TelnetroResult<PublicationNavigation>

    fun fetchPublicationNavigation(onSuccess: (PublicationNavigation) -> Unit, onError: (Throwable) -> Unit)

    suspend fun createAudioTimeline(timing: MutableList<WpAudioTiming>): Any
}
