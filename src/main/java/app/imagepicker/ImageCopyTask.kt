/*
 * Compresses a picked image with the ImageCompressor, copies chosen Exif tags from the source file
 * onto the compressed file, then passes the compressed file's Uri to the picker activity. A
 * failure while copying Exif is only logged, so the result is still delivered. A null result from
 * compression ends the picker with an error instead.
 */
package app.imagepicker

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import app.imagepicker.result.PickerStrings
import java.io.File

/**
 * Handles compressing the user-selected image and copying its metadata to the compressed file.
 */
class ImageCopyTask(
    private val picker: ImageCompressor,
    private val sourceUri: Uri,
    private val format: Bitmap.CompressFormat
) {
    /**
     * Performs image compression and copies metadata.
     */
    fun copy() {
        val imageFile = picker.compressTask(sourceUri, format)
        if (imageFile != null) {
            // Carry the Exif data of the original image over to the compressed file
            try {
                // The Uri's path is used as a plain file path; a Uri without one throws here and
                // is caught below, skipping only the Exif copy.
                val originalExif = ExifInterface(sourceUri.path!!)
                val compressedExif = ExifInterface(imageFile)
                val attributes = listOf(
                    "FNumber", "ExposureTime", "ISOSpeedRatings", "GPSAltitude",
                    "GPSAltitudeRef", "FocalLength", "GPSDateStamp", "WhiteBalance", "GPSProcessingMethod",
                    "GPSTimeStamp", "DateTime", "Flash", "GPSLatitude", "GPSLatitudeRef", "GPSLongitude",
                    "GPSLongitudeRef", "Make", "Model", "Orientation"
                )
                for (attribute in attributes) {
                    // Tags missing from the source are left untouched on the compressed file
                    // rather than cleared.
                    if (originalExif.getAttribute(attribute) != null) {
                        compressedExif.setAttribute(attribute, originalExif.getAttribute(attribute))
                    }
                }
                // setAttribute only changes values in memory; without this call nothing is written
                // to imageFile.
                compressedExif.saveAttributes()
            } catch (e: Exception) {
                Log.e("ExifDataCopier", "Error preserving Exif data on selected image: $e")
            }

            val activity = picker.activity
            // The source file is deleted only when the activity's e is non-null.
            if (activity.e != null) {
                sourceUri.path?.let { File(it).delete() }
            }
            // The activity's m file is deleted and m is cleared before the result Uri is handed to
            // h.
            activity.m?.path?.let { File(it).delete() }
            activity.m = null
            val resultUri: Uri? = Uri.fromFile(imageFile)
            activity.h(resultUri!!)
        } else {
            // Failed to compress image.
            picker.finishWithError(PickerStrings.error_failed_to_compress_image)
        }
    }
}
