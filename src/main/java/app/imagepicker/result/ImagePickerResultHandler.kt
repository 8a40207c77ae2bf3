/*
 * Routes a returned activity result by the action number: 0 reads picked gallery URIs through
 * activity.d, 1 reads the captured image through activity.e, and any other value reads a UCrop
 * output through mCropProvider. The gallery and camera paths pass URIs on to the activity's f
 * method, with false for gallery and true for camera. The crop path either collects outputs until
 * their count reaches the activity's c, which the gallery path sets, or sends a single output to
 * compression or to h. A result code other than RESULT_OK leads to the activity's i method, with
 * onCleanup first for camera and crop, and a null d or e makes that path ignore the result.
 */
package app.imagepicker.result

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.github.drjacky.imagepicker.ImagePickerActivity
import com.yalantis.ucrop.UCrop
import java.io.IOException

/**
 * Handles the results returned by activities launched from ImagePickerActivity.
 *
 * This handler processes different types of activity results:
 * - Gallery picker: Handles single/multiple image selection
 * - Camera capture: Processes camera intent results
 * - Crop result: Handles cropped image results
 *
 * @param activity The ImagePickerActivity instance handling the results
 * @param action Integer identifying which type of result to handle
 */
class ImagePickerResultHandler(
    private val activity: ImagePickerActivity, private val action: Int,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (action) {
            0 -> {
                // Handle gallery selection result
                activity.d?.run {
                    // Inside run the receiver is d, so pickedUris and finishWithError resolve on
                    // it, and pickerActivity is taken from d's own activity property.
                    val pickerActivity = this.activity
                    if (result.resultCode == Activity.RESULT_OK) {
                        // Check if multiple images were selected
                        val handled = result.data?.let { resultData ->
                            resultData.clipData?.let { clipData ->
                                pickedUris = ArrayList()
                                // Each ClipData item's URI is appended in order, so picking three
                                // images gives a list of three and sets c to 3, which the crop
                                // branch later compares against.
                                for (index in 0 until clipData.itemCount) {
                                    val item = clipData.getItemAt(index)
                                    pickedUris!!.add(item.uri)
                                }
                                // Set total number of selected images
                                pickerActivity.c = pickedUris!!.size
                                // True only when clipData exists; a result that carries just a
                                // data URI falls through to the single-image branch below.
                                true
                            } ?: false
                        } ?: false
                        // Use try-catch to handle a potential IOException
                        if (handled) {
                            try {
                                // Exactly one clip item is handled like a single pick and passed
                                // to f with false, while any other count goes to g with the whole
                                // list.
                                if (pickedUris!!.size == 1) {
                                    pickerActivity.f(pickedUris!!.single(), false)
                                } else pickerActivity.g(pickedUris!!)
                            } catch (e: IOException) {
                                finishWithError(PickerStrings.error_failed_pick_gallery_image)
                            }
                        } else {
                            // Handle single image selection
                            val uri = result.data?.data ?: run {
                                // A missing data URI reports the gallery error and yields null, so
                                // the let below is skipped.
                                finishWithError(PickerStrings.error_failed_pick_gallery_image)
                                null
                            }
                            uri?.let {
                                try {
                                    // c is set to 1 before calling f, matching a one-image pick.
                                    pickerActivity.c = 1
                                    pickerActivity.f(it, false)
                                } catch (e: IOException) {
                                    finishWithError(PickerStrings.error_failed_to_crop_image)
                                }
                            }
                        }
                    } else {
                        // A cancelled or failed pick skips all parsing and calls i directly.
                        pickerActivity.i()
                    }
                }
            }

            1 -> {
                // imageUri must already be set on e when a RESULT_OK arrives, because it is read
                // with !! and handed to f with true.
                activity.e?.run {
                    val pickerActivity = this.activity
                    if (result.resultCode == Activity.RESULT_OK) {
                        try {
                            pickerActivity.f(imageUri!!, true)
                        } catch (e: IOException) {
                            finishWithError(PickerStrings.error_failed_to_crop_image)
                        }
                    } else {
                        onCleanup()
                        pickerActivity.i()
                    }
                }
            }

            else -> {
                // Handle crop action result
                val providerCrop = activity.mCropProvider
                // From here on the crop provider's own activity reference is used, including for
                // the f list and the count c.
                val pickerActivity = providerCrop.activity
                if (result.resultCode == Activity.RESULT_OK) {
                    // UCrop.getOutput reads the cropped image URI from the returned intent and may
                    // return null, which is reported as a crop error.
                    val imageCropped = UCrop.getOutput(result.data!!)

                    // Handle multiple image scenario
                    if (imageCropped != null) {
                        // Each cropped output is appended to the activity's f list and its size
                        // compared with c; with c = 3 the first two crops call g with fileToCrop
                        // again, and the third sets the result and finishes.
                        if (providerCrop.isMultiple) {
                            pickerActivity.f?.add(imageCropped)
                            val hasMultipleImages =
                                (pickerActivity.f?.size == pickerActivity.c)
                            if (hasMultipleImages) {
                                pickerActivity.setResult(Activity.RESULT_OK,
                                    Intent().also {
                                        // The whole f list goes into the result intent under the
                                        // extra.multiple_file_path key.
                                        it.putExtra(
                                            "extra.multiple_file_path",
                                            pickerActivity.f!!
                                        )
                                    })
                                pickerActivity.finish()
                            } else pickerActivity.g(pickerActivity.fileToCrop)
                        } else {
                            // Handle single image completion
                            pickerActivity.m = imageCropped
                            if (pickerActivity.e != null) {
                                imageCropped.path
                                pickerActivity.l = null
                            }
                            // Get compression required status
                            val providerCompress = pickerActivity.mCompressionProvider
                            val needCompress = providerCompress.needsCompression(imageCropped)

                            // When needsCompression is true the output goes to compress with the
                            // crop provider's quality; otherwise it goes straight to h.
                            if (needCompress) {
                                providerCompress.compress(imageCropped, pickerActivity.mCropProvider.quality)
                            } else pickerActivity.h(imageCropped)
                        }
                    } else providerCrop.finishWithError(PickerStrings.error_failed_to_crop_image)
                } else {
                    // A non-OK crop result calls onCleanup on the crop provider and then i on its
                    // activity, in the same order as the camera branch.
                    providerCrop.onCleanup()
                    providerCrop.activity.i()
                }
            }
        }
    }
}
