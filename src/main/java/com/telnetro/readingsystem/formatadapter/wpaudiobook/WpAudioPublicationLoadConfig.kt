package com.telnetro.readingsystem.formatadapter.wpaudiobook

import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.base.ReadingSessionOptions

/**
 * Configuration for loading a WP Audiobook publication.
 *
 * [resourceProvider] Resource provider for accessing the publication resources
 * [hashSignature] Hash signature of the publication
 * [entryPoint] Where to start loading.
 * [readingSessionOptions] Options for the reading session
 */
public data class WpAudioPublicationLoadConfig(
    val resourceProvider: ResourceProvider,
    val hashSignature: String,
    val entryPoint: WpAudioPublicationEntryPoint,
    val readingSessionOptions: ReadingSessionOptions
)
