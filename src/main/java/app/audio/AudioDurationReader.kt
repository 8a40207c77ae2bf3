/*
 * Finds an audio resource's length in milliseconds. fetchDuration prepares a shared ExoPlayer and
 * suspends until DurationListener resumes it. That listener may fall back to readDuration, a
 * blocking MediaPlayer probe that returns -1 on any failure. Cancelling a fetch releases the
 * shared player and sets released, and while released stays set, later fetches fail at once.
 */
package app.audio

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.DefaultAllocator
import androidx.media3.extractor.DefaultExtractorsFactory
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.exception.TelnetroException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class AudioDurationReader(
  private val resourceProvider: ResourceProvider,
  private val context: Context,
) {

  /**
   * Built on the first fetchDuration call and reused by later ones; it stays here after release.
   */
  internal var player: ExoPlayer? = null

  /** Set once the player is released; a released player can't load anything. */
  internal var released = false
  /**
   * The lambda hands back the one DownloadStatus instance, so every media source built here reads
   * through the same object.
   */
  private val mediaSourceFactory: ProgressiveMediaSource.Factory = run {
    val dataSourceFactory = DownloadStatus(resourceProvider)
    val extractorsFactory = DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true)
    ProgressiveMediaSource.Factory({ dataSourceFactory }, extractorsFactory)
  }

  /**
   * Prepares synchronously, so callers must stay off the main thread; the player is released on
   * both paths.
   */
  fun readDuration(url: String): Int {
    val player = MediaPlayer()
    return try {
      player.setDataSource(SavePreferenceLambda(resourceProvider, url))
      player.prepare()
      val duration = player.duration
      player.release()
      duration
    } catch (e: Exception) {
      player.release()
      -1
    }
  }

  suspend fun fetchDuration(url: String): TelnetroResult<Int> {
    return suspendCancellableCoroutine {
      // Overlapping fetches share this one player and its media list.
      val player = player ?: run {
        val loadControl = DefaultLoadControl.Builder()
          .setAllocator(DefaultAllocator(true, 65536))
          .build()
        ExoPlayer.Builder(context)
          .setAudioAttributes(PlayerDefaults.audioAttributes, false)
          .setLoadControl(loadControl)
          .build()
          .also { newPlayer ->
            newPlayer.repeatMode = Player.REPEAT_MODE_OFF
            // Nothing plays; prepare only loads enough to build the timeline.
            newPlayer.playWhenReady = false
            this.player = newPlayer
          }
      }
      // The call fails at once with the "already released" error once the player is released,
      // and nothing is loaded.
      if (released) {
        if (it.isActive) it.resume(
          TelnetroResult.Error(
            TelnetroException("Unable to get duration for resource at: $url Player already released"),
          ),
        )
      } else {
        // The resource URL travels as the audioResUrl query parameter of a custom URI.
        val uri = Uri.Builder().scheme("app").authority("telnetro.com").appendPath("segment").appendQueryParameter("audioResUrl", url)
          .build()
        val mediaItem = MediaItem.Builder()
          .setUri(uri)
          .setLiveConfiguration(
            MediaItem.LiveConfiguration.Builder().setMaxPlaybackSpeed(5.0f).setMinPlaybackSpeed(0.25f).build()
          )
          .build()
        val mediaSource = mediaSourceFactory.createMediaSource(mediaItem)

        val listener: Player.Listener = DurationListener(player, it, this, url)

        // Registered before loading starts, so a cancel at any point detaches the listener and
        // leaves the player released for later calls.
        it.invokeOnCancellation { player.removeListener(listener); player.release(); released = true }

        // Replaces whatever an earlier fetch loaded; true resets the position to the start.
        player.setMediaSources(listOf(mediaSource), true)
        player.addListener(listener)
        player.prepare()
      }
    }
  }
}
