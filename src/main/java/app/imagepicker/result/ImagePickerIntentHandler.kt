package app.imagepicker.result

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import com.github.drjacky.imagepicker.ImagePickerActivity

/**
 * Launches intents through the result launchers of ImagePickerActivity,
 * or handles the back press callback.
 * 
 * @property activity The ImagePickerActivity instance
 * @property action Identifies which launcher to use, or the back press handling
 */
class ImagePickerIntentHandler(
    private val activity: ImagePickerActivity,
    private val action: Int,
) : (Any?) -> Unit {

    /**
     * Actions 0, 1 and 2/3 each launch through their own launcher. Any other action expects an
     * OnBackPressedCallback, and a mismatched argument type throws ClassCastException.
     */
    override fun invoke(intent: Any?) {
        when (action) {
            0 -> activity.k.launch(intent as Intent)
            1 -> activity.i.launch(intent as Intent)
            2, 3 -> activity.j.launch(intent as Intent)
            else -> {
                intent as OnBackPressedCallback
                activity.i()
            }
        }
    }
}
