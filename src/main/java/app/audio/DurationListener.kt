/*
 * Completes one fetchDuration request from player callbacks. It detaches itself on the first ready
 * state or error, so it reports once. It prefers the timeline's duration and otherwise falls back
 * to readDuration on an IO coroutine. Each resume is guarded by isActive, so a cancelled request
 * is left alone.
 */
package app.audio

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DurationListener(
  private val player: ExoPlayer,
  private val continuation: CancellableContinuation<TelnetroResult<Int>>,
  private val loader: AudioDurationReader,
  private val url: String,
) : Player.Listener {
  override fun onPlaybackStateChanged(playbackState: Int) {
    // 3: player is ready
    if (playbackState == 3) {
      player.removeListener(this)
      // Window 0 holds microseconds: 183_500_000 us becomes 183_500 ms, and an unknown or zero
      // duration fails the check below.
      val timelineDuration = Util.usToMs(player.currentTimeline.getWindow(0, Timeline.Window()).durationUs)
      if (timelineDuration > 0) {
        if (continuation.isActive) continuation.resume(TelnetroResult.Success(timelineDuration.toInt()))
      } else {
        // readDuration blocks in MediaPlayer.prepare, so it runs on the IO dispatcher; its -1
        // failure fails duration > 0 and becomes an Error.
        CoroutineScope(Dispatchers.IO).launch {
          val duration = loader.readDuration(url)
          if (duration > 0) {
            if (continuation.isActive) continuation.resume(TelnetroResult.Success(duration))
          } else {
            if (continuation.isActive) continuation.resume(
              TelnetroResult.Error(
                TelnetroException("Unable to get duration for resource at: $url"),
              ),
            )
          }
        }
      }
    }
  }

  override fun onPlayerError(error: PlaybackException) {
    player.removeListener(this)
    if (continuation.isActive) continuation.resume(
      TelnetroResult.Error(
        TelnetroException("Unable to get duration for resource at: $url", cause = error),
      ),
    )
  }
}
