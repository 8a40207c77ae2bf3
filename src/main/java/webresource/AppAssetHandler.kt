package webresource

import android.content.res.AssetManager
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import assetloader.ResourceHandler
import java.io.IOException

/**
 * Serves the app's assets (the reading engine's page and scripts, the reader fonts) under the
 * mount it is given; a missing asset is a 404.
 */
internal class AppAssetHandler(private val assets: AssetManager) : ResourceHandler {
    override fun resolve(path: String): WebResourceResponse? {
        val mediaType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substringAfterLast('.', ""))
            ?: "application/octet-stream"
        return try {
            WebResourceResponse(mediaType, null, 200, "OK", mapOf("Cache-Control" to "no-cache"), assets.open(path))
        } catch (e: IOException) {
            WebResourceResponse("text/plain", "utf-8", 404, "Not Found", null, null)
        }
    }
}
