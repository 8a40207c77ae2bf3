/*
 * Launches a caller-supplied Intent unchanged and wraps the returned result code and data intent,
 * unparsed, in an ActivityResult.
 */
package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

class PassThroughContract : ActivityResultContract<Intent,
        ActivityResult>() {

    companion object {
        /**
         * Key for an activity options bundle extra; this contract itself never reads or writes it.
         */
        const val EXTRA_ACTIVITY_OPTIONS_BUNDLE =
            "androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE"
    }

    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(
        resultCode
    ,
    intent
    )
}
