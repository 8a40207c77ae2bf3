package app.audio

import androidx.media3.common.PlaybackException
import androidx.media3.common.g0_2
import androidx.media3.common.q0_2
import androidx.media3.exoplayer.G_2
import androidx.media3.exoplayer.t_2
import b2.P_2
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Resumes the continuation once, either when the player reaches state 3 or when it reports an
 * error. The isActive checks stop a cancelled or already resumed continuation from being resumed
 * again.
 */
internal class DurationListener(
  private val player: t_2,
  private val continuation: CancellableContinuation<TelnetroResult<Int>>,
  private val loader: AudioDurationReader,
  private val url: String,
) : g0_2 {
  override fun N(playbackState: Int) {
    // 3: player is ready
    if (playbackState == 3) {
      (player as G_2).d1(this)
      val timelineDuration = P_2.usToMs(player.P().m(0, q0_2(), 0).m)
      // A duration of zero or less falls back to readDuration. That call blocks in
      // MediaPlayer.prepare, so it runs on the IO dispatcher.
      if (timelineDuration > 0) {
        if (continuation.isActive) continuation.resume(TelnetroResult.Success(timelineDuration.toInt()))
      } else {
        CoroutineScope(Dispatchers.IO).launch {
          val duration = loader.readDuration(url)
          // readDuration returns -1 on failure, so any value that is not positive becomes an
          // error.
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

  override fun Z(error: PlaybackException) {
    (player as G_2).d1(this)
    if (continuation.isActive) continuation.resume(
      TelnetroResult.Error(
        TelnetroException("Unable to get duration for resource at: $url", throwable = error),
      ),
    )
  }
}
