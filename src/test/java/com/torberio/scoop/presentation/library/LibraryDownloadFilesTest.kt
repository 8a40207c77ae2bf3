/*
 * Builds an AES-256 encrypted zip where a downloaded item's files go, then checks that
 * FileUtils.extractZipFile given a different password throws, leaves the zip in place and writes
 * no epub. downloadedZip has to run first. It writes the entry's body into a cache file and adds
 * that file to "<itemId>.zip" in the item's directory, so the extraction finds a real encrypted
 * archive to refuse.
 */
package com.torberio.scoop.presentation.library

import android.app.Application
import app.epub.FileUtils
import java.io.File
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A downloaded item's AES zip that its key doesn't open stays, and nothing is extracted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryDownloadFilesTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun downloadedZip(itemId: Int, password: String, entry: String, body: String) {
        val dir = File(FileUtils.fileDirectoryInItemId(context, itemId)).apply { mkdirs() }
        val source = File(context.cacheDir, entry).apply { writeText(body) }
        val params = ZipParameters().apply {
            isEncryptFiles = true
            encryptionMethod = EncryptionMethod.AES
            aesKeyStrength = AesKeyStrength.KEY_STRENGTH_256
        }
        // The archive is named "$itemId.zip" inside fileDirectoryInItemId. The test then looks for
        // it through fileDownloadZipPath and expects that path to name this same file.
        ZipFile(File(dir, "$itemId.zip"), password.toCharArray()).addFile(source, params)
    }

    @Test
    fun aWrongKeyFailsAndKeepsTheZip() {
        // The entry is named FileUtils.MAGAZINE_EPUB, so an extraction that succeeded would have
        // produced exactly the file that the last assertion checks is absent.
        downloadedZip(43, "zip-key", FileUtils.MAGAZINE_EPUB, "epub 43")

        // assertThrows is given Exception, so any exception type that extractZipFile raises makes
        // this pass.
        assertThrows(Exception::class.java) {
            FileUtils.extractZipFile(context, 43, "other-key", FileUtils.FILE_TYPE_EPUB)
        }
        assertTrue(File(FileUtils.fileDownloadZipPath(context, 43)).exists())
        assertFalse(File(FileUtils.fileDirectoryInItemId(context, 43), FileUtils.MAGAZINE_EPUB).exists())
    }
}
