package app.imagepicker

import android.content.ContextWrapper
import android.content.Intent
import com.github.drjacky.imagepicker.ImagePickerActivity

/**
 * Base for the image picker's helpers, bound to the picker activity.
 */
abstract class ImagePickerContextWrapper(
    val activity: ImagePickerActivity
) : ContextWrapper(activity) {

    open fun onCleanup() {}

    /**
     * Finishes the activity with an error and performs cleanup.
     */
    fun finishWithError(stringId: Int) {
        val message = getString(stringId)
        // Cleanup runs before the result is set and the activity finishes, so subclasses can drop
        // temporary files first.
        onCleanup()
        val intent = Intent()
        intent.putExtra("extra.error", message)
        // 64 is the result code for a failed pick
        activity.setResult(64, intent)
        activity.finish()
    }
}
