/*
 * Stand-in for the runtime-protection SDK's public entry (obfuscated g4.*; the SDK and its native
 * library are not served here). The app configures it with its package name, its signing
 * certificate hashes and a watcher address, registers its threat listener and starts it. This
 * stand-in keeps that configuration and the registration and performs no detection of its own:
 * the app's own checks (RootBeer, RaspChecks) stay in force, and nothing here reports a device
 * as safe.
 */
package g4

import android.content.Context

/** The threat callback that BaseApp implements; the app overrides none of its reactions. */
interface g_2

/** The SDK configuration; a_2 starts its builder. */
class e_2(builder: Builder) {
    val packageName: String = builder.packageName
    val signingCertificateHashes: List<String> = builder.signingCertificateHashes.toList()
    val watcherMail: String? = builder.c

    class Builder(val packageName: String, val signingCertificateHashes: Array<String>) {
        @JvmField
        var c: String? = null
    }

    companion object {
        @JvmStatic
        fun a_2(packageName: String, signingCertificateHashes: Array<String>) =
            Builder(packageName, signingCertificateHashes)
    }
}

/** Starts the SDK with its configuration. */
object c_2 {
    @Volatile
    var config: e_2? = null
        private set

    val listeners = mutableListOf<g_2>()

    @JvmStatic
    fun start(context: Context, config: e_2) {
        this.config = config
    }
}
