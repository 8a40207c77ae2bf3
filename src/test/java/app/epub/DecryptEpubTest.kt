package app.epub

import android.app.Application
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Opening a downloaded EPUB: its pages arrive AES-encrypted with the item's key and come out as a
 * plain copy_magazine.epub that the reader loads; other files pass through unchanged.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DecryptEpubTest {

    private val key = "00112233445566778899aabbccddeeff00112233445566778899aabbccddeeff"

    private fun encrypt(text: String): ByteArray =
        Cipher.getInstance("AES/CBC/PKCS5Padding").run {
            init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.chunked(2).map { it.toInt(16).toByte() }.toByteArray(), "AES"),
                IvParameterSpec(ByteArray(16)))
            doFinal(text.toByteArray())
        }

    @Test
    fun pagesAreDecryptedIntoTheCopyTheReaderOpens() {
        val context = RuntimeEnvironment.getApplication()
        val itemId = 7
        val source = File(context.filesDir, "book/$itemId").apply { mkdirs() }
        File(source, "tmp").mkdirs()
        ZipOutputStream(File(source, "magazine.epub").outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("mimetype")); zip.write("application/epub+zip".toByteArray())
            zip.putNextEntry(ZipEntry("OEBPS/ch1.xhtml")); zip.write(encrypt("<p>Bab satu</p>"))
        }

        val result = decryptEpub(source.path, itemId, key, context)

        assertNotNull(result)
        assertEquals(File(source, "tmp/copy_magazine.epub").path, result!!.path)
        ZipFile(result).use { zip ->
            val page = zip.getEntry("OEBPS/ch1.xhtml")
            assertEquals("<p>Bab satu</p>", zip.getInputStream(page).readBytes().decodeToString())
            assertEquals("application/epub+zip", zip.getInputStream(zip.getEntry("mimetype")).readBytes().decodeToString())
        }
    }
}
