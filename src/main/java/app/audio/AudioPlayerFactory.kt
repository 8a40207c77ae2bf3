package app.audio

import android.content.Context
import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.audio.TelnetroAudioPlayerConfig

/**
 * Each invocation builds a fresh DownloadPending from the same context, config and provider.
 */
class AudioPlayerFactory(private val context: Context, private val config: TelnetroAudioPlayerConfig, private val provider: ResourceProvider) : () -> DownloadPending {
  override fun invoke(): DownloadPending {
    return DownloadPending(context, config, provider)
  }
}
