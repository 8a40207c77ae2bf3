/*
 * Adapts the publication's resource provider to two audio players. The first is a media3 data
 * source: open fetches the file, skips to the requested position and works out how many bytes
 * remain, read hands out at most that many, and close releases the stream. The second is a
 * MediaDataSource for android's MediaPlayer, which loads the whole file into memory once and
 * copies slices from it.
 */
package app.audio

import android.media.MediaDataSource
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.datasource.BaseDataSource
import androidx.media3.datasource.DataSpec
import com.telnetro.core.io.ResourceProvider
import com.telnetro.core.io.ResourceRequestOptions
import java.io.InputStream

/**
 * The audio file that a player's segment uri names (its audioResUrl query parameter, or the uri
 * itself), read from the publication's resource provider.
 */
internal class DownloadStatus(private val resourceProvider: ResourceProvider) : BaseDataSource(false) {
    private var uri: Uri? = null
    private var stream: InputStream? = null
    private var remaining: Long = C.LENGTH_UNSET.toLong()

    override fun open(dataSpec: DataSpec): Long {
        transferInitializing(dataSpec)
        uri = dataSpec.uri
        val url = dataSpec.uri.getQueryParameter("audioResUrl") ?: dataSpec.uri.toString()
        val response = resourceProvider.fetch(url, ResourceRequestOptions())
        val input = response.asInputStream()
        // skip may move fewer bytes than asked, so it loops; a result of 0 or less ends the loop
        // so a short file cannot spin forever.
        var toSkip = dataSpec.position
        try {
            while (toSkip > 0) {
                val skipped = input.skip(toSkip)
                if (skipped <= 0) break
                toSkip -= skipped
            }
        } catch (e: Throwable) {
            // The stream is not stored yet, so close() could not release it; it is closed here
            // before the error is rethrown.
            input.close()
            throw e
        }
        stream = input
        val size = response.metadata.size
        // A requested length wins; otherwise, with a size of 10000 and position 4000, 6000 bytes
        // remain; unknown size leaves the read unbounded until the stream ends.
        remaining = when {
            dataSpec.length != C.LENGTH_UNSET.toLong() -> dataSpec.length
            size != null -> maxOf(size - dataSpec.position, 0L)
            else -> C.LENGTH_UNSET.toLong()
        }
        transferStarted(dataSpec)
        return remaining
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        if (remaining == 0L) return C.RESULT_END_OF_INPUT
        val toRead = if (remaining == C.LENGTH_UNSET.toLong()) length else minOf(remaining, length.toLong()).toInt()
        val read = stream?.read(buffer, offset, toRead) ?: -1
        if (read == -1) return C.RESULT_END_OF_INPUT
        if (remaining != C.LENGTH_UNSET.toLong()) remaining -= read
        bytesTransferred(read)
        return read
    }

    override fun getUri(): Uri? = uri

    override fun close() {
        try {
            stream?.close()
        } finally {
            // transferEnded is paired with the transferStarted of a successful open, so it is
            // skipped when no stream was opened.
            if (stream != null) transferEnded()
            stream = null
            uri = null
        }
    }
}

/** One audio file of the resource provider for android's MediaPlayer, read whole on first use. */
internal class SavePreferenceLambda(
    private val resourceProvider: ResourceProvider,
    private val url: String,
) : MediaDataSource() {
    private val bytes: ByteArray by lazy { resourceProvider.fetch(url, ResourceRequestOptions()).asBytes() }

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        if (position >= bytes.size) return -1
        // With 1000 bytes, position 900 and size 256, only 100 bytes are copied.
        val count = minOf(size.toLong(), bytes.size - position).toInt()
        System.arraycopy(bytes, position.toInt(), buffer, offset, count)
        return count
    }

    override fun getSize(): Long = bytes.size.toLong()

    override fun close() {}
}
