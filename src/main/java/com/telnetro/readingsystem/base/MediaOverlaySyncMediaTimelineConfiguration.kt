package com.telnetro.readingsystem.base

import com.telnetro.readingsystem.engine.SyncMediaAudioRendererOptions

/**
 * Options for the synced media timeline.
 * @param audioRendererOptions Options for the audio renderer.
 */
class MediaOverlaySyncMediaTimelineConfiguration(
  val audioRendererOptions: SyncMediaAudioRendererOptions = SyncMediaAudioRendererOptions()
)
