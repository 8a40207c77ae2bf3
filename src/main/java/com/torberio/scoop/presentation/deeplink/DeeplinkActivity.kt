package com.torberio.scoop.presentation.deeplink

import android.os.Bundle
import app.deeplink.DeepLinkHandler
import dagger.hilt.android.AndroidEntryPoint

/**
 * Entry for the web links that the manifest routes to the app: DeepLinkHandler opens the screen
 * that the link's path names, and this screen closes.
 */
@AndroidEntryPoint
class DeeplinkActivity : Hilt_DeeplinkActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DeepLinkHandler.handleDeepLink(this, intent?.data)
        finish()
    }
}
