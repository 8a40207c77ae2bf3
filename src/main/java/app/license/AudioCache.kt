package app.license

import android.content.Context
import app.license.model.LicenseInfo
import app.license.model.ReaderLicenseRequest
import app.license.model.ResponseType
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineLicenseOptions
import com.telnetro.readingsystem.base.EngineEventDataType
import com.telnetro.readingsystem.base.LicenseEngineEventData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The licence manager: checks a reading session with the licence server and tells every listener
 * the outcome. A session starts only on a granted answer; every failure blocks it.
 */
class AudioCache internal constructor(private val licenseClient: LicenseClient) : CoroutineScope {

    override val coroutineContext = SupervisorJob() + Dispatchers.Main

    /**
     * Receive each licence event; the reading system engines add themselves here.
     */
    val licenseListeners: MutableList<(LicenseEngineEventData) -> Unit> = mutableListOf()

    /**
     * Starts the check of a reading session; its outcome reaches licenseListeners.
     */
    fun requestReadingSession(info: LicenseInfo, options: ReadingSystemEngineLicenseOptions): Job =
        launch { LicenseCheckLambda(this@AudioCache, info, options).invoke() }

    suspend fun checkLicense(info: LicenseInfo, options: ReadingSystemEngineLicenseOptions) {
        val result = licenseClient.fetchReaderLicense(
            ReaderLicenseRequest(
                licenseApiKey = options.licenseApiKey,
                licenseApiSecret = options.licenseApiSecret,
                responseType = "json",
                responseVar = "",
                elapsedTimeS = info.elapsedTimeS,
                publicationId = info.publicationToken,
                readerId = info.userToken,
                publicationSignature = info.publicationSignature,
                deviceId = info.deviceId,
            )
        )
        val granted = result.getOrNull()?.type == ResponseType.GRANTED
        val event = LicenseEngineEventData(
            type = if (granted) EngineEventDataType.LICENSE_READING_SESSION_STARTED else EngineEventDataType.LICENSE_READING_SESSION_BLOCKED,
            publicationToken = info.publicationToken,
            reason = result.exceptionOrNull()?.message ?: if (granted) null else "Licence refused",
            userToken = info.userToken,
        )
        // Listeners are called in the caller's context: the main thread for requestReadingSession.
        licenseListeners.toList().forEach { it(event) }
    }

    /** The hash signature of the publication whose audio is playing, or null before any plays. */
    @Volatile
    var playingPublicationHash: String? = null
        private set

    /**
     * Called while a publication's audio plays (about once a second): makes that publication the
     * one whose audio is playing.
     */
    suspend fun prepareForPublication(publicationHashSignature: String) {
        playingPublicationHash = publicationHashSignature
    }

    companion object {
        @Volatile
        private var instance: AudioCache? = null

        fun getInstance(context: Context): AudioCache =
            instance ?: synchronized(this) {
                instance ?: AudioCache(LicenseClient(null, CollectionRepositoryBase(), StringObfuscator())).also { instance = it }
            }
    }
}
