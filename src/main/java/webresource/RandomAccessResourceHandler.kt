/*
 * Answers WebView resource requests for byte ranges of registered data sources. The path is split
 * into id, start and end, the source is looked up in the storage, and the chunk it fetches is sent
 * back as an octet stream. Every failure (wrong shape, non-numeric parts, unknown id, a fetch that
 * throws) gives a 404 with no body.
 */
package webresource

import android.webkit.WebResourceResponse
import app.pdf.publication.DataSourceId
import app.pdf.publication.EngineStorage
import assetloader.ResourceHandler
import com.telnetro.core.io.RandomAccessDataSource
import java.io.ByteArrayInputStream

/**
 * A handler that allows reading chunks of a storage
 * registered as a random access data source.
 * The path should contain three numbers;
 * the data source id followed by the start and end offsets of the chunk.
 * {id}/{start}/{end}
 */
internal class RandomAccessResourceHandler(private val storage: EngineStorage): ResourceHandler {

    companion object {
        /**
         * Shared by every response, success or error, so any origin may do GET and read
         * Content-Length.
         */
        private val defaultHeaders = mapOf(
            "Cache-Control" to "no-cache",
            "Access-Control-Allow-Methods" to "GET",
            "Access-Control-Allow-Origin" to "*",
            "Access-Control-Expose-Headers" to "Content-Length"
        )
    }

    override fun resolve(path: String): WebResourceResponse {
        // A path of "7/0/4096" gives three parts; a leading or trailing slash adds an empty part
        // and leads to the 404 below.
        val components = path.split("/")

        if (components.size != 3) {
            return WebResourceResponse("text/plain", "utf-8", 404, "ERROR", defaultHeaders, null)
        }
        // Each part that is not a plain number becomes null, which skips the block and falls to
        // the final 404.
        val dataStorageId = components[0].toIntOrNull()
        val start = components[1].toLongOrNull()
        val end = components[2].toLongOrNull()
        if (dataStorageId != null && start != null && end != null) {
            val dataSourceId = DataSourceId.ClientRequest(dataStorageId)
            val randomAccessDataSource = storage.dataSources[dataSourceId]
                ?: return WebResourceResponse("text/plain", "utf-8", 404, "ERROR", defaultHeaders, null)

            try {
                val data = randomAccessDataSource.fetchChunk(start, end)
                // With start 0 and end 4096 this is 4096, so end is one past the last byte wanted.
                val expectedSize = end - start
                // A size mismatch is only logged; the data is still served as fetched.
                if (data.size.toLong() != expectedSize) {
                    val errorMessage = "Expected RandomAccessDataSource.fetchChunk($start, $end) to return $expectedSize bytes of data. Actually got ${data.size} bytes."
                    TelnetroLogger.error(errorMessage)
                }
                val inputStream = ByteArrayInputStream(data)
                // Encoding is null because the body is raw bytes.
                return WebResourceResponse(
                    "application/octet-stream", null,  200, "OK", defaultHeaders, inputStream
                )
            } catch (exception: Exception) {
                // Any exception from the fetch is reported as 404, not as a server error.
                return WebResourceResponse("text/plain", "utf-8", 404, "ERROR", defaultHeaders, null)
            }
        }

        return WebResourceResponse("text/plain", "utf-8", 404, "ERROR", defaultHeaders, null)
    }

}
