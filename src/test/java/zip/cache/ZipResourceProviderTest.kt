/*
 * Opens a small EPUB written with java.util.zip through ZipResourceProvider and checks both ranged
 * and whole reads. It checks that an absent entry throws FileNotFoundException and that the
 * archive reopens from serializedZipArchiveInformation. It also checks that creation reports
 * failure as a TelnetroResult.Error, both for a file that is not a zip and for saved information
 * paired with an archive it was not made from.
 */
package zip.cache

import com.torberio.scoop.presentation.reader.FileRandomAccessDataSource
import com.telnetro.core.io.ResourceRequestOptions
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ZipResourceProvider
import com.telnetro.core.io.base.ByteRangeRequest
import com.telnetro.core.io.resourceprovider.zip.ZipResourceProviderOptions
import java.io.File
import java.io.FileNotFoundException
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class ZipResourceProviderTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Repeated text of 3426 bytes, which the default DEFLATED method compresses, so reads have to
     * come from inflated data rather than the stored bytes.
     */
    private val chapter = "<html><body>${"Call me Ishmael. ".repeat(200)}</body></html>".toByteArray()

    private fun epub(): File = folder.newFile("book.epub").also { file ->
        ZipOutputStream(file.outputStream()).use { zip ->
            val mimetype = "application/epub+zip".toByteArray()
            // EPUB wants mimetype stored uncompressed, and ZipOutputStream refuses a STORED entry
            // unless its size and CRC are set before writing.
            zip.putNextEntry(ZipEntry("mimetype").apply {
                method = ZipEntry.STORED; size = mimetype.size.toLong()
                crc = CRC32().apply { update(mimetype) }.value
            })
            zip.write(mimetype)
            // putNextEntry closes the mimetype entry, so that entry needs no closeEntry of its
            // own.
            zip.putNextEntry(ZipEntry("OEBPS/chapter1.xhtml"))
            zip.write(chapter)
            zip.closeEntry()
        }
    }

    private fun open(file: File): ZipResourceProvider = runBlocking {
        (ZipResourceProvider.create(FileRandomAccessDataSource(file), ZipResourceProviderOptions()) as TelnetroResult.Success).data
    }

    @Test
    fun rangesMissingEntriesAndReopeningFromSavedInformation() {
        val file = epub()
        val provider = open(file)

        // Here the range is end-exclusive: (6, 12) yields the six bytes that copyOfRange(6, 12)
        // does.
        val part = provider.fetch("OEBPS/chapter1.xhtml", ResourceRequestOptions(range = ByteRangeRequest(6, 12))).asBytes()
        assertArrayEquals(chapter.copyOfRange(6, 12), part)

        assertTrue(runCatching { provider.fetch("OEBPS/missing.xhtml", ResourceRequestOptions()) }.exceptionOrNull() is FileNotFoundException)

        val reopened = runBlocking {
            (ZipResourceProvider.create(FileRandomAccessDataSource(file), provider.serializedZipArchiveInformation) as TelnetroResult.Success).data
        }
        assertEquals(provider.zipArchiveInformation.signature.sha1Hash, reopened.zipArchiveInformation.signature.sha1Hash)
        assertArrayEquals(chapter, reopened.fetch("OEBPS/chapter1.xhtml", ResourceRequestOptions()).asBytes())

        val notAZip = folder.newFile("broken.epub").apply { writeText("not a zip") }
        assertTrue(runBlocking { ZipResourceProvider.create(FileRandomAccessDataSource(notAZip), ZipResourceProviderOptions()) } is TelnetroResult.Error)

        // Saved information opens no other archive: not one of another size, nor one whose central directory changed.
        val changed = folder.newFile("changed.epub").apply { writeBytes(file.readBytes().also { it[it.size - 30]++ }) }
        listOf(notAZip, changed).forEach {
            assertTrue(runBlocking { ZipResourceProvider.create(FileRandomAccessDataSource(it), provider.serializedZipArchiveInformation) } is TelnetroResult.Error)
        }
    }
}
