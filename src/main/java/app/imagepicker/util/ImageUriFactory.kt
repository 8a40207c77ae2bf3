package app.imagepicker.util

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException

/** Makes the file that the camera writes its picture to. */
object ImageUriFactory {
    /**
     * A new empty JPEG file in the app's picture folder (the cache when there is none), as a file
     * Uri whose path is the file; null when the file can't be made.
     */
    fun getImageUri(context: Context): Uri? = try {
        val dir = File(context.getExternalFilesDir("Pictures") ?: context.cacheDir, "camera")
        dir.mkdirs()
        val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
        if (file.createNewFile() || file.exists()) Uri.fromFile(file) else null
    } catch (e: IOException) {
        null
    } catch (e: SecurityException) {
        null
    }
}
