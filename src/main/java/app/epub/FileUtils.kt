package app.epub

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Locale
import net.lingala.zip4j.ZipFile
import timber.log.Timber

object FileUtils {

    const val FILE_TYPE_PDF = 1
    const val FILE_TYPE_EPUB = 2

    const val MAGAZINE_EPUB = "magazine.epub"
    const val MAGAZINE_PDF = "magazine.pdf"

    /**
     * Computed once when the object loads, not per call. It is the temp-file prefix in uriToFile.
     */
    private val todayDate: String =
        SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(System.currentTimeMillis())

    fun deleteDir(f: File) {
        f.deleteRecursively()
    }

    /*Untuk membuka file zip*/
    fun extractZipFile(
        context: Context,
        itemId: Int,
        zipFilePassword: String,
        fileType: Int,
    ) {
        // For item 42 the archive is files/book/42/42.zip, and the entry is extracted beside it as
        // files/book/42/magazine.pdf or magazine.epub.
        val filePath = fileDownloadZipPath(context, itemId)

        val zipFile = ZipFile(
            filePath,
            zipFilePassword.toCharArray(),
        )
        // Only the entry for the requested type is extracted. An unknown type throws before the
        // delete, so the zip stays in place.
        when (fileType) {
            FILE_TYPE_PDF -> {
                zipFile.extractFile(
                    MAGAZINE_PDF,
                    fileDirectoryInItemId(
                        context,
                        itemId,
                    ),
                )
            }

            FILE_TYPE_EPUB -> {
                zipFile.extractFile(
                    MAGAZINE_EPUB,
                    fileDirectoryInItemId(
                        context,
                        itemId,
                    ),
                )
            }

            else -> {
                throw Exception("Unknown file type")
            }
        }
        // Reached only after extraction succeeds; a failure in zip4j throws first and keeps the
        // zip.
        val file = File(fileDownloadZipPath(context, itemId))
        deleteFile(file)
    }

    fun deleteFile(file: File): Boolean {
        return try {
            // Returns false both for a missing file and for a failed delete.
            if (file.exists()) file.delete() else false
        } catch (ex: Exception) {
            Timber.d("Delete exception: $ex")
            false
        }
    }

    /**
     * Gets path directory file to save in item id
     * @param itemId magazine id
     * @param context of application
     */
    fun fileDirectoryInItemId(context: Context, itemId: Int): String =
        "${context.filesDir.absolutePath}/book/$itemId"

    /**
     * Gets path of the extracted pdf of an item
     * @param itemId magazine id
     * @param context of application
     */
    fun filePathItemId(context: Context, itemId: Int): String =
        "${fileDirectoryInItemId(context, itemId)}/$MAGAZINE_PDF"

    /**
     * Gets path for completed file download
     * @param itemId magazine id
     * @param context of application
     */
    fun fileDownloadZipPath(context: Context, itemId: Int): String =
        "${context.filesDir.absolutePath}/book/$itemId/$itemId.zip"

    /**
     * Compress the bitmap to under 1 mb then return saved file
     * @param file <File> need to resize
     */
    fun reduceFileImage(file: File): File {
        // Re-encodes at quality 100, 95, 90 and so on until the JPEG is at most 1,000,000 bytes.
        // The file is then overwritten in place as JPEG, whatever its original format.
        val bitmap = BitmapFactory.decodeFile(file.path)
        var compressQuality = 100
        var streamLength: Int

        do {
            val bmpStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream)
            val bmpPicByteArray = bmpStream.toByteArray()
            streamLength = bmpPicByteArray.size
            compressQuality -= 5
        } while (streamLength > 1000000)

        FileOutputStream(file).use { out ->
            bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                compressQuality,
                out,
            )
        }

        return file
    }

    /**
     * Convert uri to file type to save in storage
     * @param selectedImg <uri> selected image
     */

    fun uriToFile(selectedImg: Uri, context: Context): File {
        val contentResolver = context.contentResolver
        val myBuffer = ByteArray(1024)
        var read: Int
        val filePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds a random part after the dd-MMM-yyyy prefix, so several picks on the
        // same day do not collide.
        val tempImage = File.createTempFile(todayDate, ".jpg", filePath)
        // The cast throws if openInputStream returns null.
        val inputStream = contentResolver.openInputStream(selectedImg) as InputStream
        val outputStream = FileOutputStream(tempImage)

        // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
        while (inputStream.read(myBuffer).also { read = it } > 0) {
            outputStream.write(myBuffer, 0, read)
        }

        outputStream.close()
        inputStream.close()
        return tempImage
    }
}
