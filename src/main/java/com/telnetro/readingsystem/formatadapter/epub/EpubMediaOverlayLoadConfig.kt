package com.telnetro.readingsystem.formatadapter.epub

import com.telnetro.readingsystem.base.EpubReaderPublication
import com.telnetro.readingsystem.base.SyncMediaTimeline

/**
 * Configuration options for loading an EPUB media overlay.
 * @param epubReaderPublication The EPUB reader publication.
 * @param timeline The media timeline used in the media overlay.
 */
data class EpubMediaOverlayLoadConfig(
    val epubReaderPublication: EpubReaderPublication,
    val timeline: SyncMediaTimeline,
)
