/*
 * Holds one audio document from the spine: its content URL, its spine index and its linked
 * resource data.
 */
package com.telnetro.readingsystem.formatadapter.wpaudiobook

import com.telnetro.core.publication.wp.WpLinkedResourceData
import com.telnetro.readingsystem.audio.AudioDocument

public data class WpAudioDocument(
    val contentUrl: String,
    override val indexInSpine: Int,
    val linkedResource: WpLinkedResourceData,
) : AudioDocument
