/*
 * Sealed choice of where loading starts: a manifest URL, a primary entry page URL, or Lpf, which
 * carries no URL.
 */
package com.telnetro.readingsystem.formatadapter.wpaudiobook

public sealed class WpAudioPublicationEntryPoint {
    public class PublicationManifest(
        public val url: String,
    ) : WpAudioPublicationEntryPoint()

    public class PrimaryEntryPage(
        public val url: String,
    ) : WpAudioPublicationEntryPoint()

    public object Lpf : WpAudioPublicationEntryPoint()
}
