package readingengine

import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.json.JSONTokener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Robolectric's WebView runs no JavaScript. This shadow lets the reading engine's stand-in play the
 * engine page: loading the page starts it (once the WebView is in a window and its queue runs),
 * the scripts that hand it envelopes reach its receive(), and the page's fetches go through the
 * WebView's client like a page's requests do. A WebView keeps the frame that its parent lays out, as
 * a device's WebView provider keeps it (Robolectric's keeps none, so every WebView stood 0x0).
 */
@Implements(WebView::class)
class EngineWebViewShadow : ShadowWebView() {

    @RealObject
    private lateinit var webView: WebView

    var engine: ReadingEngineStandIn? = null
        private set

    @Implementation
    override fun loadUrl(url: String) {
        super.loadUrl(url)
        if (url != ENGINE_PAGE) return
        engine = ReadingEngineStandIn(webView.context, { json ->
            val bridge = getJavascriptInterface(BRIDGE) ?: return@ReadingEngineStandIn
            bridge.javaClass.getMethod("handleMessage", String::class.java).invoke(bridge, json)
        }, ::fetch).also { page -> webView.post { page.start() } }
    }

    @Implementation
    override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
        super.evaluateJavascript(script, resultCallback)
        val argument = script.removePrefix(RECEIVE).takeIf { it != script }?.removeSuffix(");") ?: return
        engine?.receive(JSONTokener(argument).nextValue() as String)
    }

    @Implementation
    protected fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean =
        reflector(ViewFrame::class.java, webView).setFrame(left, top, right, bottom)

    @ForType(View::class)
    internal interface ViewFrame {
        @Direct
        fun setFrame(left: Int, top: Int, right: Int, bottom: Int): Boolean
    }

    @Implementation
    override fun destroy() {
        engine?.destroy()
        super.destroy()
    }

    private fun fetch(url: String): ByteArray? {
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        val response = webViewClient?.shouldInterceptRequest(webView, request) ?: return null
        return response.data?.use { it.readBytes() }?.takeIf { response.statusCode == 0 || response.statusCode in 200..299 }
    }

    private companion object {
        const val ENGINE_PAGE = "https://appinternal.telnetro.com/assets/telnetro/index.html"
        const val BRIDGE = "TelnetroNativeBridge"
        const val RECEIVE = "window.telnetroReadingEngine.receive("
    }
}
