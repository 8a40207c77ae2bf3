/*
 * Bundles what a TTS-driven sync-media timeline needs: a required synthesizer, an optional
 * highlight layer, and renderer and content-transformation options that default to new instances
 * when omitted.
 */
package com.telnetro.readingsystem.base

import com.telnetro.readingsystem.engine.SyncMediaTtsContentBlockRendererOptions
import com.telnetro.readingsystem.engine.SyncMediaTtsTimelineContentTransformationOptions

public class TtsSyncMediaTimelineConfiguration(
  public val ttsSynthesizer: TtsSynthesizer,
  public val highlightLayer: ReaderViewAnnotationLayer? = null,
  public val rendererOptions: SyncMediaTtsContentBlockRendererOptions =
    SyncMediaTtsContentBlockRendererOptions(),
  public val contentTransformOptions: SyncMediaTtsTimelineContentTransformationOptions =
    SyncMediaTtsTimelineContentTransformationOptions(),
)
