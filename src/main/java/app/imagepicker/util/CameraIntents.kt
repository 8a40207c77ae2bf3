package app.imagepicker.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

/** The camera intent of the image picker and the check that some app can take it. */
object CameraIntents {
    /** An image-capture intent that writes the picture to [uri]; [useFrontCamera] asks for the front lens. */
    fun getCameraIntent(uri: Uri, useFrontCamera: Boolean): Intent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, uri)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (useFrontCamera) {
                putExtra("android.intent.extras.CAMERA_FACING", 1)
                putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
                putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
            }
        }

    fun isCameraAppAvailable(context: Context): Boolean =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(context.packageManager) != null
}
