package webresource

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import assetloader.AssetLoader
import exceptions.BadRequestException
import exceptions.BridgeException
import exceptions.MethodNotAllowedException

internal class ResourceWebViewClient(
    private val assetLoader: AssetLoader, private val interceptor: WebResourceHandler
) : WebViewClientCompat() {

    /**
     * When set, a lost render process is reported here and counted as handled. Otherwise the
     * default handling applies, which ends the app.
     */
    var renderProcessGoneHandler: (() -> Unit)? = null

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {

        /* Only blob: and data: urls are loaded by the Web View. Navigation to any other url is cancelled.
         */
        return request.url.scheme != "blob" && request.url.scheme != "data"
    }

    /**
     * Older overload. A null url returns false, so the WebView goes on and loads it.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        /* Only blob: and data: urls are loaded by the Web View. Navigation to any other url is cancelled.
         */
        return url != null && !url.startsWith("blob:") && !url.startsWith("data:")
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        val handle  = this.renderProcessGoneHandler
        if(handle != null) {
            handle()
            return  true
        } else {
            return super.onRenderProcessGone(view, detail)
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?, request: WebResourceRequest?
    ): WebResourceResponse? {
        if (request == null) {
            return null
        }

        val url = request.url

        var response: WebResourceResponse? = null
        // The first matching mount wins, so the order of mounts decides between overlapping
        // prefixes.
        for (mount in assetLoader.mounts) {
            // A mount only handles https urls with its authority and path prefix
            val resourceHandler = if (url.scheme == "http"
                || url.scheme != "http" && url.scheme != "https"
                || url.authority != mount.authority || !url.path!!.startsWith(mount.pathPrefix)
            ) {
                null
            } else {
                mount.handler
            }

            if (resourceHandler != null) {
                // The handler gets a path relative to the mount, e.g. "/res/a.png" with prefix
                // "/res/" becomes "a.png".
                response = resourceHandler.resolve(url.path!!.replaceFirst(Regex(mount.pathPrefix), ""))
                break
            }
        }

        if (response == null) {
            try {
                // Only this host reaches the interceptor. Any other unmatched url gets null.
                if (url.host == "appinternal.telnetro.com") {
                    response = interceptor.handleRequest(request)
                }
            } catch (e: BridgeException) {
                // Maps bridge failures to HTTP status codes: 405 for a disallowed method, 400 for
                // every other BridgeException.
                if (e is MethodNotAllowedException) {
                    return WebResourceResponse("text/plain", "utf-8", 405, "Method Not Allowed", null, null)
                }

                if (e is BadRequestException) {
                    return WebResourceResponse("text/plain", "utf-8", 400, "Bad request", null, null)
                }

                return WebResourceResponse("text/plain", "utf-8", 400, "Bad request", null, null)
            } catch (e: Exception) {
                // Any other failure becomes a 500, with the exception message used as the reason
                // phrase when it is non-empty ASCII.
                val reason = e.message?.takeIf { it.isNotEmpty() && it.all { c -> c.code <= 0x7F } }
                return WebResourceResponse("text/plain", "utf-8", 500, reason ?: "Internal Error", null, null)
            }
        }

        // Null lets the WebView load the request itself.
        return response
    }
}
