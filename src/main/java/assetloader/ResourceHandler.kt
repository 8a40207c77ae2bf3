package assetloader

import android.webkit.WebResourceResponse

/**
 * Answers the requests under one mount of an AssetLoader. The path is relative to the mount's
 * prefix; null lets the WebView load the request itself.
 */
interface ResourceHandler {
    fun resolve(path: String): WebResourceResponse?
}
