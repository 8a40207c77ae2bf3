package app.pdf.publication

import app.license.model.LicenseInfo
import com.telnetro.readingsystem.base.LicenseEngineEventData
import com.telnetro.readingsystem.base.ReadingSessionOptions

/**
 * The engine's entry in the licence manager's listeners: every licence event goes on to the
 * engine's OnLicenseEventListeners.
 */
internal class LicenseListenerAdapter(
    private val engine: ReadingSystemEngineImpl,
) : (LicenseEngineEventData) -> Unit {
    override fun invoke(event: LicenseEngineEventData) {
        engine.dispatchLicenseEvent(event)
    }
}

/**
 * Starts the reading session of a loaded publication: the licence manager checks it with the
 * licence server and reports the outcome to the engine's licence listeners. The publication token
 * of the session options names the publication; without one, its default locator does.
 */
internal suspend fun publicationStart(
    engine: ReadingSystemEngineImpl,
    sessionOptions: ReadingSessionOptions,
    defaultLocatorUrl: String?,
) {
    engine.licenseManager.checkLicense(
        LicenseInfo(
            publicationToken = sessionOptions.publicationToken ?: defaultLocatorUrl.orEmpty(),
            userToken = sessionOptions.userToken,
        ),
        LicenseOptionsProvider.licenseOptions(),
    )
}
