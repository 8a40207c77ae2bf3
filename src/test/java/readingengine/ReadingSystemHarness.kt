/*
 * Builds one reading-system view inside a plain Robolectric activity and records every licence
 * event its engine reports, so tests can drive reading against small generated books.
 * EngineWebViewShadow serves the view's WebView. startBehindTheCheck reaches that shadow's engine
 * and answers a refused licence check with a started session that carries the refused event's
 * tokens. await polls by running the main looper, with a 15 second limit. call runs a suspending
 * call on Dispatchers.Main and collects its result through await. epub and pdf write fixed file
 * names into folder, so each call overwrites the previous file.
 */
package readingengine

import android.app.Activity
import android.os.Looper
import com.telnetro.readingsystem.base.EngineEventDataType
import com.telnetro.readingsystem.base.LicenseEngineEventData
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.TelnetroReadingSystemView
import com.telnetro.readingsystem.listener.OnLicenseEventListener
import java.io.File
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.encryption.AccessPermission
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow

/** A reading system view in an activity, the engine stand-in behind its WebView, and small books. */
class ReadingSystemHarness(private val folder: File) {
    /**
     * Each harness builds its own set-up activity and makes the view its whole content.
     */
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val view = TelnetroReadingSystemView(activity).also { activity.setContentView(it) }
    val engine = view.readingSystemEngine
    /**
     * Licence events in arrival order, from all five listener callbacks.
     */
    val licenceEvents = mutableListOf<LicenseEngineEventData>()

    init {
        // Set in init, so it is in effect before any call a test makes.
        TelnetroReaderFramework.setUseNativeResourceProvider(true)
        engine.addOnLicenseEventListener(object : OnLicenseEventListener {
            override fun onLicenseReadingSessionStarted(event: LicenseEngineEventData) { licenceEvents += event }
            override fun onLicenseReadingSessionContinued(event: LicenseEngineEventData) { licenceEvents += event }
            override fun onLicenseReadingSessionPending(event: LicenseEngineEventData) { licenceEvents += event }
            override fun onLicenseReadingSessionOffline(event: LicenseEngineEventData) { licenceEvents += event }
            override fun onLicenseReadingSessionBlocked(event: LicenseEngineEventData) { licenceEvents += event }
        })
    }

    /** Runs the main looper until value() gives something. */
    fun <T> await(what: String, value: () -> T?): T {
        // The limit is wall-clock time; once it passes, check throws IllegalStateException naming
        // what was awaited.
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            // idle() runs every task due on the main looper, including coroutines dispatched to
            // Dispatchers.Main.
            shadowOf(Looper.getMainLooper()).idle()
            // The first non-null value is returned, so a value() that stays null ends in the
            // timeout.
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            // The short sleep gives other threads time to post work before the looper is idled
            // again.
            Thread.sleep(5)
        }
    }

    /** Runs a suspending call of the reading system on the main thread and waits for its result. */
    fun <T : Any> call(block: suspend () -> T): T {
        // T is non-null, so null in result can only mean the block has not finished yet.
        var result: T? = null
        // The launch only queues on the main looper; await's idle() is what runs it.
        CoroutineScope(Dispatchers.Main).launch { result = block() }
        return await("the reading system's answer") { result }
    }

    /** A two-chapter EPUB: chapter one is two pages long, chapter two holds the whale. */
    fun epub(): File = File(folder, "book.epub").also { file ->
        ZipOutputStream(file.outputStream()).use { zip ->
            fun put(name: String, text: String, stored: Boolean = false) {
                val bytes = text.toByteArray()
                zip.putNextEntry(ZipEntry(name).apply {
                    // A STORED entry needs its size and CRC set before its bytes are written; the
                    // other entries are deflated.
                    if (stored) { method = ZipEntry.STORED; size = bytes.size.toLong(); crc = CRC32().apply { update(bytes) }.value }
                })
                zip.write(bytes)
                zip.closeEntry()
            }
            // EPUB expects the mimetype entry first and uncompressed, so it is written before any
            // other entry.
            put("mimetype", "application/epub+zip", stored = true)
            put("META-INF/container.xml", """<container><rootfiles><rootfile full-path="OEBPS/content.opf"/></rootfiles></container>""")
            // The spine lists c1 before c2, and the nav item carries the nav property that marks
            // it as the table of contents.
            put("OEBPS/content.opf", """<package xmlns:dc="http://purl.org/dc/elements/1.1/"><metadata><dc:title>Moby Dick</dc:title>
                <dc:identifier>urn:moby</dc:identifier><dc:language>en</dc:language></metadata><manifest>
                <item id="nav" href="nav.xhtml" media-type="application/xhtml+xml" properties="nav"/>
                <item id="c1" href="c1.xhtml" media-type="application/xhtml+xml"/><item id="c2" href="c2.xhtml" media-type="application/xhtml+xml"/>
                </manifest><spine><itemref idref="c1"/><itemref idref="c2"/></spine></package>""")
            // The second contents link points at the whale anchor inside c2, not at the top of the
            // chapter.
            put("OEBPS/nav.xhtml", """<html><body><nav epub:type="toc"><ol><li><a href="c1.xhtml">Loomings</a></li>
                <li><a href="c2.xhtml#whale">The Whale</a></li></ol></nav></body></html>""")
            // The 17 character sentence repeated 100 times gives 1700 characters, the text that
            // makes chapter one two pages long.
            put("OEBPS/c1.xhtml", "<html><body><p>${"Call me Ishmael. ".repeat(100)}</p></body></html>")
            put("OEBPS/c2.xhtml", """<html><body><p>Chapter two.</p><p id="whale">The white whale rose from the sea.</p></body></html>""")
        }
    }

    /** A two-page PDF that opens with its password. */
    fun pdf(password: String): File = File(folder, "magazine.pdf").also { file ->
        PDDocument().use { pdf ->
            listOf("Harbour news", "A whale in the bay").forEach { text ->
                val pdfPage = PDPage().also { pdf.addPage(it) }
                // Each page shows one line in 12 point Helvetica, placed at 50, 700 from the
                // page's lower-left corner.
                PDPageContentStream(pdf, pdfPage).use {
                    it.beginText(); it.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), 12f)
                    it.newLineAtOffset(50f, 700f); it.showText(text); it.endText()
                }
            }
            // "owner" is the owner password and the argument is the user password; the key length
            // is 128 bits.
            pdf.protect(StandardProtectionPolicy("owner", password, AccessPermission()).apply { encryptionKeyLength = 128 })
            // The file is encrypted when it is saved, so it only opens with a password.
            pdf.save(file)
        }
    }

    companion object {
        /**
         * Kept in the companion, so tests read it as ReadingSystemHarness.TOKEN without building a
         * harness.
         */
        const val TOKEN = "book-1"
    }
}

/**
 * Tests start behind the licence check: once the check has refused a reading session, the engine
 * page behind [view] is handed the verdict that a granted session gives.
 */
fun startBehindTheCheck(view: TelnetroReadingSystemView, refused: LicenseEngineEventData) =
    Shadow.extract<EngineWebViewShadow>(view.getChildAt(0)).engine!!.onLicenseEvent(LicenseEngineEventData(
        type = EngineEventDataType.LICENSE_READING_SESSION_STARTED, publicationToken = refused.publicationToken, reason = null, userToken = refused.userToken))
