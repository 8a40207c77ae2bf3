package app.audio

import android.content.Context
import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.audio.TelnetroAudioPlayerConfig

/**
 * Each invocation builds a fresh audio player from the same context, config and provider.
 */
class AudioPlayerFactory(private val context: Context, private val config: TelnetroAudioPlayerConfig, private val provider: ResourceProvider) : () -> AudioPlayerImpl {
  override fun invoke(): AudioPlayerImpl {
    return AudioPlayerImpl(context, config, provider)
  }
}
