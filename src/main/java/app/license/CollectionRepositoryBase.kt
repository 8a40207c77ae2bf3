package app.license

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Posts a licence request body and returns the reply body. Any answer other than 2xx throws.
 */
class CollectionRepositoryBase {

    /**
     * With a path, the body goes to url/path; without one, url is the whole address.
     */
    fun call(url: String, body: String, path: String?): Any {
        val target = if (path != null) "${url.trimEnd('/')}/$path" else url
        val connection = URL(target).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8")
            connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            val code = connection.responseCode
            if (code !in 200..299) {
                throw IOException("Licence server answered $code")
            }
            return connection.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
        } finally {
            connection.disconnect()
        }
    }
}
