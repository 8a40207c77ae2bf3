/*
 * Exercises the reading-system view and engine through ReadingSystemHarness, with a local licence
 * server whose address reaches the engine through a system property. start brings up the server
 * and sets the property before it builds the harness. stop destroys the view, stops the server and
 * clears the property, so later tests do not inherit it. One test checks that a destroyed view
 * hears no licence verdict after its first one. The other loads a password-protected PDF with the
 * right password and then a wrong one.
 */
package com.telnetro.readingsystem.base

import android.app.Application
import app.license.AudioCache
import app.license.model.LicenseInfo
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineLicenseOptions
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.publication.pdf.PdfPublicationOptions
import com.torberio.scoop.presentation.reader.FileRandomAccessDataSource
import kotlinx.coroutines.runBlocking
import licenseserver.LicenseServerStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import readingengine.ReadingSystemHarness
import readingengine.ReadingSystemHarness.Companion.TOKEN

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TelnetroReadingSystemViewTest {

    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var server: LicenseServerStandIn
    private lateinit var reading: ReadingSystemHarness

    private val session = ReadingSessionOptions(TOKEN, "reader-1")

    @Before
    fun start() {
        server = LicenseServerStandIn().start()
        System.setProperty("telnetro.license.baseUrl", server.baseUrl)
        reading = ReadingSystemHarness(folder.root)
    }

    @After
    fun stop() {
        reading.view.destroy()
        server.stop()
        System.clearProperty("telnetro.license.baseUrl")
    }

    @Test
    fun aDestroyedViewHearsNoLaterVerdict() {
        val file = reading.epub()
        reading.call { reading.engine.loadEpub(EpubRandomAccessDataSourceLoadConfig(FileRandomAccessDataSource(file), session)) }
        // Waits for the first licence event, which for this epub and session must be the blocked
        // verdict.
        assertEquals(EngineEventDataType.LICENSE_READING_SESSION_BLOCKED, reading.await("the licence verdict") { reading.licenceEvents.firstOrNull() }.type)

        reading.view.destroy()
        // Runs another licence check after the destroy. The count staying at 1 shows the destroyed
        // view received nothing from it.
        runBlocking { AudioCache.getInstance(reading.activity).checkLicense(LicenseInfo("book-2", "reader-1"), ReadingSystemEngineLicenseOptions("", "")) }
        assertEquals(1, reading.licenceEvents.size)
    }

    @Test
    fun aPdfOpensOnlyWithItsPassword() {
        val pdf = reading.pdf("secret")
        // Each call loads the same file afresh, so the wrong password is judged on its own and not
        // against the earlier successful load.
        fun loadPdf(password: String) = reading.call {
            reading.engine.loadPdf(PdfRandomAccessDataSourceLoadConfig(FileRandomAccessDataSource(pdf), session, PdfPublicationOptions(password = password)))
        }
        assertTrue(loadPdf("secret") is TelnetroResult.Success)
        assertTrue(loadPdf("wrong") is TelnetroResult.Error)
    }
}
