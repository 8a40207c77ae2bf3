package com.telnetro.readingsystem.base

import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineLicenseOptions

/**
 * Process-wide settings of the reading system. The application sets them once at start; every
 * TelnetroReadingSystemView created afterwards reads them.
 */
object TelnetroReaderFramework {

    @Volatile
    var debugEnabled: Boolean = false
        private set

    @Volatile
    var diagnosticsEnabled: Boolean = false
        private set

    @Volatile
    var webViewLogLevel: WebViewLogLevel = WebViewLogLevel.ERROR
        private set

    @Volatile
    var useNativeResourceProvider: Boolean = false
        private set

    /**
     * Key and secret sent to the engine in its configuration and to the licence server. Null
     * until setLicenseOptions is called.
     */
    @Volatile
    var licenseOptions: ReadingSystemEngineLicenseOptions? = null
        private set

    fun setLicenseOptions(licenseApiKey: String, licenseApiSecret: String) {
        licenseOptions = ReadingSystemEngineLicenseOptions(licenseApiKey, licenseApiSecret)
    }

    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }

    fun setDiagnosticsEnabled(enabled: Boolean) {
        diagnosticsEnabled = enabled
    }

    fun setWebViewLogLevel(level: WebViewLogLevel) {
        webViewLogLevel = level
    }

    fun setUseNativeResourceProvider(enabled: Boolean) {
        useNativeResourceProvider = enabled
    }
}
