/*
 * Turns an encrypted EPUB into a readable one and provides hex digest helpers. decryptEpub unpacks
 * the book into a per-item folder and passes each markup file, up to five levels deep, to
 * readDecryptedPage. readDecryptedPage hands the bytes to decryptStream for AES/CBC decryption,
 * using a key parsed by hexToBytes. The plain text is then written back, and the tree is zipped
 * into a new archive. The extension functions and the EpubCrypto object format MessageDigest
 * output as lowercase hex.
 */
package app.epub

import android.content.Context
import timber.log.Timber
import net.lingala.zip4j.ZipFile
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Algorithm names for MessageDigest.getInstance; the hex output is 32, 40 and 64 characters long
 * for MD5, SHA-1 and SHA-256.
 */
const val MD_5 = "MD5"
const val SHA_256 = "SHA-256"
const val SHA_1 = "SHA-1"

fun String.md5(): String = hash(this, MD_5)

/**
 * Same formatting as hash, written inline; the string is encoded as UTF-8 before digesting.
 */
fun String.sha1(): String {
    return MessageDigest.getInstance(SHA_1)
        .digest(this.toByteArray())
        .fold("", { str, it -> str + "%02x".format(it) })
}

fun String.sha256(): String = hash(this, SHA_256)

/**
 * Each digest byte becomes two lowercase hex digits, and Formatter treats a negative Byte as
 * unsigned, so -1 gives "ff" and 10 gives "0a".
 */
private fun hash(input: String, algorithm: String): String {
    return MessageDigest.getInstance(algorithm).digest(input.toByteArray())
        .fold("", { str, it -> str + "%02x".format(it) })
}

/**
 * Reads the whole encrypted stream into memory and returns the decrypted plaintext bytes, leaving
 * the caller's stream at end of input.
 */
private fun decryptStream(byteInputStream: FileInputStream, user_key: String): ByteArray {
    // convert the input stream to a byte array to get the correct file size
    val inStreamReturn = ByteArrayOutputStream()
    val bufferTemp = ByteArray(4096)
    var readTemp: Int
    while (byteInputStream.read(bufferTemp).also { readTemp = it } != -1) {
        inStreamReturn.write(bufferTemp, 0, readTemp)
    }
    inStreamReturn.flush()
    // The buffered bytes are wrapped in a ByteArrayInputStream so the cipher reads from memory,
    // and size later sets the decrypt buffer.
    var byteArray = inStreamReturn.toByteArray()
    val size = inStreamReturn.toByteArray().size
    var data = ByteArray(size)
    System.arraycopy(byteArray, 0, data, 0, size)
    var inStream: InputStream = ByteArrayInputStream(data, 0, size)
    lateinit var cis: CipherInputStream
    lateinit var result: ByteArray

    try {
        // strip characters <= ' ' from both ends of the key
        var start = 0
        var end = user_key.length - 1
        var startFound = false

        var charInUserKey: Int

        // Advances start past leading characters with code 32 or below, then moves end back past
        // trailing ones. For example, " ab\n" ends with start 1 and end 2, giving "ab". An empty
        // or all-blank key leaves the result empty.
        while (start <= end) {
            if (startFound) {
                charInUserKey = end
            } else {
                charInUserKey = start
            }

            if (user_key[charInUserKey].code <= 32) {
                if (!startFound) {
                    start++
                } else {
                    end--
                }
            } else if (!startFound) {
                startFound = true
            } else {
                break
            }
        }

        val truncatedUserKey = user_key.subSequence(start, end + 1).toString()

        // a blank key falls back to the default key, any other key is used untrimmed
        val key = hexToBytes(if (truncatedUserKey == "") "YOUR_DEFAULT_KEY_HEX" else user_key)
        // The IV is a fixed hex constant, the same for every file.
        val iv = hexToBytes("00000000000000000000000000000000")

        // SecretKeySpec takes the key bytes as given: 32, 48 or 64 hex digits give an AES-128,
        // -192 or -256 key, and other lengths make init throw.
        val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        cis = CipherInputStream(inStream, cipher)
        // read the CipherInputStream to get the decoded byte array
        val outputStream = java.io.ByteArrayOutputStream()
        // The buffer is as large as the whole ciphertext, but CipherInputStream may return fewer
        // bytes per call, so the loop collects them until read returns 0 or -1.
        val bufferTemp2 = ByteArray(size)
        var len2 = 0
        while (cis.read(bufferTemp2).also({ len2 = it }) > 0) {
            outputStream.write(bufferTemp2, 0, len2)
        }
        outputStream.flush()
        val lengthOut = outputStream.size()
        val finalByteArray = ByteArray(lengthOut)
        System.arraycopy(outputStream.toByteArray(), 0, finalByteArray, 0, lengthOut)
        result = finalByteArray
        outputStream.close()
    } catch (e: Exception) {
        Timber.d("Failed to decrypt byte exception: ${e.message}")
        // Not an IOException, so readDecryptedPage does not turn the page into an empty one and
        // decryptEpub returns null.
        throw IllegalStateException(e)
    } finally {
        // If the failure came before cis was assigned, reading the lateinit throws here and is
        // only logged, and inStream.close is skipped.
        try {
            cis.close()
            inStream.close()
        } catch (e2: Exception) {
            Timber.d("Failed to decrypt byte exception: ${e2.message}")
        }
    }
    inStreamReturn.close()
    return result
}

/**
 * Returns tmp/copy_magazine.epub holding the decrypted book, or null after logging when any step
 * throws. The original magazine.epub in fileSource is only copied, never moved.
 */
fun decryptEpub(
    fileSource: String,
    itemId: Int,
    key: String,
    context: Context
): File? {
    try {
        var path: String = fileSource
        val epubTmpDir = path + "/tmp"
        val epubFolder = File(epubTmpDir)
        val epubBasePath = FileUtils.fileDirectoryInItemId(context, itemId)
        val outputFileDir =
            File(epubBasePath, "magazine_original")

        val f = File(fileSource, "magazine.epub")
        // copyTo creates tmp if needed. The copy is then renamed into the item folder as
        // <itemId>.zip for zip4j.
        f.copyTo(File(epubFolder, "copy_magazine.epub"), overwrite = true)

        val epubFile = File(epubFolder, "copy_magazine.epub")
        val epubZipFile = File(epubBasePath, "${itemId}.zip")
        epubFile.renameTo(epubZipFile)
        val zipFileTemp = ZipFile(epubZipFile)
        zipFileTemp.extractAll(outputFileDir.path)

        //compress input file
        val filesList = outputFileDir.listFiles()

        // The name is joined to the tmp path with no separator, so the archive lands beside tmp as
        // tmpunlocked_epub.zip until the final rename.
        val zipFile = ZipFile(epubFolder.path + "unlocked_epub" + ".zip")
        //decode xhtml
        filesList?.forEach { topFolder ->
            if (topFolder.extension == "xhtml" || topFolder.extension == "xml" || topFolder.extension == "html" || topFolder.extension == "htm") {
                var decodePage = readDecryptedPage(topFolder.path, key)
                // writeText stores the string as UTF-8. An empty string from a failed read empties
                // the file.
                topFolder.writeText(decodePage)
            }
            if (topFolder.isDirectory) {
                topFolder.listFiles()?.forEach { childFile1 ->
                    if (childFile1.extension == "xml" || childFile1.extension == "xhtml" || childFile1.extension == "html" || childFile1.extension == "htm") {
                        var decodePage = readDecryptedPage(childFile1.path, key)
                        childFile1.writeText(decodePage)
                    }
                    if (childFile1.isDirectory) {
                        childFile1.listFiles()?.forEach { childFile2 ->
                            if (childFile2.extension == "xhtml" || childFile2.extension == "html" || childFile2.extension == "xml" || childFile2.extension == "htm") {
                                var decodePage = readDecryptedPage(childFile2.path, key)
                                childFile2.writeText(decodePage)
                            }
                            if (childFile2.isDirectory) {
                                childFile2.listFiles()?.forEach { childFile3 ->
                                    if (childFile3.extension == "xhtml" || childFile3.extension == "html" || childFile3.extension == "xml" || childFile3.extension == "htm") {
                                        var decodePage = readDecryptedPage(childFile3.path, key)
                                        childFile3.writeText(decodePage)
                                    }
                                    if (childFile3.isDirectory) {
                                        childFile3.listFiles()?.forEach { childFile4 ->
                                            if (childFile4.extension == "xhtml" || childFile4.extension == "html" || childFile4.extension == "xml" || childFile4.extension == "htm") {
                                                var decodePage =
                                                    readDecryptedPage(
                                                        childFile4.path,
                                                        key
                                                    )
                                                childFile4.writeText(decodePage)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (topFolder.isDirectory) {
                zipFile.addFolder(topFolder)
            } else {
                zipFile.addFile(topFolder)
            }

        }
        // Both the renamed copy and the extracted folder are temporary; only the new archive
        // remains.
        epubZipFile.delete()
        FileUtils.deleteDir(outputFileDir)

        val fromFile = File(epubFolder.path + "unlocked_epub" + ".zip")
        val fileEpubDecrypted = File(epubTmpDir + "/copy_magazine.epub")
        // The earlier rename moved copy_magazine.epub out of tmp, so this name is free for the
        // result.
        fromFile.renameTo(fileEpubDecrypted)
        return fileEpubDecrypted
    } catch (e: Exception) {
        Timber.d("Error when decrypt epub: ${e.message}")
    }
    return null
}

/**
 * Decrypts only when the key is non-empty and the path contains ".xhtm", ".htm" or ".xml" (".htm"
 * also matches ".html" and ".xhtml"). Otherwise it returns the raw bytes in a buffer sized by
 * available().
 */
private fun readDecryptedPage(filename: String, p: String?): String {
    return try {
        FileInputStream(filename).use { sis ->
        var buffer = ByteArray(sis.available())

        if (!p.isNullOrEmpty() && (filename.contains(".xhtm") || filename.contains(".htm") || filename.contains(
                ".xml"
            ))
        ) {
            buffer = decryptStream(sis, p)
        }
        // After decryptStream has drained the stream, this read returns -1 and leaves the
        // decrypted buffer unchanged. Without decryption, it fills the buffer with the file's
        // bytes.
        sis.read(buffer)
        sis.close()
        // Decoded with the platform default charset.
        String(buffer)
        }
    } catch (e: IOException) {
        Timber.d("Failed to read encrypted page: $e")
        CommonUtils.emptyString()
    }
}


/**
 * Parses two hex digits per byte, high digit first: "1f" gives 1 shl 4 = 16, plus 15, so 31. The
 * loop reads str[i + 1], so it expects an even number of digits.
 */
private fun hexToBytes(str: String): ByteArray {
    val bytes = ByteArray(str.length / 2)
    var i = 0

    while (i < str.length) {
        val iVal = Character.digit(str[i], 16) shl 4
        bytes[i / 2] = (iVal + Character.digit(str[i + 1], 16)).toByte()
        i += 2
    }

    return bytes
}

/** The hashes above as callers name them, EpubCrypto.sha1(...). */
object EpubCrypto {
    /**
     * Delegates to the extension functions, so the results match text.sha1() and text.sha256().
     */
    fun sha1(text: String): String = text.sha1()
    fun sha256(text: String): String = text.sha256()
}
