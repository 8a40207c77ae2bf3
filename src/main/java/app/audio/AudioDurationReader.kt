package app.audio

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import androidx.media3.common.E_2
import androidx.media3.common.K_2
import androidx.media3.common.g0_2
import androidx.media3.exoplayer.G_2
import androidx.media3.exoplayer.k_2
import androidx.media3.exoplayer.p_2
import androidx.media3.exoplayer.r_2
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.exception.TelnetroException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The player built in fetchDuration is created on first use and reused by later calls.
 */
internal class AudioDurationReader(
  private val resourceProvider: ResourceProvider,
  private val context: Context,
) {

  private var player: G_2? = null
  private val mediaSourceFactory: p2.U_2 = run {
    val dataSourceFactory = DownloadStatus(resourceProvider)
    val extractorsFactory = w2.t_2()
    synchronized(extractorsFactory) {
      extractorsFactory.a = 1
    }
    p2.U_2({ dataSourceFactory }, extractorsFactory)
  }

  /**
   * Blocking call. The MediaPlayer is released on both paths, and any exception gives -1.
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
      // Built only once and stored in the field, so later calls skip this setup.
      val player = player ?: run {
        val builder = r_2(context)
        b2.a_2.checkState(!builder.v)
        builder.k = b2.a_2.checkNotNull(AudioPlayerDefaults.audioAttributes)
        val loadControlBuilder = k_2.a_2()
        val allocator = t2.i_2(true, 65536)
        b2.a_2.checkState(!loadControlBuilder.e)
        loadControlBuilder.a = allocator
        loadControlBuilder.b()
        val loadControl = loadControlBuilder.a()
        b2.a_2.checkState(!builder.v)
        b2.a_2.checkNotNull(loadControl)
        builder.f = p_2(loadControl, 0)
        b2.a_2.checkState(!builder.v)
        builder.v = true
        G_2(builder, null).also { newPlayer ->
          newPlayer.j(0)
          newPlayer.B(false)
          this.player = newPlayer
        }
      }
      player.o1()
      // The call fails at once with the "already released" error when W is set, and nothing is
      // loaded.
      if (player.W) {
        if (it.isActive) it.resume(
          TelnetroResult.Error(
            TelnetroException("Unable to get duration for resource at: $url Player already released"),
          ),
        )
      } else {
        // The resource URL travels as the audioResUrl query parameter, encoded by Uri.Builder.
        val uri = Uri.Builder().scheme("app").authority("telnetro.com").appendPath("segment").appendQueryParameter("audioResUrl", url)
          .build()
        val mediaItemBuilder = E_2()
        mediaItemBuilder.b = uri
        val liveConfigurationBuilder = K_2.a_2()
        liveConfigurationBuilder.e = 5.0f
        liveConfigurationBuilder.d = 0.25f
        mediaItemBuilder.m = liveConfigurationBuilder.a().a()
        val mediaItem = mediaItemBuilder.a()
        val mediaSource = mediaSourceFactory.b(mediaItem)

        val listener: g0_2 = DurationListener(player, it, this, url)

        // Registered before the source is set, so a cancellation during loading still reaches the
        // player and listener.
        it.invokeOnCancellation { player.d1(listener); player.c1() }
        player.o1()
        player.o1()
        player.o1()

        player.h1(listOf(mediaSource), -1, -9223372036854775807L, true)
        player.N(listener)
        player.b()
      }
    }
  }
}
