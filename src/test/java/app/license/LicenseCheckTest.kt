package app.license

import android.app.Application
import app.license.model.LicenseInfo
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineLicenseOptions
import com.telnetro.readingsystem.base.EngineEventDataType
import com.telnetro.readingsystem.base.LicenseEngineEventData
import kotlinx.coroutines.runBlocking
import licenseserver.LicenseServerStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LicenseCheckTest {

    private lateinit var server: LicenseServerStandIn

    @Before
    fun startServer() {
        server = LicenseServerStandIn().start()
        System.setProperty("telnetro.license.baseUrl", server.baseUrl)
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("telnetro.license.baseUrl")
    }

    @Test
    fun refusedLicenceBlocksTheReadingSession() = runBlocking {
        val manager = AudioCache(LicenseClient(null, CollectionRepositoryBase(), StringObfuscator()))
        val events = mutableListOf<LicenseEngineEventData>()
        manager.licenseListeners.add { events.add(it) }

        manager.checkLicense(LicenseInfo("publication-1", "reader-1"), ReadingSystemEngineLicenseOptions("key", "secret"))

        assertEquals(1, events.size)
        assertEquals(EngineEventDataType.LICENSE_READING_SESSION_BLOCKED, events[0].type)
        assertEquals("publication-1", events[0].publicationToken)
        assertNotNull(events[0].reason)
    }

    @Test
    fun encodedBodyOnlyDecodesWithItsOwnVector() {
        val codec = StringObfuscator()
        val iv = ByteArray(16) { it.toByte() }
        val encoded = codec.encode("{\"a\":1}", iv)
        assertEquals("{\"a\":1}", codec.decode(encoded, iv))
        assertEquals(null, codec.decode("not base64 !", iv))
    }
}
