package app.ui.config

import android.content.res.Configuration

/**
 * Carries just one flag and compares by identity, since this is not a data class.
 */
class ConfigurationStatus(val enabled: Boolean) {

    // The configuration is accepted but not stored.
    constructor(enabled: Boolean, newConfig: Configuration) : this(enabled)

}
