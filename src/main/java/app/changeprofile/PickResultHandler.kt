/*
 * Receives the result of a camera or gallery launch, with the source code fixed at construction.
 * Both branches do the same work. On RESULT_OK with a non-null data URI, they show the image
 * circle-cropped in the profile picture view and pass the URI to updateProfilePicture. A null URI
 * is only logged. Any other result code goes to handleUnsuccessfulResult.
 */
package app.changeprofile

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.epub.setLocalImage
import com.torberio.scoop.presentation.profile.changeProfile.ChangeProfileActivity
import timber.log.Timber

class PickResultHandler(
    val activity: ChangeProfileActivity,
    val resultSource: Int
): ActivityResultCallback<ActivityResult> {

    // 0: camera, otherwise: gallery
    override fun onActivityResult(result: ActivityResult) {
        with(ChangeProfileActivity) {

            when (resultSource) {
                0 -> {
                    if (result.resultCode == Activity.RESULT_OK) {
                        // If the result carries no Intent, or the Intent has no data, uri is null
                        // and the picture stays unchanged.
                        val uri = result.data?.data
                        if (uri != null) {
                            activity.binding.value.ivProfilePicture.setLocalImage(uri, circleCrop = true)
                            activity.updateProfilePicture(uri)
                        } else {
                            Timber.d("Camera result URI is null")
                        }
                    }else{
                        handleUnsuccessfulResult(result)
                    }
                }

                else -> {
                    if (result.resultCode == Activity.RESULT_OK) {
                        val uri = result.data?.data
                        if (uri != null) {
                            activity.binding.value.ivProfilePicture.setLocalImage(uri, circleCrop = true)
                            activity.updateProfilePicture(uri)
                        } else {
                            Timber.d("Gallery result URI is null")
                        }
                    }else{
                        handleUnsuccessfulResult(result)
                    }
                }
            }
        }
    }
}
