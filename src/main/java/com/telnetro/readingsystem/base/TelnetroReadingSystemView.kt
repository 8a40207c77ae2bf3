/*
 * Builds and owns a WebView that runs the engine page, together with the native engine and a
 * NativeBridge that share one BridgeChannels and one EngineStorage. Outgoing envelopes from the
 * bridge are launched on this view's main-thread scope. Incoming ones arrive through the
 * JavaScript interface, are posted to the UI thread, and BridgeRouter sends each to pending
 * responses, the ready flush, request handlers or channel notifications. destroy runs once,
 * whether the app calls it or the view is detached from its window.
 */
package com.telnetro.readingsystem.base

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.FrameLayout
import app.license.AudioCache
import app.loading.BridgeChannels
import app.pdf.publication.EngineStorage
import app.pdf.publication.ReadingSystemEngineImpl
import assetloader.AssetLoader
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import java.io.StringWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject
import serialization.JsonMapper
import webresource.AppAssetHandler
import webresource.BridgeMessageReceiver
import webresource.BridgeRouter
import webresource.DestroyAction
import webresource.FlushAction
import webresource.NativeBridge
import webresource.RandomAccessResourceHandler
import webresource.ResourceWebViewClient
import webresource.WebResourceHandler
import webresource.handleRequestCoroutine

/**
 * The reading system as a view: a WebView that runs the reading engine, joined to the native
 * engine (ReadingSystemEngineImpl) through the bridge. Envelopes go to the engine page as
 * `window.telnetroReadingEngine.receive(json)` once it has sent BRIDGE_READY; the page answers
 * through the `TelnetroNativeBridge.handleMessage(json)` interface. The page, its scripts and the
 * reader fonts are the app's assets, served under https://appinternal.telnetro.com/assets/.
 */
class TelnetroReadingSystemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), CoroutineScope {

    /**
     * SupervisorJob keeps one failed child from cancelling the other coroutines of this scope.
     * Dispatchers.Main runs them on the UI thread, where WebView calls must be made.
     */
    override val coroutineContext = SupervisorJob() + Dispatchers.Main

    /**
     * The same storage instance goes to the engine and to both web resource handlers in
     * setUpWebView.
     */
    private val storage = EngineStorage()

    private val channels = BridgeChannels()

    private val bridge = NativeBridge(channels, null, null)

    private val webView = WebView(context)

    /**
     * Set only by destroy. sendMessage and the posted router call both check it, so no envelope
     * reaches a destroyed WebView or router.
     */
    private var destroyed = false

    private val engine = ReadingSystemEngineImpl(storage, channels, AudioCache.getInstance(context))

    /** The engine that loads publications into this view. */
    val readingSystemEngine: ReadingSystemEngine get() = engine

    init {
        // Launched in this view's scope, so cancel() in destroy also stops sends that are still
        // pending.
        bridge.envelopeListener = { envelope -> launch { SendEnvelopeCoroutine(this@TelnetroReadingSystemView, envelope).invoke() } }
        // Requests run in the bridge's own scope, not this view's, and carry their requestId so
        // the reply can be matched.
        val router = BridgeRouter(
            pendingResponses = bridge.pendingResponses,
            onReady = FlushAction(bridge),
            onRequest = { request, requestId -> bridge.launch { handleRequestCoroutine(request, bridge, requestId) } },
            onNotification = channels::handleNotification,
        )
        // JavaScript interface methods are called on a WebView background thread. post moves
        // routing to the UI thread, and the destroyed check drops envelopes that arrive after
        // teardown.
        setUpWebView(BridgeMessageReceiver { envelope -> post { if (!destroyed) router.route(envelope) } })
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Loaded after setUpWebView, because an interface added with addJavascriptInterface is
        // only visible to pages loaded afterwards.
        webView.loadUrl("https://$HOST/assets/$ENGINE_PAGE")
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun setUpWebView(receiver: BridgeMessageReceiver) {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Both mounts answer only for HOST, and a request is matched by its path prefix. /assets/
        // is served from the app's assets and /randomaccessdatasource/ from storage.
        webView.webViewClient = ResourceWebViewClient(
            AssetLoader(
                listOf(
                    AssetLoader.Mount(HOST, "/assets/", AppAssetHandler(context.assets)),
                    AssetLoader.Mount(HOST, "/randomaccessdatasource/", RandomAccessResourceHandler(storage)),
                )
            ),
            WebResourceHandler(storage),
        )
        // The page calls TelnetroNativeBridge.handleMessage by this name, so it must match
        // JS_INTERFACE.
        webView.addJavascriptInterface(receiver, JS_INTERFACE)
    }

    /** Hands one envelope to the engine page. */
    fun sendMessage(envelope: NativeBridgeEnvelope) {
        if (destroyed) return
        // The envelope writes itself through a JsonMapper generator into a string.
        val json = StringWriter().also { writer ->
            JsonMapper.factory.createGenerator(writer).use { envelope.serialize(it) }
        }.toString()
        // JSONObject.quote turns the JSON into a JavaScript string literal, so the page receives
        // text rather than an object. For example, {"a":1} is passed as "{\"a\":1}". The null
        // callback ignores the call's result.
        webView.evaluateJavascript("window.telnetroReadingEngine.receive(${JSONObject.quote(json)});", null)
    }

    /** Ends the bridge and the page; the view can't be used afterwards. */
    fun destroy() {
        // onDetachedFromWindow also calls destroy, so an explicit destroy followed by a detach
        // tears down only once.
        if (destroyed) return
        destroyed = true
        // Order matters: the bridge is torn down first, then the engine is detached from the
        // licence manager, then this scope is cancelled so no pending send touches the WebView,
        // and only after that are the interface and the WebView destroyed.
        DestroyAction(bridge).invoke()
        engine.detachFromLicenseManager()
        cancel()
        webView.removeJavascriptInterface(JS_INTERFACE)
        webView.destroy()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the view from its window ends it, so a view that is added back has no working
        // WebView.
        destroy()
    }

    private companion object {
        const val HOST = "appinternal.telnetro.com"
        const val ENGINE_PAGE = "telnetro/index.html"
        const val JS_INTERFACE = "TelnetroNativeBridge"
    }
}
