package com.telnetro.readingsystem.base

import com.telnetro.core.io.base.MediaType

/**
 * Extension function to create a PublicationStyleFontFace with a srcUrl property that points to an asset.
 *
 */
public fun PublicationStyleFontFace.Companion.fromAsset(
  family: String,
  fontStretch: String? = null,
  fontStyle: String? = null,
  fontWeight: String? = null,
  mediaType: MediaType,
  assetPath: String
): PublicationStyleFontFace {
  // assetPath is appended unescaped after the fixed assets prefix; "fonts/a.ttf" ends the URL with
  // "/assets/fonts/a.ttf". src stays null.
  return PublicationStyleFontFace(family, fontStretch, fontStyle, fontWeight, mediaType, srcUrl = "https://appinternal.telnetro.com/assets/$assetPath")
}
