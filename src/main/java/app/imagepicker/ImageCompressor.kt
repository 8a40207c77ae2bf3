package app.imagepicker

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.github.drjacky.imagepicker.ImagePickerActivity
import java.io.File
import java.io.FileOutputStream

/**
 * Compresses the picked image into a new file of the given format, beside the picker's helpers.
 */
class ImageCompressor(activity: ImagePickerActivity, private val quality: Int = 90) :
    ImagePickerContextWrapper(activity) {

    /** The compressed copy of [uri], or null when the image can't be read or written. */
    fun compressTask(uri: Uri, format: Bitmap.CompressFormat): File? = try {
        val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        bitmap?.let {
            val extension = when (format) {
                Bitmap.CompressFormat.PNG -> "png"
                Bitmap.CompressFormat.JPEG -> "jpg"
                else -> "webp"
            }
            val dir = File(cacheDir, "image_picker").apply { mkdirs() }
            val file = File(dir, "IMG_${System.currentTimeMillis()}.$extension")
            FileOutputStream(file).use { out -> it.compress(format, quality, out) }
            file
        }
    } catch (e: Exception) {
        null
    }
}
