package app.imagepicker

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.ActivityCompat
import app.imagepicker.result.PickerStrings
import app.imagepicker.util.CameraIntents
import app.imagepicker.util.ImageUriFactory
import app.imagepicker.util.PermissionHelper
import com.github.drjacky.imagepicker.ImagePickerActivity
import java.io.File

/**
 * Handles launching the camera intent, including permission checks and image URI creation.
 */
class CameraCaptureHandler(
    activity: ImagePickerActivity,
    private val useFrontCamera: Boolean = false,
    private val cameraLauncher: (Intent) -> Unit
) : ImagePickerContextWrapper(activity) {

    /**
     * Set by launchCamera. onCleanup deletes its file and clears it when the picker finishes with
     * an error.
     */
    private var imageUri: Uri? = null

    override fun onCleanup() {
        // Clean up URI
        imageUri?.path?.let { File(it).delete() }
        imageUri = null
    }

    /**
     * Creates the camera intent and launches it.
     */
    fun launchCamera() {
        imageUri = ImageUriFactory.getImageUri(this)
        imageUri?.let { uri ->
            val cameraIntent = CameraIntents.getCameraIntent(uri, useFrontCamera)
            cameraLauncher(cameraIntent)
        } ?: finishWithError(PickerStrings.error_failed_to_create_camera_image_file)
    }

    /**
     * Checks if a camera app is available, requests permissions if needed, and launches the camera.
     */
    fun checkAndLaunchCamera() {
        // This check comes before the permission request, so the user is never asked for access
        // without a camera app.
        if (!CameraIntents.isCameraAppAvailable(this)) {
            finishWithError(PickerStrings.error_camera_app_not_found)
            return
        }

        // Request the permissions if any of them isn't granted yet
        if (getRequiredPermissions(this).any { !PermissionHelper.isPermissionGranted(this, it) }) {
            // The camera is not launched here. It has to be started again after the permission
            // result for this request code arrives.
            ActivityCompat.requestPermissions(
                activity,
                getRequiredPermissions(activity),
                4282
            )
            return
        }

        // All permissions granted, launch the camera
        launchCamera()
    }

    companion object {
        // Required permissions for camera
        private val requiredPermissions = arrayOf(Manifest.permission.CAMERA)

        /**
         * Gets the permissions that have to be checked before using the camera.
         */
        fun getRequiredPermissions(context: Context): Array<String> =
            requiredPermissions.filter { permission ->
                PermissionHelper.isPermissionRequired(context, permission)
            }.toTypedArray()
    }
}
