package webresource

import android.app.Application
import android.net.Uri
import android.webkit.WebResourceRequest
import app.encryption.EncryptionMethodValue
import app.pdf.publication.DataSourceId
import app.pdf.publication.EngineStorage
import app.resource.EncryptionAwareResourceProvider
import com.telnetro.core.base.XmlElementNodeData
import com.telnetro.core.drm.XmlEncryptionEntry
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ZipResourceProvider
import com.telnetro.core.io.base.ResourceMetadata
import com.telnetro.core.io.resourceprovider.zip.ZipResourceProviderOptions
import com.telnetro.readingsystem.base.EncryptionMethod
import com.torberio.scoop.presentation.reader.FileRandomAccessDataSource
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import zip.cache.CachedZipResourceProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebResourceHandlerTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val font = ByteArray(1100) { it.toByte() }
    private val chapter = "<p>Call me Ishmael.</p>".toByteArray()

    /**
     * The URL names provider 4, which must match the ClientFailure(4) key each test registers, and
     * carries BASE_URL plus path, URL-encoded, in resourceUrl; a null range leaves out the range
     * header entirely.
     */
    private fun request(path: String, range: String?, method: String = "GET") = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse("https://appinternal.telnetro.com/resourceprovider/4?resourceUrl=" +
            URLEncoder.encode(CachedZipResourceProvider.BASE_URL + path, "UTF-8"))
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = method
        override fun getRequestHeaders() = listOfNotNull(range?.let { "X-Telnetro-Range" to it }).toMap()
    }

    @Test
    fun listedResourcesAreServedDecryptedWholeAndRangesEndInclusive() {
        val key = MessageDigest.getInstance("SHA-1").digest("MobyDick".toByteArray())
        val obfuscated = font.copyOf().also { for (i in 0 until 1040) it[i] = (it[i].toInt() xor key[i % key.size].toInt()).toByte() }
        val file = folder.newFile("book.epub")
        ZipOutputStream(file.outputStream()).use { zip ->
            listOf("OEBPS/font.otf" to obfuscated, "OEBPS/c1.xhtml" to chapter).forEach { (name, bytes) ->
                zip.putNextEntry(ZipEntry(name)); zip.write(bytes); zip.closeEntry()
            }
        }
        // The cast throws if opening fails, which fails the test.
        val zip = runBlocking { (ZipResourceProvider.create(FileRandomAccessDataSource(file), ZipResourceProviderOptions()) as TelnetroResult.Success).data }
        val fontUrl = CachedZipResourceProvider.BASE_URL + "OEBPS/font.otf"
        val entry = XmlEncryptionEntry("http://www.idpf.org/2008/embedding", fontUrl, "OEBPS/font.otf", null, null,
            XmlElementNodeData(emptyList(), emptyList(), null, "EncryptedData", null))
        val storage = EngineStorage().apply {
            resourceProviders[DataSourceId.ClientFailure(4)] = EncryptionAwareResourceProvider(listOf(entry), listOf(EncryptionMethodValue("Moby Dick")), zip)
        }
        val handler = WebResourceHandler(storage)

        // The font is listed in the encryption entries, and despite bytes=0-9 the test expects all
        // 1100 decrypted bytes.
        assertArrayEquals(font, handler.handleRequest(request("OEBPS/font.otf", "bytes=0-9")).data.readBytes())
        // An unlisted resource honours the range with an inclusive end: 3-6 is the four bytes that
        // copyOfRange(3, 7) gives.
        assertArrayEquals(chapter.copyOfRange(3, 7), handler.handleRequest(request("OEBPS/c1.xhtml", "bytes=3-6")).data.readBytes())
        assertArrayEquals(chapter, handler.handleRequest(request("OEBPS/c1.xhtml", null)).data.readBytes())
    }

    @Test
    fun aRequestWithoutRangeSendsNoContentRange() {
        val file = folder.newFile("book.epub")
        ZipOutputStream(file.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("OEBPS/c1.xhtml")); zip.write(chapter); zip.closeEntry()
        }
        val zip = runBlocking { (ZipResourceProvider.create(FileRandomAccessDataSource(file), ZipResourceProviderOptions()) as TelnetroResult.Success).data }
        val handler = WebResourceHandler(EngineStorage().apply { resourceProviders[DataSourceId.ClientFailure(4)] = zip })

        assertFalse(handler.handleRequest(request("OEBPS/c1.xhtml", null)).responseHeaders.containsKey("X-Telnetro-Content-Range"))
    }

    @Test
    fun aDecryptedResourceAdvertisesNoLengthButItsOwn() {
        val file = folder.newFile("book.epub")
        ZipOutputStream(file.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("OEBPS/c1.xhtml")); zip.write(ByteArray(16) + chapter); zip.closeEntry()
        }
        val zip = runBlocking { (ZipResourceProvider.create(FileRandomAccessDataSource(file), ZipResourceProviderOptions()) as TelnetroResult.Success).data }
        val entry = XmlEncryptionEntry("urn:example:iv-prefixed", CachedZipResourceProvider.BASE_URL + "OEBPS/c1.xhtml", "OEBPS/c1.xhtml", null, null,
            XmlElementNodeData(emptyList(), emptyList(), null, "EncryptedData", null))
        // A method whose output is shorter than its input: it drops a 16-byte prefix.
        val method = object : EncryptionMethod {
            override val name = "urn:example:iv-prefixed"
            override fun decrypt(data: ByteArray, metadata: ResourceMetadata, entry: XmlEncryptionEntry) = data.copyOfRange(16, data.size)
        }
        val handler = WebResourceHandler(EngineStorage().apply {
            resourceProviders[DataSourceId.ClientFailure(4)] = EncryptionAwareResourceProvider(listOf(entry), listOf(method), zip)
        })

        val response = handler.handleRequest(request("OEBPS/c1.xhtml", null))
        assertArrayEquals(chapter, response.data.readBytes())
        // Content-Length is optional here, but when it is sent it must be the decrypted 23 bytes,
        // not the 39 stored; the HEAD request below must agree.
        response.responseHeaders["Content-Length"]?.let { assertEquals("${chapter.size}", it) }
        handler.handleRequest(request("OEBPS/c1.xhtml", null, "HEAD")).responseHeaders["Content-Length"]?.let { assertEquals("${chapter.size}", it) }
    }
}
