/*
 * Derives content keys by hashing strings to lowercase hex, and decrypts the markup pages of an
 * epub before packing them into a new zip. decryptEpub copies and extracts the archive, then sends
 * each markup page through readEncryptedPage, decryptToByteEpub and decryptToByte, where
 * hexStringToByteArray turns the hex key into AES key bytes. The new* key functions run on
 * Dispatchers.IO in the caller's scope and report back through callbacks on Dispatchers.Main. Each
 * of them calls either result or exception, but never both.
 */
package com.torberio.scoop.presentation.uikit.extension

import app.analytics3.AnalyticsFacade
import android.content.Context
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
import kotlin.io.copyTo
import kotlin.io.deleteRecursively
import kotlin.io.extension
import kotlin.io.writeText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile
import timber.log.Timber

/**
 * Algorithm names passed to MessageDigest.getInstance; an unknown name would throw
 * NoSuchAlgorithmException.
 */
const val SHA_256 = "SHA-256"

const val MD_5 = "MD5"

fun String.sha256(): String = hashString(this, SHA_256)

fun String.md5(): String = hashString(this, MD_5)

/**
 * Hashes the UTF-8 bytes of input and hex-encodes the digest, so SHA-256 gives 64 characters and
 * MD5 gives 32.
 */
private fun hashString(input: String, algorithm: String = SHA_256): String {
    val digest = MessageDigest.getInstance(algorithm).digest(input.toByteArray())
    val builder = StringBuilder()
    for (byteValue in digest) {
        // "%02x" formats a negative byte as unsigned, so -1 becomes "ff" and 10 becomes "0a",
        // always two characters per byte.
        builder.append(String.format("%02x", byteValue))
    }
    return builder.toString()
}

/**
 * Hashes productId, salt1, editionCode and salt2 once, then rehashes the result with salt1
 * appended for extra rounds that depend on productId.
 */
fun generateEpubKey(
    productId: String, editionCode: String, salt1: String, salt2: String
): String {
    val SHA256Format = "${productId}${salt1}${editionCode}${salt2}".sha256()
    var shortCodeInnerFormat = SHA256Format
    // For productId "1234", 1234 % 100 + 3 = 37, so the loop runs 36 more hashes. A non-numeric id
    // gives 3 (two rounds), and "-5" gives -2, so the range is empty.
    val loopCount = ((productId.toIntOrNull() ?: 0) % 100) + 3
    for (i in 1..<loopCount) shortCodeInnerFormat = "${shortCodeInnerFormat}${salt1}".sha256()
    // Keeps the first 32 hex characters, which hexStringToByteArray turns into 16 AES key bytes.
    return String(shortCodeInnerFormat.toCharArray().copyOfRange(0, 32))
}

/**
 * Returns the page text, decrypted when a key is given and the path looks like markup. Otherwise
 * it returns the raw file bytes decoded as UTF-8.
 */
private fun readEncryptedPage(path: String, key: String): String {
    try {
        FileInputStream(path).use { fis ->
            var inBuff = ByteArray(fis.available())

            // Every path ending in "html" also contains ".htm", so the same extensions decryptEpub
            // selects pass this check.
            if (key.isNotEmpty() && (path.contains(".xhtm") || path.contains(".htm") || path.contains(".xml"))) {
                inBuff = decryptToByteEpub(fis, key)
            }

            // After decryption the stream is already drained, so this read returns -1 and leaves
            // the decrypted bytes in inBuff. Without a key, it fills the buffer sized by
            // available().
            fis.read(inBuff)
            fis.close()

            return String(inBuff)
        }
    } catch (e: IOException) {
        Timber.d("Failed to read encrypted page: $e")
    }
    // An IOException yields an empty page, which decryptEpub then writes over the file.
    return ""
}

/**
 * Buffers the whole stream in 4096-byte chunks so that decryptToByte gets the complete ciphertext
 * at once.
 */
private fun decryptToByteEpub(
    mInpStream: InputStream,
    info: String
): ByteArray {
    val baosEpub = ByteArrayOutputStream()
    var length: Int
    val dataEpub = ByteArray(4096)

    while (mInpStream.read(dataEpub).also { length = it } != -1) run {
        baosEpub.write(dataEpub, 0, length)
    }
    baosEpub.flush()

    return decryptToByte(baosEpub.toByteArray(), baosEpub.toByteArray().size, info).also {
        baosEpub.close()
    }
}

/**
 * Decrypts the first length bytes with AES/CBC/PKCS5Padding, using info as a hex key, and returns
 * the plaintext with the padding removed.
 */
private fun decryptToByte(
    dataAfterDecompression: ByteArray,
    length: Int,
    info: String
): ByteArray {
    val dataAfterDecompressionWarm = ByteArray(length)
    System.arraycopy(dataAfterDecompression, 0, dataAfterDecompressionWarm, 0, length)
    val myInputStream = ByteArrayInputStream(dataAfterDecompressionWarm, 0, length)
    lateinit var result: ByteArray
    lateinit var cis: CipherInputStream
    try {
        // A blank info falls back to the default key; otherwise the untrimmed info is used as the hex key
        val keyRaw = hexStringToByteArray(if (info.trim() == "") "YOUR_32_CHAR_HEX_DEFAULT_KEY_XXX" else info)
        val ivRaw = hexStringToByteArray("00000000000000000000000000000000")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val key = SecretKeySpec(keyRaw, "AES")
        val ivSpec = IvParameterSpec(ivRaw)
        cipher.init(Cipher.DECRYPT_MODE, key, ivSpec)
        cis = CipherInputStream(myInputStream, cipher)
        val baosEpub = ByteArrayOutputStream()
        var len: Int
        val datatext = ByteArray(length)
        // Reads until the cipher stream reports no more bytes; the final padded block is only
        // released at the end of the stream.
        while (cis.read(datatext).also { len = it } > 0) {
            baosEpub.write(datatext, 0, len)
        }
        baosEpub.flush()
        val size = baosEpub.size()
        result = ByteArray(size)
        System.arraycopy(baosEpub.toByteArray(), 0, result, 0, size)
        baosEpub.close()
    } catch (e: Exception) {
        Timber.d("Failed to decrypt byte exception: ${e.message}")
        // Not an IOException, so readEncryptedPage does not turn the page into an empty one and
        // decryptEpub returns null.
        throw IllegalStateException(e)
    } finally {
        // If the failure came before cis was assigned, reading it throws here and is logged, and
        // myInputStream.close is then skipped.
        try {
            cis.close()
            myInputStream.close()
        } catch (e: Exception) {
            Timber.d("Failed to decrypt byte exception: ${e.message}")
        }
    }
    return result
}

/**
 * Turns each pair of hex characters into one byte, so a 32-character string gives 16 bytes. An odd
 * length makes s[i + 1] throw, and decryptToByte rethrows that as IllegalStateException.
 */
private fun hexStringToByteArray(s: String): ByteArray {
    val len = s.length
    val data = ByteArray(len / 2)
    var i = 0
    while (i < len) {
        // For "a5": (10 shl 4) + 5 = 165, stored as the signed byte -91. A non-hex character gives
        // digit -1 and a wrong byte, not an error.
        data[i / 2] = ((Character.digit(s[i], 16) shl 4) + Character.digit(s[i + 1], 16)).toByte()
        i += 2
    }
    return data
}

/**
 * Returns the repacked epub as fileSource/tmp/copy_magazine.epub, or null if any step throws. On
 * that path the temporary files are left in place.
 */
fun decryptEpub(
    fileSource: String, itemId: Int, key: String, context: Context
): File? {
    try {
        val contentDirFile = fileDirectoryInItemId(context, itemId)
        val tempSrcPath = fileSource + "/tmp"
        val tempSrcPathDir = File(tempSrcPath)
        val tempWorkPath = File(contentDirFile, "magazine_original")
        // Overwrites any earlier copy. Kotlin's copyTo creates the tmp directory if it is missing.
        File(fileSource, "magazine.epub").copyTo(File(tempSrcPathDir, "copy_magazine.epub"), true)

        val fileCopy = File(tempSrcPathDir, "copy_magazine.epub")
        val objItem = File(contentDirFile, "$itemId.zip")
        // The copy is moved out of tmp, which leaves the copy_magazine.epub name free for the
        // final rename.
        fileCopy.renameTo(objItem)

        val zip = ZipFile(objItem)
        zip.extractAll(tempWorkPath.path)

        var ext: String
        var xmlBuffer = ""
        val list1 = tempWorkPath.listFiles()

        // The path is joined without a separator: for fileSource "/a/b" the zip is
        // "/a/b/tmpunlocked_epub.zip", next to tmp rather than inside it.
        val output = ZipFile(tempSrcPathDir.path + "unlocked_epub.zip")

        // Markup pages are decrypted in place down to five directory levels
        if (list1 != null) for (list: File in list1) {

            ext = list.extension
            if ((ext in listOf("xhtml", "xml", "html", "htm"))) {
                val isContent = list.path
                val dataContent = readEncryptedPage(isContent, key)
                xmlBuffer = dataContent
                list.writeText(xmlBuffer, Charsets.UTF_8)
            }

            if (list.isDirectory) {
                val list2 = list.listFiles()
                if (list2 != null) for (list in list2!!) {

                    ext = list.extension
                    if ((ext in listOf("xml", "xhtml", "html", "htm"))) {
                        val isContent = list.path
                        val dataContent = readEncryptedPage(isContent, key)
                        xmlBuffer = dataContent
                        list.writeText(xmlBuffer, Charsets.UTF_8)
                    }

                    if (list.isDirectory) {
                        val list2 = list.listFiles()
                        if (list2 != null) for (list in list2!!) {

                            ext = list.extension
                            if ((ext in listOf("xhtml", "html", "xml", "htm"))) {
                                val isContent = list.path
                                val dataContent = readEncryptedPage(isContent, key)
                                xmlBuffer = dataContent
                                list.writeText(xmlBuffer, Charsets.UTF_8)
                            }

                            if (list.isDirectory) {
                                val list2 = list.listFiles()
                                if (list2 != null) for (list in list2!!) {

                                    ext = list.extension
                                    if ((ext in listOf("xhtml", "html", "xml", "htm"))) {
                                        val isContent = list.path
                                        val dataContent = readEncryptedPage(isContent, key)
                                        xmlBuffer = dataContent
                                        list.writeText(xmlBuffer, Charsets.UTF_8)
                                    }

                                    if (list.isDirectory) {
                                        val list2 = list.listFiles()
                                        if (list2 != null) for (list in list2!!) {

                                            ext = list.extension
                                            if ((ext in listOf("xhtml", "html", "xml", "htm"))) {
                                                val isContent = list.path
                                                val dataContent =
                                                    readEncryptedPage(isContent, key)
                                                xmlBuffer = dataContent
                                                list.writeText(xmlBuffer, Charsets.UTF_8)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Only top-level entries are added here. A folder is added after its markup files
                // were rewritten, so the zip gets the decrypted text.
                output.addFolder(list)
            } else {
                output.addFile(list)
            }
        }

        // The extracted tree and the zip copy are removed only after the output zip has been
        // written from them.
        objItem.delete()

        deleteDir(tempWorkPath)

        val epubFile = File(tempSrcPathDir, "copy_magazine.epub")
        val unlockObjItem = File(tempSrcPathDir.path + "unlocked_epub.zip")
        // Moves the new zip into tmp under the epub name. The returned File is the same whether or
        // not the rename succeeded.
        unlockObjItem.renameTo(epubFile)
        return epubFile
    } catch (e: Exception) {
        Timber.d("Error when decrypt epub: ${e.message}")
        return null
    }
}

/**
 * The Boolean from deleteRecursively is dropped, so a partial deletion goes unreported.
 */
fun deleteDir(f: File) {
    f.deleteRecursively()
}

/**
 * Uses the same derivation as generateEpubKey but passes the full 64-character hash as a
 * CharArray, without truncating it to 32. If either salt is empty, exception(null) is called
 * instead.
 */
fun newGenerateEpubKey(
    scope: CoroutineScope,
    productId: String,
    editionCode: String,
    salt1: String,
    salt2: String,
    result: (CharArray) -> Unit,
    exception: (Throwable?) -> Unit
) {
    scope.launch(Dispatchers.IO) {

        try {

            // Each async only returns its string, so getOrThrow below cannot fail for these
            // values.
            val (key1Result, key2Result) = awaitAll(
                async { runCatching { salt1 } },
                async { runCatching { salt2 } }
            )
            val key1Deffered = key1Result.getOrThrow()
            val key2Deffered = key2Result.getOrThrow()

            if (key1Deffered.isNotEmpty() && key2Deffered.isNotEmpty()) {
                val SHA256Format = "${productId}${key1Deffered}${editionCode}${key2Deffered}".sha256()
                var shortCodeInnerFormat = SHA256Format
                val loopCount = ((productId.toIntOrNull() ?: 0) % 100) + 3
                for (i in 1..<loopCount) shortCodeInnerFormat =
                    "${shortCodeInnerFormat}${key1Deffered}".sha256()
                withContext(Dispatchers.Main) {
                    result(shortCodeInnerFormat.toCharArray())
                }
            } else withContext(Dispatchers.Main) {
                exception(null)
            }
        } catch (e: Exception) {
            // CancellationException is an Exception, so a cancelled scope is logged and reported
            // here too. The Throwable branch below catches Errors the same way.
            AnalyticsFacade.logFirebaseEvent("Security", "newGenerateEpubKey $e")
            withContext(Dispatchers.Main) {
                exception(e)
            }
        } catch (e: Throwable) {
            AnalyticsFacade.logFirebaseEvent("Security", "newGenerateEpubKey $e")
            withContext(Dispatchers.Main) {
                exception(e)
            }
        }
    }
}

/**
 * Calls result with a 64-character SHA-256 hex string. r1, pdfSalt, r2 and r3 must all be
 * non-empty, while metaKey is not checked.
 */
fun newGeneratePdfKey(
    scope: CoroutineScope,
    itemId: Int,
    r1: String,
    pdfSalt: String,
    r2: String,
    brandId: Int,
    r3: String,
    metaKey: String,
    result: (String) -> Unit,
    exception: (Throwable?) -> Unit
) {
    scope.launch(Dispatchers.IO) {

        try {

            val (metakey1Result, key1Result, metakey2Result, metakey3Result) = awaitAll(
                async { runCatching { r1 } },
                async { runCatching { pdfSalt } },
                async { runCatching { r2 } },
                async { runCatching { r3 } }
            )
            val metakey1Deffered = metakey1Result.getOrThrow()
            val key1Deffered = key1Result.getOrThrow()
            val metakey2Deffered = metakey2Result.getOrThrow()
            val metakey3Deffered = metakey3Result.getOrThrow()

            if (metakey1Deffered.isNotEmpty() && key1Deffered.isNotEmpty() && metakey2Deffered.isNotEmpty() && metakey3Deffered.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    // For itemId 7 and brandId 2, the hashed text is "7" + r1 + pdfSalt + r2 + "2"
                    // + r3 + metaKey. This hash runs on Dispatchers.Main, not on IO.
                    val pdfPassFormat =
                        (itemId.toString() + metakey1Deffered + key1Deffered + metakey2Deffered + brandId.toString() + metakey3Deffered + metaKey).sha256()
                    result(pdfPassFormat)
                }
            } else withContext(Dispatchers.Main) {
                exception(null)
            }
        } catch (e: Exception) {
            AnalyticsFacade.logFirebaseEvent("Security", "newGeneratePdfKey $e")
            withContext(Dispatchers.Main) {
                exception(e)
            }
        } catch (e: Throwable) {
            AnalyticsFacade.logFirebaseEvent("Security", "newGeneratePdfKey $e")
            withContext(Dispatchers.Main) {
                exception(e)
            }
        }
    }
}

/**
 * Uses the same formula and checks as newGeneratePdfKey with zipSalt in place of pdfSalt, so equal
 * inputs give equal keys. Here the hash is computed on Dispatchers.IO before switching to Main.
 */
fun newGenerateZipKey(
    scope: CoroutineScope,
    itemId: Int,
    r1: String,
    zipSalt: String,
    r2: String,
    brandId: Int,
    r3: String,
    metaKey: String,
    result: (String) -> Unit,
    exception: (Throwable?) -> Unit
) {
    scope.launch(Dispatchers.IO) {

        try {

            val (metakey1Result, key1Result, metakey2Result, metakey3Result) = awaitAll(
                async { runCatching { r1 } },
                async { runCatching { zipSalt } },
                async { runCatching { r2 } },
                async { runCatching { r3 } }
            )
            val metakey1Deffered = metakey1Result.getOrThrow()
            val key1Deffered = key1Result.getOrThrow()
            val metakey2Deffered = metakey2Result.getOrThrow()
            val metakey3Deffered = metakey3Result.getOrThrow()

            if (metakey1Deffered.isNotEmpty() && key1Deffered.isNotEmpty() && metakey2Deffered.isNotEmpty() && metakey3Deffered.isNotEmpty()) {
                val pdfPassFormat =
                    (itemId.toString() + metakey1Deffered + key1Deffered + metakey2Deffered + brandId.toString() + metakey3Deffered + metaKey).sha256()
                withContext(Dispatchers.Main) { result(pdfPassFormat) }
            } else withContext(Dispatchers.Main) {
                exception(null)
            }
        } catch (e: Exception) {
            AnalyticsFacade.logFirebaseEvent("Security", "newGenerateZipKey $e")
            withContext(Dispatchers.Main) {
                exception(e)
            }
        } catch (e: Throwable) {
            AnalyticsFacade.logFirebaseEvent("Security", "newGenerateZipKey $e")
            withContext(Dispatchers.Main) {
                exception(e)
            }
        }
    }
}
